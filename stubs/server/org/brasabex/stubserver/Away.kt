// Stand-in for the backend's away periods of a zone (away_period/{zoneUid}/): GET lists, POST
// with no body starts away now, POST with a body plans a period, PATCH changes the end of the
// current one, PUT edits (start/end given) or cancels a planned one, DELETE ends away now.
package org.brasabex.stubserver

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/** An ISO-8601 time as the app sends it ("2024-05-01T14:30:00Z"), with or without offset. */
fun parseTime(text: String): Instant = try {
    OffsetDateTime.parse(text).toInstant()
} catch (e: Exception) {
    LocalDateTime.parse(text.take(19)).toInstant(ZoneOffset.UTC)
}

private fun Call.time(k: String): Instant = parseTime(need(k))

fun away(c: Call): Reply {
    val s = c.store
    val user = c.me()
    val zone = s.zone(c.arg(1))
    s.checkUse(zone, user)
    val now = Instant.now()
    return when (c.method) {
        "GET" -> {
            val periods = s.awayPeriods.filter { it.zoneId == zone.id }.onEach { s.refresh(it) }
            // the current one first, then the planned ones, then the past
            ok(periods.sortedWith(compareBy({ listOf(ACTIVE, PLANNED).indexOf(it.status).let { i -> if (i < 0) 2 else i } }, { it.start }))
                .map { s.awayJson(it) })
        }
        "POST" -> if (!c.hasBody) {
            val period = s.currentAway(zone)
                ?: AwayRec(s.nextId("away"), zone.id, user.id, now, now, null, null, ACTIVE).also { s.awayPeriods.add(it) }
            created(s.awayJson(period))
        } else {
            val start = c.time("start")
            val end = c.time("end")
            if (!end.isAfter(start)) throw badRequest("end", "The end must be after the start.")
            val period = AwayRec(s.nextId("away"), zone.id, user.id, now, start, end, null, PLANNED)
            s.awayPeriods.add(period)
            created(s.awayJson(period))
        }
        "PATCH" -> {
            val period = s.currentAway(zone) ?: throw notFound("The zone is not away.")
            period.end = c.time("end")
            ok(s.awayJson(period))
        }
        "PUT" -> {
            val id = c.int("id") ?: throw badRequest("id", "This field is required.")
            val period = s.awayPeriods.firstOrNull { it.id == id && it.zoneId == zone.id } ?: throw notFound("No away period $id.")
            s.refresh(period)
            if (c.has("start") || c.has("end")) {
                if (period.status != PLANNED) throw badRequest("status", "Only a planned period can be edited.")
                val start = if (c.has("start")) c.time("start") else period.start
                val end = if (c.has("end")) c.time("end") else period.end!!
                if (!end.isAfter(start)) throw badRequest("end", "The end must be after the start.")
                period.start = start
                period.end = end
            } else {
                period.status = CANCELLED
                period.endReal = now
            }
            ok(s.awayJson(period))
        }
        "DELETE" -> {
            val period = s.currentAway(zone) ?: throw notFound("The zone is not away.")
            period.status = FINISHED
            period.end = now
            period.endReal = now
            ok(s.awayJson(period))
        }
        else -> c.wrongMethod()
    }
}
