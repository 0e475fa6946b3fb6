package sitefilter

import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.view.base.BaseViewModel
import app.event.Event
import app.resources.ResourcesProvider

class SiteFilterViewModel : BaseViewModel {
  /** The checkbox changes of the site rows; view clicks come through itemClickedLiveData. */
  val allSelectedLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()

  constructor(resourcesProvider: ResourcesProvider) : super()
}
