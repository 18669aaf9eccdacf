// Stand-in for the backend's rooms and heating: rooms of a zone, the indoor temperatures users
// report, manual boosts, and the heating power (conditioning) the backend would command.
package org.brasabex.stubserver

import java.time.Instant

private fun Store.saveRoom(c: Call, room: RoomRec?, zone: ZoneRec): RoomRec {
    val name = c.need("name")
    val type = c.int("room_type_id") ?: room?.roomTypeId ?: -1
    val negotiation = c.dbl("negotiation") ?: room?.negotiation ?: 5.0
    val control = c.bool("control_active") ?: room?.controlActive ?: false
    val active = c.bool("is_active") ?: room?.isActive ?: true
    val isDefault = c.bool("is_default") ?: room?.isDefault ?: false
    val saved = room?.apply {
        this.name = name; roomTypeId = type; this.negotiation = negotiation; controlActive = control; isActive = active
    } ?: RoomRec(nextId("room"), uuid(), zone.id, name, type, negotiation, control, active, false).also { rooms.add(it) }
    // the first room of a zone is its default room
    if (isDefault || rooms.none { it.zoneId == zone.id && it.isDefault }) makeDefault(saved)
    return saved
}

private fun Store.makeDefault(room: RoomRec) = rooms.filter { it.zoneId == room.zoneId }.forEach { it.isDefault = it === room }

/** A room the caller may use, found by its uuid in path segment i. */
private fun Call.room(i: Int, user: Account?): RoomRec {
    val room = store.room(arg(i))
    store.checkUse(store.zone(room.zoneId), user)
    return room
}

fun Store.addReading(room: RoomRec, temperature: Double, user: Account?, ts: Instant = Instant.now()) =
    Reading(room.id, round1(temperature), ts, user?.id).also { readings.add(it) }

fun rooms(c: Call): Reply {
    val s = c.store
    return when (c.parts[0]) {
        "rooms" -> {
            val user = c.me()
            val zone = s.zone(c.arg(1))
            s.checkUse(zone, user)
            when (c.method) {
                "GET" -> ok(s.roomsOf(zone, user).map { s.roomJson(it) })
                "POST" -> created(s.roomJson(s.saveRoom(c, null, zone)))
                else -> c.wrongMethod()
            }
        }
        "room_update" -> {
            if (c.method != "PUT") c.wrongMethod()
            val room = c.room(1, c.me())
            ok(s.roomJson(s.saveRoom(c, room, s.zone(room.zoneId))))
        }
        "room_delete" -> {
            if (c.method != "DELETE") c.wrongMethod()
            val room = c.room(1, c.me())
            s.deleteRoom(room)
            s.rooms.firstOrNull { it.zoneId == room.zoneId }?.let { if (room.isDefault) s.makeDefault(it) }
            noContent
        }
        "room_make_default" -> {
            if (c.method != "PATCH") c.wrongMethod()
            val room = c.room(1, c.me())
            s.makeDefault(room)
            ok(Success("${room.name} is the default room."))
        }
        "data4room" -> {
            if (c.method != "GET") c.wrongMethod()
            val room = c.room(1, c.me())
            val reading = s.lastReading(room)
            ok(Data4Room(
                reading?.let { Condition(it.temperature, null, iso(it.ts), 1) },
                s.activeBoost(room)?.let { s.boostJson(it) },
                s.conditioning(room)?.toFloat()
            ))
        }
        "manual_offset" -> {
            if (c.method != "PUT") c.wrongMethod()
            val room = c.room(1, c.me())
            val boost = s.activeBoost(room) ?: throw notFound("No manual boost in this room.")
            boost.status = BOOST_CANCELLED
            boost.endReal = Instant.now()
            ok(s.boostJson(boost))
        }
        "indoor-temperature4room" -> {
            if (c.method != "POST") c.wrongMethod()
            val user = c.me()
            val room = c.room(1, user)
            val reading = s.addReading(room, c.needDbl("temperature"), user)
            created(Condition(reading.temperature, null, iso(reading.ts), 1))
        }
        "indoor-temperatures4zone" -> {
            if (c.method != "GET") c.wrongMethod()
            val zone = s.zone(c.arg(1))
            s.checkUse(zone, c.user)
            val room = s.room(c.arg(2))
            if (room.zoneId != zone.id) throw notFound("No room ${room.uuid} in this zone.")
            val reading = s.lastReading(room)
            // a room with no reading yet: temperature 0, which the app reads as "not known"
            if (reading == null) ok(IndoorTemp("", 0f, ""))
            else ok(IndoorTemp(reading.userId?.let { s.account(it).profile.username } ?: "anonymous",
                reading.temperature.toFloat(), iso(reading.ts)))
        }
        else -> throw notFound()
    }
}
