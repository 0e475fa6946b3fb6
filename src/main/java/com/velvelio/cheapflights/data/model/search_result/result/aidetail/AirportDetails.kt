package com.velvelio.cheapflights.data.model.search_result.result.aidetail

/** Gson model of the airportDetails object of a search response; the app reads none of its fields. */
class AirportDetails
