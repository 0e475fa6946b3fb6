package com.velvelio.cheapflights

import com.google.gson.Gson
import com.velvelio.cheapflights.data.model.search_result.result.SearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test

/** A search response read by the app's own Gson models: the keys that differ from the property names included. */
class SearchResultJsonTest {
    private fun read(): SearchResult = javaClass.getResourceAsStream("/search_result.json")!!.reader().use {
        Gson().fromJson(it, SearchResult::class.java)
    }

    @Test
    fun readsTripsLegsProvidersSortMapAndFilters() {
        val result = read()
        assertEquals("S-1", result.searchid)
        assertEquals(false, result.morepending)
        assertEquals("https://img.example", result.airlineLogosHost?.get("AA"))
        val trips = result.tripset!!
        assertEquals(listOf("T1", "T2"), trips.map { it.tripid })
        assertEquals(listOf("G2", "G3"), trips[1].legs!!.single().segments)
        assertEquals(listOf("SiteA", "SiteB"), trips[0].providers!!.map { it.name })
        assertEquals(420.5f, trips[0].providers!![0].price)
        assertFalse(trips[0].isFavorite)
        assertEquals(listOf(1, 0), result.sortMap!!.price)
        val filters = result.filterData!!
        assertEquals(listOf("\$380", "\$420"), filters.prices!!.formattedValues)
        assertEquals(true, filters.airlines!![0].selected)
        assertEquals("British", filters.airlines!![1].valueDisplay)
        assertNull(result.errorDetails)
    }
}
