/*
 * Click handler that builds a deep link URL from the region's domain, an encoded id and a path
 * that depends on mode. It then hands the URL to the fragment's openInChrome.
 */
package app.search.ui

import android.view.View
import com.velvelio.cheapflights.view.search_trip.SearchFlightsFragment
import deeplink.DeeplinkEncoder
import app.preferences.AppPreferences

// Mode 0 opens the hotels deep link, any other mode the cars deep link.
class DeepLinkClickListener(
    val fragment: SearchFlightsFragment,
    val mode: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Preferences must be an AppPreferences or the cast throws. A null region model or
                // domain falls back to a literal base ending in a slash, so the next segment reads
                // /in.
                var base = (fragment.preferences as AppPreferences).getRegionModel()?.fullDomainName ?: "http://www.kayak.com/"
                val startStr = "in"
                val phpStuff = "?a=YOUR_AFFILIATE_ID&encoder=27_1&enc_cid="
                val workphp = DeeplinkEncoder(fragment.preferences)
                val cid = workphp.encode("h")
                val puid = "&enc_pid=deeplink"
                val type = "&url=/hotels/"
                // The parts are joined with no separators: base, then in?a=...&enc_cid=, then cid,
                // then &enc_pid=deeplink&url=/hotels/.
                val newUrl = "$base$startStr$phpStuff$cid$puid$type"
                fragment.openInChrome(newUrl)
            }
            else -> {
                var base = (fragment.preferences as AppPreferences).getRegionModel()?.fullDomainName ?: "http://www.kayak.com/"
                val startStr = "in"
                val phpStuff = "?a=YOUR_AFFILIATE_ID&encoder=27_1&enc_cid="
                val workphp = DeeplinkEncoder(fragment.preferences)
                // Same URL as the hotels branch except for the encoded key "c" and the /cars/
                // path.
                val cid = workphp.encode("c")
                val puid = "&enc_pid=deeplink"
                val type = "&url=/cars/"
                val newUrl = "$base$startStr$phpStuff$cid$puid$type"
                fragment.openInChrome(newUrl)
            }
        }
    }
}
