/*
 * STAND-IN for two outside services of the home screen's top bar, served by the back-end stand-in's
 * server: IP geolocation (ApiConfig.GEO_API and its fallback, which names the coordinates lat and
 * lon) and the current weather (ApiConfig.WEATHER_API). The places and their current conditions
 * come from weather.json beside this file: a caller is located at the place whose address prefix
 * its IP has, and the weather asked for is that of the place of that name, or of the place nearest
 * the coordinates.
 */
package stubs.server

import com.google.gson.Gson

class Place(
    val city: String, val ipPrefix: String, val latitude: Double, val longitude: Double,
    val tempCelsius: Double, val condition: String, val icon: String
)

internal fun BackEndStandIn.weatherRoutes() {
    val places = BackEndStandIn::class.java.getResourceAsStream("weather.json")!!.reader().use {
        Gson().fromJson(it, Array<Place>::class.java).toList()
    }

    route("GET", "/geo/json/") { call ->
        val place = places.firstOrNull { call.remoteAddress.startsWith(it.ipPrefix) }
            ?: return@route error(404, "No location for ${call.remoteAddress}")
        ok(
            mapOf(
                "ip" to call.remoteAddress, "city" to place.city,
                "latitude" to place.latitude, "longitude" to place.longitude, "lat" to place.latitude, "lon" to place.longitude
            )
        )
    }

    route("GET", "/data/2.5/weather") { call ->
        val lat = call.query["lat"]?.toDoubleOrNull()
        val lon = call.query["lon"]?.toDoubleOrNull()
        val place = call.query["q"]?.let { name -> places.firstOrNull { it.city.equals(name, ignoreCase = true) } }
            ?: if (lat != null && lon != null) {
                places.minByOrNull { (it.latitude - lat) * (it.latitude - lat) + (it.longitude - lon) * (it.longitude - lon) }
            } else null
        if (place == null) return@route Reply(404, mapOf("cod" to "404", "message" to "city not found"))
        ok(
            mapOf(
                "name" to place.city, "coord" to mapOf("lat" to place.latitude, "lon" to place.longitude),
                "main" to mapOf("temp" to place.tempCelsius),
                "weather" to listOf(mapOf("main" to place.condition, "icon" to place.icon))
            )
        )
    }
}
