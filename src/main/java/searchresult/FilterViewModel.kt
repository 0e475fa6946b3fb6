package searchresult

import androidx.lifecycle.I_2
import com.velvelio.cheapflights.view.base.BaseViewModel
import app.resources.ResourcesProvider

class FilterViewModel(resourcesProvider: ResourcesProvider) : BaseViewModel() {

    val selectAllEventSource = I_2()
    /**
     * This is the same object as selectAllEventSource under a second name.
     */
    val selectAllEvent: I_2 = selectAllEventSource

}
