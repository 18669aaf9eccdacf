// Stand-in for the backend's per-user settings: settings/ (general offset, valid for a day, and
// the rooms' negotiation) and settings_page/ (control, seasonal, vacancy, away temperature,
// language, demand side).
package org.brasabex.stubserver

import java.time.Duration
import java.time.Instant
import kotlin.math.roundToInt

private val OFFSET_VALIDITY: Duration = Duration.ofHours(24)

private fun Store.ownRooms(user: Account) = rooms.filter { room -> zones.any { it.id == room.zoneId && it.ownerId == user.id } }

private fun Store.settingJson(user: Account): SettingModel {
    val now = Instant.now()
    val offset = effectiveOffset(user, now)
    val until = user.settings.offsetUntil?.takeIf { offset != 0.0 && it.isAfter(now) }
    val left = until?.let { Duration.between(now, it) }
    val negotiation = ownRooms(user).map { it.negotiation }.ifEmpty { listOf(user.settings.negotiation) }.average()
    return SettingModel(
        offset.toFloat(), until?.let { iso(it) }, negotiation.roundToInt().toFloat(),
        left?.let { "%d h %02d min".format(it.toHours(), it.toMinutesPart()) } ?: ""
    )
}

fun settings(c: Call): Reply {
    val s = c.store
    val user = c.me()
    return when (c.parts[0] to c.method) {
        "settings" to "GET" -> ok(s.settingJson(user))
        "settings" to "POST" -> {
            c.dbl("negotiation")?.let { n ->
                user.settings.negotiation = n
                s.ownRooms(user).forEach { it.negotiation = n }
            }
            c.dbl("global_offset")?.let { o ->
                user.settings.globalOffset = o
                user.settings.offsetUntil = if (o == 0.0) null else Instant.now().plus(OFFSET_VALIDITY)
            }
            ok(s.settingJson(user))
        }
        "settings_page" to "GET" -> ok(user.page)
        "settings_page" to "PUT" -> {
            val p = user.page
            user.page = SettingsPage(
                c.bool("seasonal_adaptation") ?: p.seasonal_adaptation,
                c.bool("automatic_vacancy_detection") ?: p.automatic_vacancy_detection,
                c.bool("global_automatic_control") ?: p.global_automatic_control,
                c.dbl("away_temperature")?.toFloat() ?: p.away_temperature,
                c.int("unit_system") ?: p.unit_system,
                c.int("language") ?: p.language,
                c.int("demand_side_setting") ?: p.demand_side_setting
            )
            ok(InfoText("Settings saved."))
        }
        else -> c.wrongMethod()
    }
}
