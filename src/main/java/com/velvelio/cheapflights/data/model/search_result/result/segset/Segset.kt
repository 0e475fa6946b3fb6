/*
 * Wraps one SegsetData, which Gson fills only from one fixed numeric JSON key.
 */
package com.velvelio.cheapflights.data.model.search_result.result.segset

import com.google.gson.annotations.SerializedName

data class Segset(

	@field:SerializedName("349425703")
	val segsetData: SegsetData? = null
)
