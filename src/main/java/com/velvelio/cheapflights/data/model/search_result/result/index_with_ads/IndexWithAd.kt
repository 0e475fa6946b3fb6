/*
 * Pairs an index with an isAd flag and optional AdsData; all fields are mutable.
 */
package com.velvelio.cheapflights.data.model.search_result.result.index_with_ads

import com.velvelio.cheapflights.data.model.flight_adds.AdsData

data class IndexWithAd(
    var index: Int? = 0,
    var isAd: Boolean = false,
    var adsData: AdsData? = null
)
