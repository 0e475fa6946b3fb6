/*
 * Clicks come from BaseViewModel; the one piece of state added here is the load flag, which starts
 * true.
 */
package app.bookflight.ui

import androidx.lifecycle.MutableLiveData
import com.velvelio.cheapflights.view.base.BaseViewModel

/**
 * The booking screen's view model: its clicks (the close icon) reach the screen through
 * itemClickedLiveData, and [loading] is true until the booking page has loaded.
 */
class WebPageViewModel : BaseViewModel() {
    val loading = MutableLiveData(true)
}
