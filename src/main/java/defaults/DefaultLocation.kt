/*
 * Both values are built once, on the object's first use, by city(), which fills LocationItem's
 * positional arguments with the API code, city, country, country code, "City, Country" or empty
 * strings.
 */
package defaults

import com.velvelio.cheapflights.data.model.location.LocationItem

/** The route the home search starts with when none is saved: New York (code) to London (name), each its own place (ap). */
object DefaultLocation {
    val code = city("NYC", "New York", "United States", "US")
    val name = city("LON", "London", "United Kingdom", "GB")

    private fun city(apiCode: String, city: String, country: String, cc: String) = LocationItem(
        0, "city", "$city, $country", country, cc, city, country, city, "", "", "", "", "", city, city, "", city, apiCode,
        "", city, apiCode, false, null,
    )
}
