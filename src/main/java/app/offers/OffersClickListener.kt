/*
 * Opens a partner deeplink in the fragment's custom tab. Link type 0 builds the hotels path and
 * any other type builds the cars path. Both URLs start from the region's domain, or a fixed
 * default host, and carry an id encoded by DeeplinkEncoder.
 */
package app.offers

import android.view.View
import deeplink.DeeplinkEncoder
import app.preferences.AppPreferences
import com.velvelio.cheapflights.view.offers.OffersFragment

class OffersClickListener(val fragment: OffersFragment, val linkType: Int): View.OnClickListener {

    override fun onClick(view: View) {
        when(linkType) {
             0 -> {
                // Requires fragment.preferences to be AppPreferences; when the region or its
                // domain is null, the default host is used.
                fragment.openCustomTab(((fragment.preferences as AppPreferences).getRegion()?.fullDomainName?:"http://www.kayak.com/") + "in" + "?a=AFFILIATE_ID&encoder=27_1&enc_cid=" +  DeeplinkEncoder(fragment.preferences).encode("h") + "&enc_pid=deeplink&url=/hotels/")
            }
            else -> {
                fragment.openCustomTab(((fragment.preferences as AppPreferences).getRegion()?.fullDomainName?:"http://www.kayak.com/") + "in" + "?a=AFFILIATE_ID&encoder=27_1&enc_cid=" +  DeeplinkEncoder(fragment.preferences).encode("c") + "&enc_pid=deeplink&url=/cars/" )
            }

        }
    }
}
