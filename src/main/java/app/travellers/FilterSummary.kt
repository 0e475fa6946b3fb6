/*
 * Applies the traveller sheet's plus and minus taps to three observable counts, checking the
 * limits before each increase or adult decrease. After any handled tap the counts are saved to
 * preferences and published, even when a limit message was shown and nothing changed. Minus taps
 * at a floor, such as removing a child when there are none, return early, and nothing is saved.
 * Clicks on other views go to the base view model.
 */
package app.travellers

import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.Event
import app.preferences.Preferences
import app.resources.ResourcesProvider
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.option.Traveller
import com.velvelio.cheapflights.view.base.BaseViewModel

/**
 * The traveller sheet's counts. At most 9 travellers in all, at least one adult, and no more
 * infants than adults; a step past a limit shows a message instead. Each change is saved.
 */
class FilterSummary(val preferences: Preferences, private val resources: ResourcesProvider) : BaseViewModel() {
    /**
     * Observable so data binding shows the counts directly. Every later set stores a non-null Int,
     * which the non-null assertions below rely on.
     */
    @JvmField val adultCount = ObservableField(1)
    @JvmField val childCount = ObservableField(0)
    @JvmField val infantCount = ObservableField(0)

    val travellerCountsInput = MutableLiveData<Event<List<Int>>>()
    val travellerCounts: LiveData<Event<List<Int>>> = travellerCountsInput

    private val toast = MutableLiveData<Event<String>>()
    val toastMessage: LiveData<Event<String>> = toast

    override fun onItemClicked(view: View) {
        val adults = adultCount.get() ?: 1
        val children = childCount.get() ?: 0
        val infants = infantCount.get() ?: 0
        // Checked before any increase. For example, 4 adults, 3 children and 2 infants make 9, so
        // every plus tap shows the limit message while minus taps still work.
        val full = adults + children + infants >= MAX_TRAVELLERS
        when (view.id) {
            R.id.imgAdultPlus -> if (full) showToast(R.string.max_travellers) else adultCount.set(adults + 1)
            R.id.imgAdultMinus -> when {
                // The last adult cannot be removed; returning here skips the save and the
                // published event.
                adults <= 1 -> return
                // Removing an adult would leave fewer adults than infants. For example, 2 adults
                // with 2 infants refuse the step.
                infants >= adults -> showToast(R.string.infants_per_adult)
                else -> adultCount.set(adults - 1)
            }
            R.id.imgChildPlus -> if (full) showToast(R.string.max_travellers) else childCount.set(children + 1)
            R.id.imgChildMinus -> if (children > 0) childCount.set(children - 1) else return
            R.id.imgInfantPlus -> when {
                full -> showToast(R.string.max_travellers)
                // Each infant needs its own adult: with 1 adult and 1 infant, plus shows the
                // message.
                infants >= adults -> showToast(R.string.infants_per_adult)
                else -> infantCount.set(infants + 1)
            }
            R.id.imgInfantMinus -> if (infants > 0) infantCount.set(infants - 1) else return
            else -> return super.onItemClicked(view)
        }
        // Read again after the change, so the list holds the new values (adults, children,
        // infants).
        val counts = listOf(adultCount.get()!!, childCount.get()!!, infantCount.get()!!)
        // The fourth value is the total; for example, 2, 1, 0 saves a total of 3.
        preferences.setTraveller(Traveller(counts[0], counts[1], counts[2], counts.sum()))
        // Assigned with value, so this must run on the main thread, where clicks arrive.
        travellerCountsInput.value = Event(counts)
    }

    /**
     * Wrapped in an Event so the message is meant to be shown once per step.
     */
    private fun showToast(id: Int) {
        toast.value = Event(resources.getString(id))
    }

    private companion object {
        const val MAX_TRAVELLERS = 9
    }
}
