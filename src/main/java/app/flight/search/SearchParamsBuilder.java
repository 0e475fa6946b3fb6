/*
 * Builds flight search parameters as a coroutine body: invokeSuspend reads the traveller, session
 * id, cabin and region from the view model's preferences into an ordered map, then adds numbered
 * leg keys chosen by MainActivity.selectedTab. The coroutine runtime calls invoke, which goes
 * through create to bind the captured view model and location to a fresh continuation before it
 * runs the body. The body has no suspension point, and every path returns Unit.
 */
package app.flight.search;

import com.velvelio.cheapflights.data.model.contry.RegionModel;
import com.velvelio.cheapflights.data.model.location.FlightLocation;
import com.velvelio.cheapflights.data.model.location.LocationItem;
import com.velvelio.cheapflights.data.model.option.Traveller;
import com.velvelio.cheapflights.view.main.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IndexedValue;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import app.preferences.AppPreferences;
import app.preferences.Preferences;

import app.event.Event;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Captures the view model and the chosen location as the lambda's fixed inputs; the arity 2 passed
 * to super matches the scope and continuation arguments of invoke.
 */
public final class SearchParamsBuilder extends SuspendLambda implements Function2<Object, Object, Object> {


    public final SearchViewModel state;
    public final FlightLocation location;

    public SearchParamsBuilder(SearchViewModel state, FlightLocation location, Continuation continuation) {

        super(2, continuation);
        this.state = state;
        this.location = location;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Returns a new instance bound to the same view model and location, so each run gets its
        // own continuation while sharing the inputs.
        return new SearchParamsBuilder(
                state,
                location, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope and the second to Continuation, then runs the
        // body at once with Unit as the resume value.
        return ((SearchParamsBuilder) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the value resumed into the body carries a failure; otherwise that value is
        // not used.
        ResultKt.throwOnFailure(obj);
        FlightLocation event = location;

        SearchViewModel searchViewModelCurrent = state;
        Traveller traveller = ((AppPreferences) searchViewModelCurrent.preferences).getTraveller();

        Preferences preferences = searchViewModelCurrent.preferences;

        String sid = ((AppPreferences) preferences).getSid();
        // An empty session id ends the run before any parameter is gathered.
        if (sid.length() == 0) {
            return Unit.INSTANCE;
        }

        // Missing traveller data falls back to one adult and to zero children and infants.
        String oadult = traveller == null || traveller.getAdult() == null ? "1" : traveller.getAdult().toString();
        int ochildren = traveller == null || traveller.getChildren() == null ? 0 : traveller.getChildren();

        int oinfants = traveller == null || traveller.getInfants() == null ? 0 : traveller.getInfants().intValue();
        String ocabin = ((AppPreferences) preferences).getCabin();
        // Children and infants are sent as one count; for example, 2 children and 1 infant give
        // children = 3.
        int childTotal=ochildren+oinfants;
        // Insertion order is kept, so keys appear in the order they are added, and putting an
        // existing key replaces its value without moving it.
        LinkedHashMap mutableMap = new LinkedHashMap();
        mutableMap.put("_sid_", sid);
        mutableMap.put("adults", oadult);
        mutableMap.put("children", String.valueOf(childTotal));
        mutableMap.put("cabin", ocabin);
        RegionModel region = ((AppPreferences) preferences).getRegion();
        String code = region != null ? region.getCountryCode() : null;
        // With no region or no country code, the code defaults to us.
        mutableMap.put("countryCode", code != null ? code : "us");

        // Age keys are numbered from 1 with children first: with 2 children and 1 infant,
        // childAge1 and childAge2 get 1S and childAge3 gets 1L.
        for (int i = 0; i < childTotal;  i++) {
            if (ochildren != 0 && i < ochildren) {
                mutableMap.put("childAge" + (i + 1), "1S");
            }
            if (oinfants != 0 && i >= ochildren) {
                mutableMap.put("childAge" + (i + 1), "1L");
            }

        }
        System.out.println("tabPosition******"+ MainActivity.selectedTab);
// Tab 1 adds the return leg, tab 2 every multi-city leg, any tab but 2 the outbound leg.
if (MainActivity.selectedTab == 1) {
    // The return leg reverses the pair: its origin is the outbound arrival airport and its
    // destination the outbound departure airport, and it is dated with the return date.
    LocationItem arrival = event != null ? event.getArrival() : null;
    String arrivalAp = arrival != null ? arrival.getAp() : null;
    mutableMap.put("origin2", arrivalAp != null ? arrivalAp : "");
    LocationItem departure = event != null ? event.getDeparture() : null;
    String departureAp = departure != null ? departure.getAp() : null;
    mutableMap.put("destination2", departureAp != null ? departureAp : "");
    mutableMap.put("nearbyO2", "true");
    mutableMap.put("nearbyD2", "true");
    mutableMap.put("depart_time2", "m");
    mutableMap.put("depart_date_flex2", "exact");
    String returnDate = event != null ? event.getReturnDate() : null;
    mutableMap.put("depart_date_canon2", returnDate != null ? returnDate : "");
} else if (MainActivity.selectedTab == 2)  {

    // Multi-city legs come from the view model's current multi-city value; a missing event or
    // content leaves the loop with nothing to add.
    Event multiCityEvent = (Event) searchViewModelCurrent.multiCityLocationsView.getValue();
    List arrayList = multiCityEvent != null ? (List) multiCityEvent.content : null;
    Iterable indexedLegs = arrayList != null ? CollectionsKt.withIndex(arrayList) : null;
    if (indexedLegs == null) {
        EmptyList emptyList = EmptyList.INSTANCE;
        indexedLegs = emptyList;
    }

    Iterator iterator = indexedLegs.iterator();
    while (iterator.hasNext()) {
        IndexedValue indexedLeg = (IndexedValue) iterator.next();
        // Keys take the 1-based leg position as a suffix, so list index 0 fills origin1,
        // destination1 and depart_date_canon1.
        int legNumber=indexedLeg.getIndex()+1;
        FlightLocation location = (FlightLocation) indexedLeg.getValue();
        String originIndex = "origin"+(legNumber);
        LocationItem location1 = location.getDeparture();
        String ap = location1 != null ? location1.getAp() : null;
        // A missing departure or airport code, and below it a missing arrival or date, is stored
        // as an empty string rather than skipped.
        if (ap == null) {
            ap = "";
        }
        mutableMap.put(originIndex, ap);

        String destinationIndex = "destination"+(legNumber);
LocationItem location2 = location.getArrival();
        String arrivalAp = location2 != null ? location2.getAp() : null;
        String destinationAp = arrivalAp != null ? arrivalAp : "";
        mutableMap.put(destinationIndex, destinationAp);

        mutableMap.put("nearbyO"+(legNumber), "true");
        mutableMap.put("nearbyD"+(legNumber), "true");
        mutableMap.put("depart_time"+(legNumber), "m");

        mutableMap.put("depart_date_flex"+(legNumber), "exact");
            String dateKey = "depart_date_canon"+(legNumber);
            String departureDate = location.getDepartureDate();
            if (departureDate == null) {
                departureDate = "";
            }
            mutableMap.put(dateKey, departureDate);
    }
 }
// Tab 1 reaches this block too, so it ends with legs 1 and 2, and its leg-2 keys come first in map
// order.
if (MainActivity.selectedTab != 2) {

    LocationItem departure1= event != null ? event.getDeparture() : null;
    String departureAp = departure1 != null ? departure1.getAp() : null;
    mutableMap.put("origin1", departureAp != null ? departureAp : "");
    LocationItem arrival1 = event != null ? event.getArrival() : null;
    String arrivalAp = arrival1 != null ? arrival1.getAp() : null;
    mutableMap.put("destination1", arrivalAp != null ? arrivalAp : "");
    mutableMap.put("nearbyO1", "true");
    mutableMap.put("nearbyD1", "true");
    mutableMap.put("depart_time1", "m");
    mutableMap.put("depart_date_flex1", "exact");
    String departureDate = event != null ? event.getDepartureDate() : null;
    mutableMap.put("depart_date_canon1", departureDate != null ? departureDate : "");
}

        return Unit.INSTANCE;
    }
}
