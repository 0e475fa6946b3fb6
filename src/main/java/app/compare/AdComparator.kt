/*
 * A null rank becomes Int.MAX_VALUE, so ranks 2, null and 1 sort as 1, 2, null; an item of the
 * other type throws ClassCastException.
 */
package app.compare

import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.flight_adds.AdsData

/** Orders ads by their rank, lowest first, unranked last: kind 7 compare ads, any other kind flight ads. */
class AdComparator(private val kind: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = rank(a).compareTo(rank(b))

    private fun rank(ad: Any): Int =
        (if (kind == 7) (ad as CompAdsData).rank else (ad as AdsData).rank) ?: Int.MAX_VALUE
}
