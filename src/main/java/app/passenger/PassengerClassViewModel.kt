/*
 * Holds the resources provider and one LiveData of PassengerClass events. classSelected is the
 * same instance as itemClickedMutable, not a copy.
 */
package app.passenger

import androidx.lifecycle.MutableLiveData

import app.event.Event

import com.velvelio.cheapflights.view.base.BaseViewModel

import app.resources.ResourcesProvider

import com.velvelio.cheapflights.data.model.option.PassengerClass

class PassengerClassViewModel(
    val resourcesProvider: ResourcesProvider
) : BaseViewModel() {

    val itemClickedMutable = MutableLiveData<Event<PassengerClass>>()
    val classSelected = itemClickedMutable
}
