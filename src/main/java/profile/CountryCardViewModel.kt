package profile

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.velvelio.cheapflights.view.base.BaseViewModel

/** The profile tab's view model: its row clicks reach ViewClickHandler, which tracks them on [analytics]. */
class CountryCardViewModel(val analytics: MixpanelAPI) : BaseViewModel()
