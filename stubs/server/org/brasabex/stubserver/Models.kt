// Stand-in for the backend's JSON: the shapes of the app's models in data/model (same keys and
// types), written out here so the stand-in server needs no Android classes.
package org.brasabex.stubserver

data class Detail(val detail: String)
data class InfoText(val info: String)
data class Success(val success: String)

data class LoginUser(val name: String, val email: String, val cp: Boolean, val id: Int)
data class LoginReply(val token: String, val user: LoginUser)

data class User(
    val id: Int, val uuid: String, val username: String, val email: String, val name: String?,
    val first_name: String?, val last_name: String?, val tel: String?, val dob: String?,
    val gender: Boolean?, val height: Double?, val weight: Double?, val location: Int?
)

data class ProfileImage(val id: Int, val image: String?)

data class Device(
    val active: Boolean, val date_created: String, val device_id: String, val id: Int,
    val name: String, val registration_id: String, val type: String
)

data class Room(
    val control_active: Boolean, val id: Int, val is_active: Boolean, val is_default: Boolean,
    val name: String, val negotiation: Float, val room_type_id: Int, val type: String,
    val uuid: String, val zone_id: Int, val manual_boost: Boolean, val conditioning: Int?,
    val symbol: String?, val color_code: String?
)

data class Zone(
    val id: Int, val lat: Double, val lon: Double, val location_id: Int, val owner: String,
    val poly: String, val uuid: String, val zone_name: String, val zone_surface: Double,
    val zone_type: Int, val interior_type: Int, val user_status4zone_id: Int,
    val invited_by_email: String, val has_AC_installed: Boolean?,
    val has_Heating_installed: Boolean?, val control_active: Boolean?, val away: Boolean,
    val away_end: String?, val rooms: List<Room>
)

data class UserForZone(
    val contact: String, val contact2zone_type: Int, val contact_uuid: String, val email: String,
    val is_active: Boolean, val status: Int, val updated: String, val zone: String
)

data class ContactZone(val contact: Int, val status: Int, val updated: String, val zone: Int)
data class UpdateUserForZone(val ContactZone: ContactZone)

data class UserForRoom(
    val contact: String, val email: String, val is_active: Boolean, val room: String,
    val updated: String
)

data class AwayPeriod(
    val contact: Int?, val created: String?, val end: String?, val end_real: String?, val id: Int,
    val is_active: Boolean?, val start: String?, val status: Int?, val zone: Int?,
    val zone_uuid: String?
)

data class Condition(val temperature: Double?, val humidity: Double?, val ts: String?, val source_type: Int?)

data class Boost(
    val id: Int, val offset_temp: Double, val start: String, val end: String,
    val end_real: String?, val status: Int, val room: Int, val contact: Int
)

data class Data4Room(val condition: Condition?, val boost: Boost?, val conditioning: Float?)

data class IndoorTemp(val provided: String, val temperature: Float, val ts: String)
data class OutdoorTemp(val provided: String, val temperature: Float, val location: String, val ts: String)

data class Setback(val start_ts: String, val end_ts: String, val setback: Float, val label: String?)

data class WeeklyData(
    val contact: Int, val room_category: Int, val weekday: List<Int>, val weekday_name: String,
    val resolution: Int, val isSelected: Boolean, val setback: List<Setback>
)

data class SetbackReply(val data: List<WeeklyData>)

data class SetbackSaved(
    val contact: Int, val is_active: Boolean, val room_category: Int, val uuid: String,
    val weekday: Int, val weekday_name: String
)

data class SettingModel(
    val global_offset: Float?, val global_offset_validity_ts: String?,
    val mean_negotiation: Float?, val reset_in: String?
)

data class SettingsPage(
    val seasonal_adaptation: Boolean?, val automatic_vacancy_detection: Boolean?,
    val global_automatic_control: Boolean?, val away_temperature: Float?, val unit_system: Int?,
    val language: Int?, val demand_side_setting: Int?
)

data class ActivityLog(
    val create_date: String, val indoor: Boolean, val sensation: Int, val uuid: String,
    val zone_name: String
)

data class Information(val cold_percentage: Float, val comfy_percentage: Float, val hot_percentage: Float)
data class Satisfaction(val info: Information)

data class EnergyInfo(val lower: Float, val upper: Float)
data class EnergyStatistics(val info: EnergyInfo)

data class CommunityUserStat(
    val consumption: Double, val logged_in_user: Boolean, val name: String, val score: Double,
    val user: String, val isStar: Boolean, val gender: Boolean?, val image: String?
)
data class CommunityStatistics(val info: List<CommunityUserStat>)

data class Saving(val date: String, val savings: Float, val comfort_deviation: Float)
data class Savings(val info: List<Saving>)

data class Recommendation(val id: Int, val is_done: Boolean, val symbol: String, val text: String, val done_ts: String?)

// Reference data (stubs/server/reference.json)
data class Adaptation(
    val adaptation4sensation: Int, val adaptation_text: String, val ecological: String,
    val has_manual_offset: Boolean, val inZone: Boolean, val outZone: Boolean, val pk: Int,
    val symbol: String, val text: String, val uuid: String, val offset_multiplier: Int
)
data class InteriorType(val id: Int, val is_active: Boolean, val name: String)
// room_category, symbol and color_code are the server's own: the app's RoomType reads the first four
data class RoomType(
    val id: Int, val interior_name: String, val interior_type: Int, val name: String,
    val room_category: Int, val symbol: String?, val color_code: String?
)
data class RoomCategory(val id: Int, val room_category_name: String)
data class AppVersion(val state: Boolean, val version: String)

class Reference(
    val adaptations: List<Adaptation>, val interior_types: List<InteriorType>,
    val room_types: List<RoomType>, val room_categories: List<RoomCategory>,
    var app_version: AppVersion
)
