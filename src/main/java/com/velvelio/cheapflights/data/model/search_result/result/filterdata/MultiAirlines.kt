package com.velvelio.cheapflights.data.model.search_result.result.filterdata

/** Gson model of the multiAirlines filter of filterData; the app reads none of its fields. */
class MultiAirlines
