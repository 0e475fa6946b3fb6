package sitefilter

import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.view.base.BaseViewModel
import app.event.Event
import app.resources.ResourcesProvider

class SiteFilterViewModel : BaseViewModel {
  /**
   * Both fragment observers watch this one instance, so each posted Event reaches both.
   */
  val itemClickedLiveData: MutableLiveData<Event<Any>> = MutableLiveData<Event<Any>>()

  // Same LiveData instance as itemClickedLiveData.
  val allSelectedLiveData: MutableLiveData<Event<Any>> = itemClickedLiveData

  constructor(resourcesProvider: ResourcesProvider) : super()
}
