/*
 * Builds the results list's rows by placing inline ads between trips, then posts them once to the
 * view model's status.
 */
package app.search

import app.event.Event
import com.velvelio.cheapflights.data.model.flight_adds.AdsData
import com.velvelio.cheapflights.data.model.search_result.result.index_with_ads.IndexWithAd

/** Trips shown between two inline ads. */
private const val TRIPS_PER_AD = 5

/**
 * The rows of the results list: the trips in the given order (indices into the tripset), with the
 * inline ads, in their order, one after every [TRIPS_PER_AD] trips while ads remain.
 */
fun loadAds(ads: List<AdsData>, results: List<*>, viewModel: SearchResultViewModel) {
    val rows = ArrayList<IndexWithAd>()
    val adsLeft = ads.iterator()
    results.forEachIndexed { i, index ->
        rows.add(IndexWithAd(index as Int?))
        // For example, 12 trips and 1 ad give trips 0–4, the ad, then trips 5–11. Ads left over
        // are dropped, and with fewer than 5 trips no ad appears.
        if ((i + 1) % TRIPS_PER_AD == 0 && adsLeft.hasNext()) rows.add(IndexWithAd(null, true, adsLeft.next()))
    }
    // postValue lets this run off the main thread; rapid posts deliver only the latest value.
    viewModel.mutableStatus.postValue(Event(rows))
}
