// Stand-in for the backend's comfort ratings and what it computes from them: save_perception/
// (also sets manual boosts and recommendations), perception_history/, satisfaction/,
// community_statistics/, energy_statistics/, savings/ and recommendations/.
package org.brasabex.stubserver

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

private const val SAVING_PER_DEGREE = 0.06
private const val OUTDOOR_RADIUS = 10_000.0
private val WEEK: Duration = Duration.ofDays(7)
private val DEFAULT_BOOST: Duration = Duration.ofMinutes(30)

private fun round2(x: Double) = (x * 100).roundToInt() / 100.0

private fun percentages(list: List<PerceptionRec>): Satisfaction {
    fun share(sensation: Int) = if (list.isEmpty()) 0f else (round1(100.0 * list.count { it.sensation == sensation } / list.size)).toFloat()
    return Satisfaction(Information(share(1), share(0), share(2)))
}

/** The user's mean setback over the room categories of a zone on the given weekdays. */
private fun Store.meanSetback(user: Account, zone: ZoneRec, weekdays: List<Int>): Double {
    val categories = rooms.filter { it.zoneId == zone.id }.mapNotNull { roomType(it.roomTypeId)?.room_category }.toSet()
    val days = categories.flatMap { cat -> weekdays.mapNotNull { setbacks[Triple(user.id, cat, it)] } }
    return if (days.isEmpty()) 0.0 else days.sumOf { it.values.average() } / (categories.size * weekdays.size)
}

private fun Store.awayTemperature(zone: ZoneRec) = (account(zone.ownerId).page.away_temperature ?: 16f).toDouble()

/** Heating energy of a user in a zone over the last week, relative to 21 °C all week (= 1.0). */
private fun Store.consumption(user: Account, zone: ZoneRec): Double {
    val now = Instant.now()
    val away = awayShare(zone, now.minus(WEEK), now)
    val present = 1 + SAVING_PER_DEGREE * (effectiveOffset(user) + meanSetback(user, zone, WEEKDAYS.indices.toList()))
    val absent = 1 + SAVING_PER_DEGREE * (awayTemperature(zone) - COMFORT_TEMPERATURE)
    return round2(maxOf(0.0, (1 - away) * present + away * absent))
}

private fun Store.savings(user: Account, zone: ZoneRec): List<Saving> {
    val now = Instant.now()
    val today = LocalDate.now(LOCAL)
    return (6 downTo 0).map { today.minusDays(it.toLong()) }.map { day ->
        val from = day.atStartOfDay(LOCAL).toInstant()
        val to = minOf(from.plus(1, ChronoUnit.DAYS), now)
        val away = awayShare(zone, from, to)
        val present = -SAVING_PER_DEGREE * (effectiveOffset(user) + meanSetback(user, zone, listOf(day.dayOfWeek.value - 1)))
        val absent = SAVING_PER_DEGREE * (COMFORT_TEMPERATURE - awayTemperature(zone))
        val rated = perceptions.filter { it.zoneId == zone.id && !it.created.isBefore(from) && it.created.isBefore(to) }
        val deviation = if (rated.isEmpty()) 0.0 else (rated.count { it.sensation == 2 } - rated.count { it.sensation == 1 }).toDouble() / rated.size
        Saving(day.toString(), round2((1 - away) * present + away * absent).toFloat(), round2(deviation).toFloat())
    }
}

private fun Store.savePerception(c: Call): PerceptionRec {
    val user = c.user
    val zone = c.str("zone")?.takeIf { it.isNotEmpty() }?.let { zone(it) }?.also { checkUse(it, user) }
    val room = c.str("room")?.takeIf { it.isNotEmpty() }?.let { room(it) }
    if (room != null && room.zoneId != zone?.id) throw badRequest("room", "The room is not in the zone.")
    val sensation = c.int("sensation") ?: throw badRequest("sensation", "This field is required.")
    val indoor = c.dbl("indoorTemp") ?: 0.0
    val now = Instant.now()
    val perception = PerceptionRec(nextId("perception"), uuid(), user?.id, sensation, indoor, c.dbl("outdoorTemp") ?: 0.0,
        zone?.id, room?.id, c.dbl("lat"), c.dbl("lon"), now)
    perceptions.add(perception)
    if (zone == null) return perception
    // the temperature the user felt is a reading of the room (or the zone's default room)
    val felt = room ?: rooms.firstOrNull { it.zoneId == zone.id && it.isDefault }
    if (felt != null && indoor > 0) addReading(felt, indoor, user, now)
    val adaptation = c.int("adaptation")?.let { pk -> reference.adaptations.firstOrNull { it.pk == pk } }
    val offset = c.dbl("offset_temp")
    if (user != null && adaptation != null && adaptation.has_manual_offset && offset != null) {
        val end = c.str("end_ts")?.let { parseTime(it) } ?: now.plus(DEFAULT_BOOST)
        val targets = if (c.bool("all_rooms") == true) roomsOf(zone, user) else listOfNotNull(felt)
        targets.forEach { r ->
            activeBoost(r, now)?.let { it.status = BOOST_CANCELLED; it.endReal = now }
            boosts.add(BoostRec(nextId("boost"), r.id, user.id, offset, now, end, null, BOOST_ACTIVE))
        }
    }
    return perception
}

/** After a "too cold" or "too hot", the ecological adaptations for it become recommendations. */
private fun Store.recommend(user: Account, perception: PerceptionRec) {
    if (perception.sensation == 0) return
    val indoor = perception.zoneId != null
    reference.adaptations.filter {
        it.adaptation4sensation == perception.sensation && it.ecological == "pos" && (if (indoor) it.inZone else it.outZone) &&
            it.pk !in user.recommended
    }.forEach {
        user.recommended.add(it.pk)
        user.recommendations.add(Recommendation(nextId("recommendation"), false, it.symbol, it.adaptation_text, null))
    }
}

fun statistics(c: Call): Reply {
    val s = c.store
    return when (c.parts[0]) {
        "save_perception" -> {
            if (c.method != "POST") c.wrongMethod()
            val perception = s.savePerception(c)
            c.user?.let { s.recommend(it, perception) }
            created(Success("Perception saved."))
        }
        "perception_history" -> {
            if (c.method != "POST") c.wrongMethod()
            val user = c.user ?: return ok(emptyList<ActivityLog>())
            ok(s.perceptions.filter { it.userId == user.id }.sortedByDescending { it.created }.map { p ->
                ActivityLog(iso(p.created), p.zoneId != null, p.sensation, p.uuid,
                    p.zoneId?.let { id -> s.zones.firstOrNull { it.id == id }?.name } ?: "Outdoor")
            })
        }
        "satisfaction" -> {
            if (c.method != "POST") c.wrongMethod()
            val zoneUid = c.parts.getOrNull(1)
            if (zoneUid != null) {
                val zone = s.zone(zoneUid)
                s.checkUse(zone, c.user)
                ok(percentages(s.perceptions.filter { it.zoneId == zone.id }))
            } else {
                val lat = c.needDbl("lat")
                val lon = c.needDbl("lon")
                ok(percentages(s.perceptions.filter {
                    it.zoneId == null && it.lat != null && it.lon != null && distance(lat, lon, it.lat, it.lon) <= OUTDOOR_RADIUS
                }))
            }
        }
        "community_statistics" -> {
            if (c.method != "POST") c.wrongMethod()
            val user = c.me()
            val zone = s.zone(c.arg(1))
            s.checkUse(zone, user)
            val members = s.members(zone).map { it to s.consumption(it, zone) }
            val least = members.minOf { it.second }
            ok(CommunityStatistics(members.map { (member, consumption) ->
                CommunityUserStat(consumption, member.id == user.id, member.name,
                    if (consumption > 0) round2(least / consumption) else 1.0, member.profile.uuid, false,
                    member.profile.gender, member.image)
            }))
        }
        "energy_statistics" -> {
            if (c.method != "GET") c.wrongMethod()
            val user = c.me()
            val zone = s.zone(c.arg(1))
            s.checkUse(zone, user)
            // the share of the zone's other users (members and raters) who use more energy
            val others = (s.members(zone) + s.perceptions.filter { it.zoneId == zone.id }.mapNotNull { p -> p.userId?.let { s.account(it) } })
                .distinct().filter { it.id != user.id }.map { s.consumption(it, zone) }
            val mine = s.consumption(user, zone)
            val lower = if (others.isEmpty()) 50.0
                else 100.0 * (others.count { it > mine } + 0.5 * others.count { it == mine }) / others.size
            ok(EnergyStatistics(EnergyInfo(round1(lower).toFloat(), round1(100 - lower).toFloat())))
        }
        "savings" -> {
            if (c.method != "GET") c.wrongMethod()
            val user = c.me()
            val zone = s.zone(c.arg(1))
            s.checkUse(zone, user)
            ok(Savings(s.savings(user, zone)))
        }
        "recommendations" -> {
            val user = c.me()
            when (c.method) {
                "GET" -> ok(user.recommendations)
                "PUT" -> {
                    val id = c.arg(1).toIntOrNull()
                    val i = user.recommendations.indexOfFirst { it.id == id }
                    if (i < 0) throw notFound("No recommendation $id.")
                    user.recommendations[i] = user.recommendations[i].copy(is_done = true, done_ts = iso(Instant.now()))
                    ok(user.recommendations)
                }
                else -> c.wrongMethod()
            }
        }
        else -> throw notFound()
    }
}
