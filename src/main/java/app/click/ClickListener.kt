/*
 * One method per ad type, each receiving the tapped ad's data.
 */
package app.click

import com.velvelio.cheapflights.data.model.CompAdsData
import com.velvelio.cheapflights.data.model.flight_adds.AdsData

/** Taps on ad rows: a flight ad or a compare ad. */
interface ClickListener {
    fun onAdClick(itemData: AdsData)
    fun onCompAdClick(itemData: CompAdsData)
}
