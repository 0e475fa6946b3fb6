/*
 * Builds an offers adapter for the fragment on demand: type 0 gives FlightAdsAdapter and any other
 * type gives CompAdsAdapter.
 */
package app.offers

import com.velvelio.cheapflights.view.offers.OffersFragment

class OffersAdapterFactory(val fragment: OffersFragment, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when(type){
             0 -> FlightAdsAdapter(fragment.preferences, fragment)
            else -> CompAdsAdapter(fragment.preferences, fragment)
        }
    }

}
