/*
 * Holds the state of the flight search form as LiveData: a single trip for the one-way and return
 * tabs, and a list of multi-city legs wrapped in Event. Leg edits each copy the current list,
 * change it and post a new Event. They do nothing until setLocations has posted a first list.
 * Validation turns the form into ValidationError codes that the screen colours per field. A
 * passing search sends tags to OneSignal and emits the clicked view. applySingleLocation stores
 * each applied trip and saves it as the last home search on the IO dispatcher.
 */
package app.flight.search

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.repository.FlightRepository
import com.velvelio.cheapflights.R
import com.velvelio.cheapflights.data.model.HomeTab
import com.velvelio.cheapflights.data.model.location.FlightLocation
import com.velvelio.cheapflights.data.model.search_result.trip.ValidationError
import com.velvelio.cheapflights.data.model.search_result.trip.multi_way.MultiCityClickData
import com.velvelio.cheapflights.data.model.session.SearchSession
import com.velvelio.cheapflights.view.base.BaseViewModel
import com.velvelio.cheapflights.view.main.MainActivity
import com.onesignal.OneSignal
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.resources.ResourcesProvider
import app.preferences.Preferences
import app.event.Event
import logging.Logger as Logger2
import util.DateUtils

class SearchViewModel(
    private val resources: ResourcesProvider,
    repository: FlightRepository,
    preferences: Preferences
) : BaseViewModel() {
  /**
   * Exposed as a Java field so Java callers can read it directly.
   */
  @JvmField val preferences: Preferences = preferences

  val singleLocation = MutableLiveData<FlightLocation>()
  /**
   * Each mutable/read-only pair lets observers subscribe without being able to post.
   */
  val singleLocationView: LiveData<FlightLocation> = singleLocation

  val singleErrors = MutableLiveData<Event<ValidationError>>()
  val singleErrorsView: LiveData<Event<ValidationError>> = singleErrors

  val multiCityErrors = MutableLiveData<Event<List<ValidationError>>>()
  val multiCityErrorsView: LiveData<Event<List<ValidationError>>> = multiCityErrors

  val multiCityLocations = MutableLiveData<Event<List<FlightLocation>>>()
  @JvmField val multiCityLocationsView: LiveData<Event<List<FlightLocation>>> = multiCityLocations

  val selectedTab = MutableLiveData<HomeTab>()
  val selectedTabView: LiveData<HomeTab> = selectedTab

  val pendingState = MutableLiveData<Any?>()
  val sessionLiveData = MutableLiveData<Event<SearchSession>>()
  val multiCityClicks = MutableLiveData<Event<MultiCityClickData>>()
  val multiCityClicksView: LiveData<Event<MultiCityClickData>> = multiCityClicks

  init {
    // Seeds a non-error ValidationError so observers start in the cleared state.
    singleErrors.value = Event(ValidationError(null, null, false, null))
  }

  /**
   * Appends a leg that departs from the last leg's arrival, up to six legs. For example, with legs
   * A→B and B→C the new leg departs from C. An empty list gives a leg with no departure.
   */
  fun addLocation() {
    val active = multiCityLocations.value?.content
    if (active != null && active.size < 6) {
      val list = active.toMutableList()
      val last = list.lastOrNull()
      val arrival = last?.arrival
      val nextLocation = FlightLocation(departure = arrival, departureDate = null)
      list.add(nextLocation)
      multiCityLocations.value = Event(list)
    }
  }

  fun postMultiCityClick(item: MultiCityClickData) {
    multiCityClicks.value = Event(item)
  }

  /**
   * Removes the first leg equal to item. The list is reposted even when nothing matched.
   */
  fun removeLocation(item: FlightLocation) {
    val active = multiCityLocations.value?.content
    if (active != null) {
      active.toMutableList().run {
        remove(item)
        multiCityLocations.value = Event(this)
      }
    }
  }

  /**
   * Normalises an incoming list so the second leg has a departure. A single leg A→B gains a second
   * leg starting at B. If the second leg lacks a departure, a fresh leg from the first arrival
   * replaces it, dropping its other fields.
   */
  fun setLocations(locations: ArrayList<FlightLocation>?) {
    if (locations != null) {
      val active = locations.toMutableList()
      if (active.size == 1) {
        val nextLocation = FlightLocation(departure = active.last().arrival, departureDate = null)
        active.add(nextLocation)
      } else {
        val secondDeparture = active.getOrNull(1)?.departure
        if (secondDeparture == null) {
          val firstArrival = active.first().arrival
          active[1] = FlightLocation(departure = firstArrival, departureDate = null)
        }
      }

      multiCityLocations.value = Event(active)
    }
  }

  /**
   * Exchanges one leg's departure and arrival. The list is new, but the leg object is changed in
   * place before reposting.
   */
  fun swapLocations(position: Int) {
    val active = multiCityLocations.value?.content
    if (active != null) {
      val list = active.toMutableList()
      val departure = active.getOrNull(position)?.departure
      list[position].departure = active.getOrNull(position)?.arrival
      list[position].arrival = departure
      multiCityLocations.value = Event(list)
    }
  }

  /**
   * Replaces one leg. If a dateless leg follows, it is reset to depart from the new arrival.
   * Updating leg 0 to arrive at X turns a dateless leg 1 into X with no arrival.
   */
  fun updateLocation(location: FlightLocation, position: Int) {
    val active = multiCityLocations.value?.content
    if (active != null) {
      val list = active.toMutableList()
      list[position] = location

      val nextPosition = position + 1
      if (position < list.size - 1 && list.getOrNull(nextPosition)?.departureDate == null) {
        list[nextPosition] = FlightLocation(departure = location.arrival, departureDate = null)
      }

      multiCityLocations.value = Event(list)
    }
  }

  /**
   * tabId must match a HomeTab id, or first throws. Switching tabs clears both error streams so no
   * red carries over.
   */
  fun selectTab(tabId: Int) {
    val currentTab = MainActivity.selectedTab
    MainActivity.selectedTab = tabId

    val nextTab = enumValues<HomeTab>().first { it.id == tabId }
    selectedTab.value = nextTab
    singleErrors.value = Event(ValidationError(null, null, false, null))
    multiCityErrors.value = Event(emptyList())
  }

  /**
   * Checks run in a fixed order and only the first failure is posted. Nothing filled gives
   * "1&2&3"; a missing departure gives "1"; a departure without an arrival gives "2"; the same ap
   * on both ends gives "1=2"; a missing date gives "3". A passing check posts the cleared error.
   */
  private fun validateSingleTrip(): Boolean {
    val errorMsg = resources.getString(R.string.error)
    val departure = singleLocation.value?.departure
    val arrival = singleLocation.value?.arrival
    val departureDate = singleLocation.value?.departureDate
    val errorLD = singleErrors

    if (departure == null && arrival == null && departureDate == null) {
      errorLD.value = Event(ValidationError("1&2&3", errorMsg, true, 0))
      return false
    }

    if (departure == null || arrival == null) {
      errorLD.value = Event(ValidationError("2".takeIf { departure != null } ?: "1", errorMsg, true, 0))
      return false
    }

    if (departure.ap == arrival.ap) {
      errorLD.value = Event(ValidationError("1=2", errorMsg, true, 1))
      return false
    }

    if (departureDate == null) {
      errorLD.value = Event(ValidationError("3", errorMsg, true, 2))
      return false
    } else {
      errorLD.value = Event(ValidationError(null, null, false, null))
      return true
    }
  }

  /**
   * Collects at most one field error per leg, tagged with the leg index, in the same order as the
   * single-trip checks. The date order is checked only when no leg has a field error, so every
   * date is set by then. With dates the 10th, 8th and 12th, leg 1 is the first earlier than its
   * predecessor and gets "3*". Returns true only when no error was collected.
   */
  private fun validateMultiCity(): Boolean {
    val errorMsg = resources.getString(R.string.error)
    val errors = mutableListOf<ValidationError>()
    val locations = multiCityLocationsView.value?.content
    locations?.onEachIndexed { index, loc ->
      if (loc.departure == null && loc.arrival == null && loc.departureDate == null) {
        errors.add(ValidationError("1&2&3", errorMsg, true, index))
        return@onEachIndexed
      }

      if (loc.departure == null || loc.arrival == null) {
        errors.add(ValidationError("2".takeIf { loc.departure != null } ?: "1", errorMsg, true, index))
        return@onEachIndexed
      }

      if (loc.departure?.ap == loc.arrival?.ap) {
        errors.add(ValidationError("1=2", errorMsg, true, index))
        return@onEachIndexed
      }

      if (loc.departureDate == null) {
        errors.add(ValidationError("3", errorMsg, true, index))
      }
    }

    // The first leg whose date is before the previous leg's date is marked
    var errorIndex = -1
    if (errors.isEmpty()) {
      val current = multiCityLocations.value?.content
      val datesError = mutableListOf<Date>()

      current?.onEachIndexed { _, location ->
        val date = DateUtils.parseDate(location.departureDate!!)
        datesError.add(date)
      }

      if (current != null) {
        for (index in current.indices) {
          if (index == 0) {
            continue
          }

          if (datesError[index].before(datesError[index - 1])) {
            errorIndex = index
            break
          }
        }
      }

      if (errorIndex != -1) {
        errors.add(ValidationError("3*", errorMsg, true, errorIndex))
      }
    }

    multiCityErrors.value = Event(errors)
    return errors.isEmpty()
  }

  /**
   * For the search button, the form of the current tab must pass validation before the click is
   * emitted. Multi-city tags use the first leg's departure and the last leg's arrival. Every other
   * view is emitted without checks.
   */
  override fun onItemClicked(view: View) {
    if (view.id == R.id.searchBtnFlights) {
      when (selectedTabView.value) {
        HomeTab.MULTI_CITY -> {
          if (validateMultiCity()) {
            val validLocations = multiCityLocations.value?.content
            OneSignal.sendTag("flightsFrom", validLocations?.firstOrNull()?.departure?.cityonly)
            OneSignal.sendTag("flightsFromType", validLocations?.firstOrNull()?.departure?.displayType?.type)
            OneSignal.sendTag("flightsTo", validLocations?.lastOrNull()?.arrival?.cityonly)
            OneSignal.sendTag("flightsToType", validLocations?.lastOrNull()?.arrival?.displayType?.type)
            itemClicked.value = Event(view)
          }
        }
        else -> {
          Logger2.log()
          if (validateSingleTrip()) {
            OneSignal.sendTag("flightsFrom", singleLocation.value?.departure?.cityonly)
            OneSignal.sendTag("flightsFromType", singleLocation.value?.departure?.displayType?.type)
            OneSignal.sendTag("flightsTo", singleLocation.value?.arrival?.cityonly)
            OneSignal.sendTag("flightsToType", singleLocation.value?.arrival?.displayType?.type)
            itemClicked.value = Event(view)
          }
        }
      }

    } else {
      itemClicked.value = Event(view)
    }
  }

  /** The top sheet's search: checks the current tab's form as the search button does; true when it may be searched. */
  fun searchFlights(): Boolean = if (selectedTabView.value == HomeTab.MULTI_CITY) validateMultiCity() else validateSingleTrip()

  /** Empties the one-way / return form, and the first leg the pickers and the search read. */
  fun onClearClicked() = FlightLocation().let { MainActivity.locations[0] = it; applySingleLocation(it) }

  /** The picked trip, or null to clear the departure of the current one. */
  fun setDeparture(location: FlightLocation?) =
    applySingleLocation(location ?: (singleLocation.value ?: FlightLocation()).copy(departure = null))

  /** The picked trip, or null to clear the arrival of the current one. */
  fun setReturn(location: FlightLocation?) =
    applySingleLocation(location ?: (singleLocation.value ?: FlightLocation()).copy(arrival = null))

  /**
   * Posts the trip, then validates whichever tab is selected, so on the multi-city tab the legs
   * are checked instead. On success the trip is saved as the last home search on the IO
   * dispatcher. pendingState is then set with postValue, because that code runs off the main
   * thread.
   */
  fun applySingleLocation(location: FlightLocation) {
    singleLocation.value = location
    val isValid = when (selectedTabView.value) {
      HomeTab.MULTI_CITY -> validateMultiCity()
      else -> validateSingleTrip()
    }

    if (isValid) {
      viewModelScope.launch(Dispatchers.IO) {
        preferences.update { it.lastHomeSearch = listOf(location) }
        pendingState.postValue(null)
      }
    }
  }
}
