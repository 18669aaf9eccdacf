// Stand-in for the backend's zones: a zone is a circle (zone_surface = radius in metres) around
// its position; users are invited to zones and to rooms, hotel guests stay in their own room.
package org.brasabex.stubserver

import java.time.Instant

/** Zones related to the user: owned, or invited to and not refused. */
private fun Store.zonesOf(user: Account) = zones.filter { status(it, user) == ACCEPTED || status(it, user) == INVITED }

/** Zones at a position the caller may see: public ones and the caller's private ones. */
private fun Store.zonesAt(c: Call, acceptedOnly: Boolean): List<ZoneRec> {
    val user = c.user
    return zonesAt(c.needDbl("lat"), c.needDbl("lon")).filter {
        val status = status(it, user)
        status == ACCEPTED || (!acceptedOnly && status == INVITED) || (it.type == PUBLIC_ZONE && status != REFUSED)
    }
}

private fun Store.saveZone(c: Call, zone: ZoneRec?, owner: Account): ZoneRec {
    val name = c.need("zone_name")
    val type = c.int("zone_type") ?: throw badRequest("zone_type", "This field is required.")
    val surface = c.dbl("zone_surface") ?: throw badRequest("zone_surface", "This field is required.")
    val interior = c.int("interior_type") ?: zone?.interiorType ?: -1
    val lat = c.dbl("lat") ?: zone?.lat ?: throw badRequest("lat", "This field is required.")
    val lon = c.dbl("lon") ?: zone?.lon ?: throw badRequest("lon", "This field is required.")
    if (zone == null) return ZoneRec(nextId("zone"), uuid(), owner.id, name, type, surface, interior, lat, lon).also { zones.add(it) }
    zone.name = name; zone.type = type; zone.surface = surface; zone.interiorType = interior; zone.lat = lat; zone.lon = lon
    return zone
}

/** A user of the zone; is_active: a member of the zone, or, given a room, active in that room. */
private fun Store.contactJson(zone: ZoneRec, contact: ZoneContact, room: RoomRec? = null): UserForZone {
    val user = account(contact.userId)
    val active = if (room == null) contact.status == ACCEPTED
        else roomUsers.any { it.roomId == room.id && it.userId == user.id && it.isActive }
    return UserForZone(user.profile.username, contact.type, user.profile.uuid, user.profile.email,
        active, contact.status, iso(contact.updated), zone.uuid)
}

fun zones(c: Call): Reply {
    val s = c.store
    return when (c.parts[0]) {
        "zones" -> {
            val user = c.me()
            val id = c.parts.getOrNull(1)
            if (id == null) when (c.method) {
                "GET" -> ok(s.zonesOf(user).map { s.zoneJson(it, user) })
                "POST" -> created(s.zoneJson(s.saveZone(c, null, user), user))
                else -> c.wrongMethod()
            } else {
                val zone = s.zone(id.toIntOrNull() ?: throw notFound())
                when (c.method) {
                    "PUT" -> {
                        if (zone.ownerId != user.id) throw HttpError(403, Detail("Only the owner can change a zone."))
                        ok(s.zoneJson(s.saveZone(c, zone, user), user))
                    }
                    "DELETE" -> {
                        // the owner deletes the zone, anybody else leaves it
                        if (zone.ownerId == user.id) s.deleteZone(zone)
                        else if (!s.contacts.removeAll { it.zoneId == zone.id && it.userId == user.id }) throw notFound()
                        noContent
                    }
                    else -> c.wrongMethod()
                }
            }
        }
        "zones4spinner" -> {
            if (c.method != "GET") c.wrongMethod()
            val user = c.me()
            ok(s.zones.filter { s.status(it, user) == ACCEPTED }.map { s.zoneJson(it, user) })
        }
        "zones_overview4pos" -> {
            if (c.method != "POST") c.wrongMethod()
            val acceptedOnly = (c.dbl("accepted_only") ?: 0.0) != 0.0
            ok(s.zonesAt(c, acceptedOnly).map { s.zoneJson(it, c.user) })
        }
        "multi_zone4pos" -> {
            if (c.method != "POST") c.wrongMethod()
            val found = s.zonesAt(c, true)
            if (found.isEmpty()) noContent else ok(found.map { s.zoneJson(it, c.user) })
        }
        "zone4pos" -> {
            if (c.method != "POST") c.wrongMethod()
            val found = s.zonesAt(c, true).sortedBy { it.type == PUBLIC_ZONE }
            if (found.isEmpty()) noContent else ok(s.zoneJson(found[0], c.user))
        }
        "user4zone" -> {
            val user = c.me()
            val zone = s.zone(c.arg(1))
            when (c.method) {
                "GET" -> {
                    s.checkUse(zone, user)
                    val room = c.parts.getOrNull(2)?.let { s.room(it) }
                    ok(s.contacts.filter { it.zoneId == zone.id }.map { s.contactJson(zone, it, room) })
                }
                "POST" -> {
                    if (s.status(zone, user) != ACCEPTED) throw HttpError(403, Detail("Only members can invite to a zone."))
                    val invited = s.findAccount(c.str("email")) ?: s.findAccount(c.str("user_name"))
                        ?: throw badRequest("email", "No user with this e-mail or user name.")
                    if (invited.id == zone.ownerId) throw badRequest("email", "This user owns the zone.")
                    val type = c.int("contact2zone_type") ?: 1
                    val contact = s.contacts.firstOrNull { it.zoneId == zone.id && it.userId == invited.id }
                        ?.apply { this.type = type; status = INVITED; updated = Instant.now() }
                        ?: ZoneContact(zone.id, invited.id, type, INVITED, Instant.now(), user.id).also { s.contacts.add(it) }
                    created(s.contactJson(zone, contact))
                }
                "PUT" -> {
                    val contact = s.contacts.firstOrNull { it.zoneId == zone.id && it.userId == user.id }
                        ?: throw notFound("No invitation to this zone.")
                    val status = c.int("status") ?: throw badRequest("status", "This field is required.")
                    if (status !in ACCEPTED..NO_STATUS) throw badRequest("status", "\"$status\" is not a valid choice.")
                    contact.status = status
                    contact.updated = Instant.now()
                    ok(UpdateUserForZone(ContactZone(user.id, status, iso(contact.updated), zone.id)))
                }
                else -> c.wrongMethod()
            }
        }
        "user4room" -> {
            val user = c.me()
            val room = s.room(c.arg(1))
            val zone = s.zone(room.zoneId)
            s.checkUse(zone, user)
            when (c.method) {
                "GET" -> ok(s.roomUsers.filter { it.roomId == room.id }.map { s.roomUserJson(it) })
                "POST" -> {
                    val added = s.findAccount(c.str("email")) ?: s.findAccount(c.str("user_name"))
                        ?: throw badRequest("email", "No user with this e-mail or user name.")
                    val ru = s.roomUsers.firstOrNull { it.roomId == room.id && it.userId == added.id }
                        ?.apply { isActive = true; updated = Instant.now() }
                        ?: RoomUser(room.id, added.id, true, Instant.now()).also { s.roomUsers.add(it) }
                    created(s.roomUserJson(ru))
                }
                "PUT" -> {
                    val who = s.findAccount(c.str("email")) ?: s.findAccount(c.str("user_name")) ?: user
                    val member = zone.ownerId == who.id || s.contacts.any { it.zoneId == zone.id && it.userId == who.id }
                    // a user of the zone who is not in the room yet is added to it
                    val ru = s.roomUsers.firstOrNull { it.roomId == room.id && it.userId == who.id }
                        ?: if (member) RoomUser(room.id, who.id, false, Instant.now()).also { s.roomUsers.add(it) }
                        else throw notFound("User is not in this zone.")
                    ru.isActive = c.bool("is_active") ?: ru.isActive
                    ru.updated = Instant.now()
                    ok(s.roomUserJson(ru))
                }
                else -> c.wrongMethod()
            }
        }
        "stay-in-room" -> {
            if (c.method != "POST") c.wrongMethod()
            val user = c.me()
            val zone = s.zone(c.arg(1))
            s.checkUse(zone, user)
            val name = c.need("room_name")
            val room = s.rooms.firstOrNull { it.zoneId == zone.id && it.roomTypeId == HOTEL_ROOM_TYPE && it.name.equals(name, true) }
                ?: RoomRec(s.nextId("room"), uuid(), zone.id, name, HOTEL_ROOM_TYPE, s.account(zone.ownerId).settings.negotiation,
                    false, true, false).also { s.rooms.add(it) }
            // a guest stays in one room of a hotel at a time
            val hotelRooms = s.rooms.filter { it.zoneId == zone.id && it.roomTypeId == HOTEL_ROOM_TYPE }.map { it.id }
            s.roomUsers.removeAll { it.userId == user.id && it.roomId != room.id && it.roomId in hotelRooms }
            val ru = s.roomUsers.firstOrNull { it.roomId == room.id && it.userId == user.id }
                ?: RoomUser(room.id, user.id, true, Instant.now()).also { s.roomUsers.add(it) }
            created(s.roomUserJson(ru))
        }
        else -> throw notFound()
    }
}
