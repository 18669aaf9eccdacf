/*
 * Gathers app-wide constants in a companion object so callers read them as Constants.NAME,
 * covering HTTP status numbers, invitation, role, comfort and sensation codes, activity request
 * codes, string keys and fragment tags, zone types, and weekday names and codes. Constants holds
 * no state, and each const val is a compile-time constant that Kotlin inlines at every place it is
 * used.
 */
package org.brasabex.brasabex.utils

class Constants {
    companion object {
        /**
         * HTTP status numbers, such as 201 Created, 204 No Content, 401 Unauthorized, 406 Not
         * Acceptable and 503 Service Unavailable.
         */
        const val CREATED = 201
        /**
         * Invitation states are numbered 1 to 4, and the same small integers recur in the role,
         * comfort and zone groups, so a bare 1 or 2 means something only next to the field it came
         * from.
         */
        const val ACCEPTED_INVITATION = 1
        const val INVITED_INVITATION = 2
        const val REFUSED_INVITATION = 3
        const val UNKNOWN_INVITATION = 4
        const val BAD_REQUEST = 40
        const val UNAUTHORISED = 401
        const val SERVICE_UNAVAILABLE = 503
        const val NO_CONTENT = 204
        const val NOT_ACCEPTABLE = 406
        /**
         * AppConfig.language starts as "en", the same text as ENGLISH_CODE.
         */
        const val SVENSKA_CODE="sv"
        const val ENGLISH_CODE="en"
        const val GERMAN_CODE="DE"
        /**
         * FRIEND and INHABITANT use the values 1 and 2, the same as the accepted and invited
         * invitation states.
         */
        const val FRIEND = 1
        const val INHABITANT = 2
        /**
         * COLD, HOT and COMFY have the same values (1, 2 and 0) as the TOO_COLD, TOO_HOT and COMFY
         * sensation constants further down.
         */
        const val COLD = 1
        const val HOT = 2
        const val COMFY = 0
        /**
         * Request codes must differ from each other so the result handler can tell which request
         * returned; GPSUtils passes GPS_CODE when it starts resolving location settings.
         */
        const val GPS_CODE = 1001
        const val LOCATION_PERMISSION_CODE = 1002
        const val DEFAULT_RESOLUTION = 180
        const val TOO_COLD_SENSATION = 1
        const val TOO_HOT_SENSATION = 2
        const val COMFY_SENSATION = 0
        const val HELP_URL = "https://www.app-info.example/help.html"
        const val ABOUT_URL = "https://www.app-info.example/about.html"
        const val TERMS_URL = "https://www.app-info.example/terms.html"
        const val IMAGE_BASE_URL = "https://app-info.example/"
        /**
         * Any value written under one of these tags or keys can only be found again through the
         * exact same text.
         */
        const val ZONE_LIST_FRAGMENT = "zoneListFragment"
        const val ZONE_DETAIL_FRAGMENT = "zoneDetailFragment"

        const val NO_INTERNET_CONNECTION = "No Internet Connection"
        const val SOMETHING_WENT_WRONG = "Something went wrong!"
        const val LANDING_PAGE = "landing_page"
        const val CONTACT_UID = "contact_uuid"
        const val CURRENT_LAT = "currentLat"
        const val CURRENT_LNG = "currentLng"
        const val NA = "na"
        const val OUTDOOR_TEMPERATURE = "outdoorTemperature"
        const val OUTDOOR_TEMPERATURE_UPDATE_TS = "outdoorTemperatureUpdateTs"
        const val INDOOR_TEMPERATURE = "indoorTemperature"
        const val NEW_PASSWORD = "new_password"
        const val COMMUNITY_ZONE_SELECTED = "communityZoneSelected"
        const val RATING_ZONE_SELECTED = "ratingZoneSelected"
        const val VACANCY_DETECTION= "automatic_vacancy_detection"
        const val temperature= "temperature"
        const val AUTOMATIC_CONTROL= "global_automatic_control"
        const val FRIDAY = "Friday"
        const val SATURDAY = "Saturday"
        const val SUNDAY = "Sunday"
        const val MONDAY = "Monday"
        const val TUESDAY = "Tuesday"
        const val WEDNESDAY = "Wednesday"
        const val THURSDAY = "Thursday"
        const val SWEDEN_COUNTRY_CODE = "+46"
        const val FRIDAY_SVENSKA = "fraah daag"
        const val SATURDAY_SVENSKA = "lur daag"
        const val SUNDAY_SVENSKA = "Sun daag"
        const val MONDAY_SVENSKA = "moon daag"
        const val TUESDAY_SVENSKA = "Tees daag"
        const val WEDNESDAY_SVENSKA = "oons daag"
        const val THURSDAY_SVENSKA = "toosh daag"
        const val STATUS="status"
        const val NEGOTIATION="negotiation"
        const val WEEKLY_DATA="weeklyData"
        const val ADJUSTMENT_BOTTOM_SHEET="adjustmentBottomSheet"
        const val ADD_ZONE_FRAGMENT="addZoneFragment"
        const val ADAPTATION_LIST="adaptationList"
        const val ZONE="zone"
        const val ALL_ZONE_FRAGMENT="allZoneFragment"
        const val ME_ZONE_SELECTED="meZoneSelected"
        const val SETBACK_FRAGMENT="setbackFragment"
        const val DASHBOARD_FRAGMENT="dashboardFragment"
        const val ACTIVITY_LOG="activityLog"
        /**
         * Zone type codes are not a contiguous range, since HOTEL_ROOM is 11 while the others are
         * 1 to 3.
         */
        const val PUBLIC_ZONE=1
        const val PRIVATE_ZONE=2
        const val HOTEL_ROOM=11
        const val HOTEL=3
        const val COMFORT_EXPERIENCE_COUNT="comfortExperienceCount"
        const val END_TIME="endTime"
        const val START_TIME="startTime"
        const val OUTDOOR_LOCATION="outdoorLocation"
        const val LANGUAGE="language"
        const val LON="lon"
        const val LAT="lat"
        const val SEASONAL_ADAPTATION="seasonal_adaptation"
        const val ROOM_LIST="roomList"
        const val ROOM_LIST_FRAGMENT="roomListFragment"
        const val PROFILE_IMAGE_PIXEL_SIZE=100
        const val BOTTOM_SHEET_TYPE="bottomSheetType"
        const val ADD_ROOM_FRAGMENT="addRoomFragment"
        const val GLOBAL_OFFSET="global_offset"
        const val DSM_SETTING= "demand_side_setting"
        const val USERNAME="user_name"
        const val IS_ACTIVE="is_active"
        const val EMAIL="email"
        const val AWAY_TEMPERATURE= "away_temperature"

        /**
         * Weekday codes start at Monday = 0 and end at Sunday = 6, unlike
         * java.util.Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so these codes must
         * be converted before use with Calendar.
         */
        const val WEDNESDAY_CODE=2
        const val THURSDAY_CODE=3
        const val FRIDAY_CODE=4
        const val SATURDAY_CODE=5
        const val SUNDAY_CODE=6
        const val MONDAY_CODE=0
        const val TUESDAY_CODE=1
        const val AUTH_TOKEN= "authToken"
        const val RESOLUTION= "resolution"
    }
}
