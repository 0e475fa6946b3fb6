package aboutus

import com.velvelio.cheapflights.view.base.BaseViewModel

/** The About screen's view model: its clicks (the back arrow) reach the screen through itemClickedLiveData. */
class AboutUsViewModel : BaseViewModel()
