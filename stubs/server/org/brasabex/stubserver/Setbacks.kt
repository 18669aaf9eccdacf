// Stand-in for the backend's setbacks: per user, room category and weekday, a heating setback
// in °C kept per 15 minutes, served at the resolution asked for (mean of each slot). Also the
// room categories of the user's rooms.
package org.brasabex.stubserver

val WEEKDAYS = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")

fun Store.setbackDay(user: Account, category: Int, weekday: Int) =
    setbacks.getOrPut(Triple(user.id, category, weekday)) { SetbackDay(uuid()) }

private fun hhmm(minutes: Int) = "%02d:%02d".format(minutes / 60, minutes % 60)
private fun minutes(hhmm: String) = hhmm.split(":").let { it[0].toInt() * 60 + it.getOrElse(1) { "0" }.toInt() }

/** The mean curve of some days at a resolution in minutes (15..1440, whole quarters). */
private fun curve(days: List<SetbackDay>, resolution: Int): List<Setback> {
    val step = (resolution / 15).coerceIn(1, 96)
    return (0 until 96 step step).map { first ->
        val last = minOf(first + step, 96)
        val mean = days.sumOf { d -> (first until last).sumOf { d.values[it] } } / (days.size * (last - first))
        val start = first * 15
        Setback(hhmm(start), hhmm(last * 15), round1(mean).toFloat(), if (start % 60 == 0) hhmm(start).take(2) else hhmm(start))
    }
}

private fun Store.weekly(user: Account, category: Int, days: List<Int>, source: List<Int>, resolution: Int) = WeeklyData(
    user.id, category, days, days.joinToString(", ") { WEEKDAYS[it] }, resolution, false,
    curve(source.map { setbackDay(user, category, it) }, resolution)
)

private fun Call.days() = WEEKDAYS.indices.filter { bool(WEEKDAYS[it].lowercase()) == true }

/** The categories of the rooms (room types) in the given zones. */
private fun Store.categoriesIn(zones: List<ZoneRec>, user: Account): List<RoomCategory> {
    val ids = zones.flatMap { roomsOf(it, user) }.mapNotNull { roomType(it.roomTypeId)?.room_category }.toSet()
    return reference.room_categories.filter { it.id in ids }
}

fun setbacks(c: Call): Reply {
    val s = c.store
    val user = c.me()
    if (c.parts[0] != "setbacks" && c.method != "GET") c.wrongMethod()
    return when (c.parts[0]) {
        "roomcategories4user" -> ok(s.categoriesIn(s.zones.filter { s.status(it, user) == ACCEPTED }, user))
        "roomcategories4zone" -> {
            val zone = s.zone(c.arg(1))
            s.checkUse(zone, user)
            ok(s.categoriesIn(listOf(zone), user))
        }
        else -> {
            if (c.method != "POST") c.wrongMethod()
            val category = c.parts.getOrNull(1)?.toIntOrNull()
            val weekday = c.parts.getOrNull(2)?.toIntOrNull()
            val resolution = c.int("resolution") ?: 60
            when {
                // save: setbacks/ (or setbacks/{setbackUid}/)
                category == null -> {
                    val cat = c.int("room_category") ?: throw badRequest("room_category", "This field is required.")
                    val days = c.days().ifEmpty { throw badRequest("monday", "Select at least one day.") }
                    val slots = c.body.getAsJsonArray("setback_array") ?: throw badRequest("setback_array", "This field is required.")
                    days.map { day ->
                        val stored = s.setbackDay(user, cat, day)
                        slots.map { it.asJsonObject }.forEach { slot ->
                            val from = minutes(slot["start_ts"].asString) / 15
                            val to = minutes(slot["end_ts"].asString) / 15
                            for (q in from until to.coerceAtMost(96)) stored.values[q] = slot["setback"].asDouble
                        }
                        SetbackSaved(user.id, true, cat, stored.uuid, day, WEEKDAYS[day])
                    }.let { created(it) }
                }
                weekday != null -> ok(SetbackReply(listOf(s.weekly(user, category, listOf(weekday), listOf(weekday), resolution))))
                c.has("option") -> {
                    // several days: the curve of day "option", or (7) the mean of the selected days
                    val option = c.int("option")!!
                    val days = c.days().ifEmpty { listOf(option.coerceIn(0, 6)) }
                    val source = if (option in 0..6) listOf(option) else days
                    ok(SetbackReply(listOf(s.weekly(user, category, days, source, resolution))))
                }
                else -> ok(SetbackReply(WEEKDAYS.indices.map { s.weekly(user, category, listOf(it), listOf(it), resolution) }))
            }
        }
    }
}
