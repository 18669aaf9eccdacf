// Stand-in for the backend's database: the stand-in server's state, kept in memory, plus the
// lookups and JSON views the areas share.
package org.brasabex.stubserver

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

const val PUBLIC_ZONE = 1
const val ACCEPTED = 1
const val INVITED = 2
const val REFUSED = 3
const val NO_STATUS = 4
const val HOTEL_ROOM_TYPE = 11

// away period status (the app's AwayStatus values)
const val PLANNED = 1
const val ACTIVE = 2
const val FINISHED = 3
const val CANCELLED = 4

// manual boost status
const val BOOST_ACTIVE = 1
const val BOOST_CANCELLED = 2

const val COMFORT_TEMPERATURE = 21.0

val LOCAL: ZoneId = ZoneId.systemDefault()
private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneId.of("UTC"))

fun iso(t: Instant): String = ISO.format(t)
fun uuid(): String = UUID.randomUUID().toString()
fun round1(x: Double): Double = (x * 10).roundToInt() / 10.0

/** Distance in metres between two positions. */
fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
    val r = Math::toRadians
    val a = sin(r(lat2 - lat1) / 2).pow(2) + cos(r(lat1)) * cos(r(lat2)) * sin(r(lon2 - lon1) / 2).pow(2)
    return 2 * 6_371_000 * asin(sqrt(a))
}

class Settings {
    var globalOffset = 0.0
    var offsetUntil: Instant? = null
    var negotiation = 5.0
}

class Account(val id: Int, var profile: User, var password: String) {
    var image: String? = null
    var resetToken: String? = null
    /** "cp": the user must change the password at the next login (set by the backend's admins). */
    var cp = false
    val settings = Settings()
    var page = SettingsPage(true, false, true, 16f, 0, 0, 2)
    val recommendations = mutableListOf<Recommendation>()
    val recommended = mutableSetOf<Int>()
    val name get() = profile.first_name?.takeIf { it.isNotBlank() } ?: profile.username
}

class DeviceRec(val device: Device, val userId: Int)

class ZoneRec(
    val id: Int, val uuid: String, val ownerId: Int, var name: String, var type: Int,
    var surface: Double, var interiorType: Int, var lat: Double, var lon: Double
)

class ZoneContact(val zoneId: Int, val userId: Int, var type: Int, var status: Int, var updated: Instant, val invitedBy: Int)

class RoomRec(
    val id: Int, val uuid: String, val zoneId: Int, var name: String, var roomTypeId: Int,
    var negotiation: Double, var controlActive: Boolean, var isActive: Boolean, var isDefault: Boolean
)

class RoomUser(val roomId: Int, val userId: Int, var isActive: Boolean, var updated: Instant)

class Reading(val roomId: Int, val temperature: Double, val ts: Instant, val userId: Int?)

class BoostRec(
    val id: Int, val roomId: Int, val userId: Int, val offset: Double, val start: Instant,
    val end: Instant, var endReal: Instant?, var status: Int
)

class AwayRec(
    val id: Int, val zoneId: Int, val userId: Int, val created: Instant, var start: Instant,
    var end: Instant?, var endReal: Instant?, var status: Int
)

class PerceptionRec(
    val id: Int, val uuid: String, val userId: Int?, val sensation: Int, val indoorTemp: Double,
    val outdoorTemp: Double, val zoneId: Int?, val roomId: Int?, val lat: Double?,
    val lon: Double?, val created: Instant
)

/** One room category's schedule for one user and weekday: a setback in °C per 15 minutes. */
class SetbackDay(val uuid: String, val values: DoubleArray = DoubleArray(96))

class Store(val reference: Reference) {
    val accounts = mutableListOf<Account>()
    val tokens = mutableMapOf<String, Int>()
    val devices = mutableListOf<DeviceRec>()
    val zones = mutableListOf<ZoneRec>()
    val contacts = mutableListOf<ZoneContact>()
    val rooms = mutableListOf<RoomRec>()
    val roomUsers = mutableListOf<RoomUser>()
    val readings = mutableListOf<Reading>()
    val boosts = mutableListOf<BoostRec>()
    val awayPeriods = mutableListOf<AwayRec>()
    val perceptions = mutableListOf<PerceptionRec>()
    /** key: user id, room category id, weekday (0 = Monday) */
    val setbacks = mutableMapOf<Triple<Int, Int, Int>, SetbackDay>()

    private val counters = mutableMapOf<String, Int>()
    fun nextId(kind: String): Int = (counters[kind] ?: 0).plus(1).also { counters[kind] = it }

    fun account(id: Int) = accounts.first { it.id == id }
    fun findAccount(name: String?) = accounts.firstOrNull {
        name != null && (it.profile.username.equals(name, true) || it.profile.email.equals(name, true))
    }

    fun zone(uuid: String) = zones.firstOrNull { it.uuid == uuid } ?: throw notFound("No zone $uuid.")
    fun zone(id: Int) = zones.firstOrNull { it.id == id } ?: throw notFound("No zone $id.")
    fun room(uuid: String) = rooms.firstOrNull { it.uuid == uuid } ?: throw notFound("No room $uuid.")
    fun roomType(id: Int) = reference.room_types.firstOrNull { it.id == id }

    /** The user's status in a zone: 1 owner or member, 2 invited, 3 refused, 4 none. */
    fun status(zone: ZoneRec, user: Account?): Int = when {
        user == null -> NO_STATUS
        zone.ownerId == user.id -> ACCEPTED
        else -> contacts.firstOrNull { it.zoneId == zone.id && it.userId == user.id }?.status ?: NO_STATUS
    }

    /** Public zones are open to everybody, private ones to their owner and members. */
    fun canUse(zone: ZoneRec, user: Account?) = zone.type == PUBLIC_ZONE || status(zone, user) == ACCEPTED

    fun checkUse(zone: ZoneRec, user: Account?) {
        if (!canUse(zone, user)) throw HttpError(403, Detail("You have no access to this zone."))
    }

    fun members(zone: ZoneRec): List<Account> =
        listOf(account(zone.ownerId)) + contacts.filter { it.zoneId == zone.id && it.status == ACCEPTED }.map { account(it.userId) }

    fun zonesAt(lat: Double, lon: Double) = zones.filter { distance(lat, lon, it.lat, it.lon) <= it.surface }

    /** Rooms of a zone the user sees: hotel rooms only to the guests staying in them. */
    fun roomsOf(zone: ZoneRec, user: Account?) = rooms.filter { room ->
        room.zoneId == zone.id && (room.roomTypeId != HOTEL_ROOM_TYPE ||
            roomUsers.any { it.roomId == room.id && it.userId == user?.id })
    }

    fun deleteRoom(room: RoomRec) {
        rooms.remove(room)
        roomUsers.removeAll { it.roomId == room.id }
        readings.removeAll { it.roomId == room.id }
        boosts.removeAll { it.roomId == room.id }
    }

    fun deleteZone(zone: ZoneRec) {
        rooms.filter { it.zoneId == zone.id }.forEach { deleteRoom(it) }
        zones.remove(zone)
        contacts.removeAll { it.zoneId == zone.id }
        awayPeriods.removeAll { it.zoneId == zone.id }
    }

    // --- away periods: planned ones start and running ones end by the clock ---

    fun refresh(p: AwayRec, now: Instant = Instant.now()) {
        if (p.status == PLANNED && !p.start.isAfter(now)) p.status = ACTIVE
        val end = p.end
        if (p.status == ACTIVE && end != null && !end.isAfter(now)) {
            p.status = FINISHED
            p.endReal = end
        }
    }

    fun currentAway(zone: ZoneRec): AwayRec? =
        awayPeriods.filter { it.zoneId == zone.id }.onEach { refresh(it) }.firstOrNull { it.status == ACTIVE }

    /** Share of [from, to) the zone was away. */
    fun awayShare(zone: ZoneRec, from: Instant, to: Instant): Double {
        val now = Instant.now()
        var seconds = 0L
        awayPeriods.filter { it.zoneId == zone.id && it.status != CANCELLED && it.status != PLANNED }.forEach { p ->
            val end = p.endReal ?: p.end?.takeIf { it.isBefore(now) } ?: now
            val a = maxOf(p.start, from)
            val b = minOf(end, to)
            if (b.isAfter(a)) seconds += b.epochSecond - a.epochSecond
        }
        return (seconds.toDouble() / (to.epochSecond - from.epochSecond)).coerceIn(0.0, 1.0)
    }

    // --- the heating: what the backend would command for a room ---

    fun activeBoost(room: RoomRec, now: Instant = Instant.now()) =
        boosts.lastOrNull { it.roomId == room.id && it.status == BOOST_ACTIVE && it.end.isAfter(now) }

    fun lastReading(room: RoomRec) = readings.lastOrNull { it.roomId == room.id }

    fun effectiveOffset(user: Account, now: Instant = Instant.now()): Double {
        val until = user.settings.offsetUntil
        return if (until != null && until.isAfter(now)) user.settings.globalOffset else 0.0
    }

    fun setbackNow(user: Account, category: Int, now: Instant = Instant.now()): Double {
        val t = now.atZone(LOCAL)
        val day = setbacks[Triple(user.id, category, t.dayOfWeek.value - 1)] ?: return 0.0
        return day.values[(t.hour * 60 + t.minute) / 15]
    }

    /** Target temperature of a room: comfort + the owner's offset and setback + boost, or the away temperature. */
    fun target(room: RoomRec): Double {
        val zone = zone(room.zoneId)
        val owner = account(zone.ownerId)
        if (currentAway(zone) != null) return (owner.page.away_temperature ?: 16f).toDouble()
        val category = roomType(room.roomTypeId)?.room_category ?: 0
        return COMFORT_TEMPERATURE + effectiveOffset(owner) + setbackNow(owner, category) + (activeBoost(room)?.offset ?: 0.0)
    }

    /** Heating power 0..100 from the gap between target and the last reported temperature. */
    fun conditioning(room: RoomRec): Int? {
        val reading = lastReading(room) ?: return null
        return ((target(room) - reading.temperature) * 25).roundToInt().coerceIn(0, 100)
    }

    // --- JSON views ---

    fun roomJson(room: RoomRec): Room {
        val type = roomType(room.roomTypeId)
        return Room(
            room.controlActive, room.id, room.isActive, room.isDefault, room.name,
            room.negotiation.toFloat(), room.roomTypeId, type?.name ?: "", room.uuid, room.zoneId,
            activeBoost(room) != null, conditioning(room), type?.symbol, type?.color_code
        )
    }

    fun zoneJson(zone: ZoneRec, user: Account?): Zone {
        val away = currentAway(zone)
        val invitedBy = contacts.firstOrNull { it.zoneId == zone.id && it.userId == user?.id }
            ?.let { account(it.invitedBy).profile.email } ?: ""
        return Zone(
            zone.id, zone.lat, zone.lon, 0, account(zone.ownerId).profile.username, "", zone.uuid,
            zone.name, zone.surface, zone.type, zone.interiorType, status(zone, user), invitedBy,
            null, null, null, away != null, away?.end?.let { iso(it) },
            roomsOf(zone, user).map { roomJson(it) }
        )
    }

    fun awayJson(p: AwayRec): AwayPeriod {
        refresh(p)
        return AwayPeriod(
            p.userId, iso(p.created), p.end?.let { iso(it) }, p.endReal?.let { iso(it) }, p.id,
            p.status == ACTIVE, iso(p.start), p.status, p.zoneId, zone(p.zoneId).uuid
        )
    }

    fun boostJson(b: BoostRec) =
        Boost(b.id, b.offset, iso(b.start), iso(b.end), b.endReal?.let { iso(it) }, b.status, b.roomId, b.userId)

    fun roomUserJson(ru: RoomUser): UserForRoom {
        val user = account(ru.userId)
        return UserForRoom(user.profile.username, user.profile.email, ru.isActive, rooms.first { it.id == ru.roomId }.uuid, iso(ru.updated))
    }
}
