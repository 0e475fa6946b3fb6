/*
 * Holds the streams the filter sheet observes. Each LiveData property is the same MutableLiveData
 * as its Source, so a value set on a Source reaches FilterFragment's observers.
 */
package app.filter

import androidx.lifecycle.MutableLiveData
import app.resources.ResourcesProvider
import com.velvelio.cheapflights.view.base.BaseViewModel
import javax.inject.Inject

class FilterViewModel @Inject constructor(resourcesProvider: ResourcesProvider) :
    BaseViewModel() {

    val legLengthsSource = MutableLiveData<Any?>()
    val legLengthsLiveData = legLengthsSource
    val layoversSource = MutableLiveData<Any?>()
    
    val layoversLiveData = layoversSource
    val selectedTabSource = MutableLiveData<Any?>()
    val selectedTabLiveData = selectedTabSource
}
