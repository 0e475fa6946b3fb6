package app.passenger

import androidx.lifecycle.I_2

import com.velvelio.cheapflights.view.base.BaseViewModel

import app.resources.ResourcesProvider

class PassengerClassViewModel(
    val resourcesProvider: ResourcesProvider
) : BaseViewModel() {

    val itemClickedMutable = I_2()
    /**
     * An alias: both names refer to one instance, not two separate streams.
     */
    val classSelected = itemClickedMutable
}
