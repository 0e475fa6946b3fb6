package com.velvelio.cheapflights.data.model.search_result.detail.leg.segment

/** Gson model of the amenitiesCodeMap object of a detail segment; the app reads none of its fields. */
class AmenitiesCodeMap
