// Stand-in for the backend's reference data (stubs/server/reference.json: adaptations, interior
// and room types, the latest app version) and for its weather service: condition4pos/ gives a
// plain outdoor temperature computed from latitude, season and local solar time.
package org.brasabex.stubserver

import java.time.Instant
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos

/** Outdoor temperature: yearly mean by latitude, a seasonal wave (coldest mid-January in the north) and a daily wave (warmest 15:00 solar time). */
fun outdoorTemperature(lat: Double, lon: Double, t: Instant): Double {
    val utc = t.atOffset(ZoneOffset.UTC)
    val day = utc.dayOfYear + utc.hour / 24.0
    val mean = 28 - 0.35 * abs(lat)
    val season = -0.18 * lat * cos(2 * PI * (day - 15) / 365.25)
    val solarHour = ((utc.hour + utc.minute / 60.0 + lon / 15) % 24 + 24) % 24
    val daily = 4 * cos(2 * PI * (solarHour - 15) / 24)
    return round1(mean + season + daily)
}

fun reference(c: Call): Reply {
    val r = c.store.reference
    return when (c.parts[0] to c.method) {
        "condition4pos" to "POST" -> {
            val lat = c.needDbl("lat")
            val lon = c.needDbl("lon")
            val ts = Instant.now().truncatedTo(ChronoUnit.MINUTES).let { it.minusSeconds(it.epochSecond % 600) }
            val place = "%.2f°%s, %.2f°%s".format(abs(lat), if (lat < 0) "S" else "N", abs(lon), if (lon < 0) "W" else "E")
            ok(OutdoorTemp("stand-in model", outdoorTemperature(lat, lon, ts).toFloat(), place, iso(ts)))
        }
        "adaptations" to "GET" -> ok(r.adaptations)
        "interior_types" to "GET" -> ok(r.interior_types.filter { it.is_active })
        "room_type" to "GET" -> {
            val interior = c.arg(1).toIntOrNull()
            ok(r.room_types.filter { it.interior_type == interior })
        }
        "version" to "GET" -> ok(r.app_version)
        else -> c.wrongMethod()
    }
}
