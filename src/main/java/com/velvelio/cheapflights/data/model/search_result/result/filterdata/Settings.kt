package com.velvelio.cheapflights.data.model.search_result.result.filterdata

/** Gson model of the settings object of filterData; the app reads none of its fields. */
class Settings
