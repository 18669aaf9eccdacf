/*
 * Describes the backend's HTTP endpoints for Retrofit, which turns each annotated method into one
 * request: the verb, relative path and fixed headers come from the annotations, and @Path
 * arguments fill the {placeholders}. The calls fall into groups: login, registration and password
 * handling; profile and device token; zones and their members; away periods; rooms and room types;
 * setbacks; perception and satisfaction; and statistics and settings. Zones and rooms are
 * addressed by uid strings, except in deleteZone and updateZone, which take an integer id. Several
 * paths are served by two or three methods that differ only in verb, body or headers, so the
 * method chosen decides what the server does.
 */
package org.brasabex.brasabex.api

import java.util.ArrayList
import java.util.HashMap

import org.brasabex.brasabex.data.model.ActivityLog
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.AddRoomPostModel
import org.brasabex.brasabex.data.model.AppVersionResponse
import org.brasabex.brasabex.data.model.AwayPeriod
import org.brasabex.brasabex.data.model.Boost
import org.brasabex.brasabex.data.model.ChangePasswordPostModel
import org.brasabex.brasabex.data.model.CommunityStatisticsModel
import org.brasabex.brasabex.data.model.Condition
import org.brasabex.brasabex.data.model.Data4Room
import org.brasabex.brasabex.data.model.EnergyStatisticsModel
import org.brasabex.brasabex.data.model.IndoorTempModel
import org.brasabex.brasabex.data.model.InteriorType
import org.brasabex.brasabex.data.model.LoginModel
import org.brasabex.brasabex.data.model.LoginPostModel
import org.brasabex.brasabex.data.model.MultipleDaysModel
import org.brasabex.brasabex.data.model.OutdoorTempModel
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.data.model.ProfileImageResponse
import org.brasabex.brasabex.data.model.Recommendation
import org.brasabex.brasabex.data.model.ResponsePasswordModel
import org.brasabex.brasabex.data.model.ResponseSaveSettingsPage
import org.brasabex.brasabex.data.model.ResponseUserForZoneModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.RoomCategory
import org.brasabex.brasabex.data.model.RoomType
import org.brasabex.brasabex.data.model.SatisfactionModel
import org.brasabex.brasabex.data.model.SaveTokenPostModel
import org.brasabex.brasabex.data.model.SaveTokenResponse
import org.brasabex.brasabex.data.model.SavingsResponse
import org.brasabex.brasabex.data.model.SetbackGetResponse
import org.brasabex.brasabex.data.model.SetbackPostModel
import org.brasabex.brasabex.data.model.SetbackPostResponse
import org.brasabex.brasabex.data.model.SettingModel
import org.brasabex.brasabex.data.model.SettingsPageModel
import org.brasabex.brasabex.data.model.SignUpModel
import org.brasabex.brasabex.data.model.SuccessResponseModel
import org.brasabex.brasabex.data.model.UpdateUserForZoneResponse
import org.brasabex.brasabex.data.model.User
import org.brasabex.brasabex.data.model.UserForRoom
import org.brasabex.brasabex.data.model.UserForZone
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.data.model.ZonePostModel
import org.brasabex.brasabex.data.model.userForZonePostModel

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Url

/**
 * Retrofit service made of suspend functions. A non-2xx status arrives as an HttpException and a
 * network failure as an IOException, never as null. A 204 or 205 response has no body and throws
 * KotlinNullPointerException, which BaseRepository reports as Failure(204); Retrofit does this
 * whatever the declared nullability, so the two zone lookups still typed nullable never return
 * null either. Methods with no return type discard the body. The Authorization value is passed
 * whole on every call. Where that parameter is nullable, a null value leaves the header out
 * of the request entirely.
 */
interface ApiService {


    /**
     * Needs no Authorization header and returns the same LoginModel type that register returns, so
     * callers can handle both results the same way.
     */
    @POST("login/")
    suspend fun login( @Body post: LoginPostModel): LoginModel


    /**
     * The new password goes in a plain map whose keys the server defines; nothing here checks
     * them.
     */
    @POST("login/password/")
    suspend fun changePassword( @Header("Authorization") auth: String,
                                @Body newPasswordMap : HashMap<String, String>): ResponsePasswordModel


    /**
     * Sends only the map, with no Authorization header, to the same path that resetPassword
     * reaches with PUT; only the verb tells the two calls apart.
     */
    @POST("login/password/reset/")
    suspend fun forgotPassword( @Body email: HashMap<String, String>): ResponsePasswordModel

    @POST("registration/")
    suspend fun register(@Body signUpModel: SignUpModel): LoginModel

    /**
     * PUT on the reset path, carrying a ChangePasswordPostModel instead of a map and likewise
     * sending no Authorization header.
     */
    @PUT("login/password/reset/")
    suspend fun resetPassword( @Body changePasswordPostModel : ChangePasswordPostModel): ResponsePasswordModel

    @GET("profile/")
    suspend fun getProfile(@Header("Authorization") auth: String): User

    @PUT("profile/")
    suspend fun updateProfile(@Header("Authorization") auth: String,
                              @Body user: User): User

    /**
     * Has no path of its own: the caller passes the address in url, and Retrofit resolves a
     * relative one against the base URL, so the target can change from call to call.
     */
    @POST
    suspend fun saveToken (@Header("Authorization") auth: String,
                           @Body saveTokenPostModel: SaveTokenPostModel,
                           @Url url: String): SaveTokenResponse


    @Headers("Content-Type: application/json")
    @GET("zones/")
    suspend fun getZones(@Header("Authorization") auth: String): List<Zone>

    /**
     * Uses a separate path from getZones, so its list need not match the one getZones returns.
     */
    @Headers("Content-Type: application/json")
    @GET("zones4spinner/")
    suspend fun getZoneForSpinner(@Header("Authorization") auth: String): List<Zone>

    /**
     * Creates a zone from a ZonePostModel; updateZone sends the same model with PUT to
     * zones/{id}/.
     */
    @Headers("Content-Type: application/json")
    @POST("zones/")
    suspend fun addZone(@Header("Authorization") auth: String, @Body zonePostModel: ZonePostModel): Zone

    /**
     * The coordinates go in a String-to-Double map whose keys the caller sets. Because auth
     * defaults to null, Kotlin callers can leave it out and the request then carries no token.
     */
    @Headers("Content-Type: application/json")
    @POST("zones_overview4pos/")
    suspend fun zonesForMap(@Header("Authorization") auth: String? = null,
            @Body latLongs: HashMap<String, Double>
    ): List<Zone>

    /**
     * Posts to the same zone4pos/ path as the header-less zoneForPos overload. The other
     * zoneForPos overload, which also takes auth, goes to multi_zone4pos/ and returns a list, so
     * the argument list alone picks the endpoint.
     */
    @Headers("Content-Type: application/json")
    @POST("zone4pos/")
    suspend fun zoneForPosLogin(@Header("Authorization") auth: String,
                           @Body latLongs: java.util.HashMap<String, Double>
    ): Zone?


    @Headers("Content-Type: application/json")
    @POST("zone4pos/")
    suspend fun zoneForPos(
        @Body latLongs: java.util.HashMap<String, Double>
    ): Zone?

    @Headers("Content-Type: application/json")
    @POST("multi_zone4pos/")
    suspend fun zoneForPos(@Header("Authorization") auth: String,
                           @Body latLongs: java.util.HashMap<String, Double>
    ): ArrayList<Zone>

    @Headers("Content-Type: application/json")
    @DELETE("zones/{id}/")
    suspend fun deleteZone(@Header("Authorization") auth: String, @Path("id") id: Int)

    @Headers("Content-Type: application/json")
    @PUT("zones/{id}/")
    suspend fun updateZone(
        @Header("Authorization") auth: String,
        @Path("id") id: Int,
        @Body zonePostModel: ZonePostModel
    ): Zone

    /**
     * Posts one userForZonePostModel for the zone and returns a ResponseUserForZoneModel, not a
     * UserForZone.
     */
    @Headers("Content-Type: application/json")
    @POST("user4zone/{zoneUid}/")
    suspend fun addUserForZone(@Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String, @Body userForZonePostModel: userForZonePostModel
    ): ResponseUserForZoneModel

    @Headers("Content-Type: application/json")
    @GET("user4zone/{zoneUid}/")
    suspend fun usersForZone(
        @Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String
    ): ArrayList<UserForZone>

    /**
     * Uses the usersForZone path plus a roomUid segment; both calls return lists of UserForZone.
     */
    @Headers("Content-Type: application/json")
    @GET("user4zone/{zoneUid}/{roomUid}/")
    suspend fun getUsersForZone(
        @Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String,
        @Path("roomUid") roomUid: String
    ): ArrayList<UserForZone>

    /**
     * The body maps keys to Int status codes and is sent as it is, so the keys and codes must
     * match what the server expects.
     */
    @Headers("Content-Type: application/json")
    @PUT("user4zone/{zoneUid}/")
    suspend fun updateUsersForZone(
        @Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String, @Body
        invitationStatusMap: HashMap<String, Int>
    ): UpdateUserForZoneResponse

    /**
     * All the away-period calls share away_period/{zoneUid}/ and differ by verb: PATCH here, POST
     * to activate or save, PUT to cancel, GET to list and DELETE to remove.
     */
    @Headers("Content-Type: application/json")
    @PATCH("away_period/{zoneUid}/")
    suspend fun updateAwayPeriod(
        @Header("Authorization") auth: String,
        @Path("zoneUid") zoneUid: String,
        @Body endTime: HashMap<String,Any>
    ): AwayPeriod

    @Headers("Content-Type: application/json")
    @POST("away_period/{zoneUid}/")
    suspend fun activateAwayMode(@Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String): AwayPeriod

    /**
     * Sends its map with PUT; apart from the verb, its signature matches updateAwayPeriod.
     */
    @Headers("Content-Type: application/json")
    @PUT("away_period/{zoneUid}/")
    suspend fun cancelAwayPeriod(
        @Header("Authorization") auth: String,
        @Path("zoneUid") zoneUid: String,
        @Body endTime: HashMap<String,Any>
    ): AwayPeriod

    /**
     * Returns a list of AwayPeriod for the zone, while every other away-period call returns a
     * single one.
     */
    @Headers("Content-Type: application/json")
    @GET("away_period/{zoneUid}/")
    suspend fun getAwayModeDetails(@Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String): ArrayList<AwayPeriod>

    /**
     * This DELETE still expects an AwayPeriod in the response, unlike deleteZone and deleteRoom,
     * which expect nothing back.
     */
    @Headers("Content-Type: application/json")
    @DELETE("away_period/{zoneUid}/")
    suspend fun deleteAwayPeriod(
        @Header("Authorization") auth: String,
        @Path("zoneUid") zoneUid: String
    ): AwayPeriod

    /**
     * Has the same verb and path as activateAwayMode; on the wire, only the map body tells the two
     * apart.
     */
    @Headers("Content-Type: application/json")
    @POST("away_period/{zoneUid}/")
    suspend fun saveAwayPeriod(
        @Header("Authorization") auth: String,
        @Path("zoneUid") zoneUid: String, @Body awayPeriodMap: HashMap<String, Any>
    ): AwayPeriod

    @Headers("Content-Type: application/json")
    @GET("interior_types/")
    suspend fun getInteriorTypes(@Header("Authorization") auth: String): ArrayList<InteriorType>

    /**
     * The interior type goes into the path as an integer id, and the reply lists the room types
     * for it.
     */
    @Headers("Content-Type: application/json")
    @GET("room_type/{interiorTypeId}/")
    suspend fun getRoomType(@Header("Authorization") auth: String, @Path("interiorTypeId") interiorType: Int): ArrayList<RoomType>

    /**
     * Puts the zone uid string into the {uid} segment.
     */
    @Headers("Content-Type: application/json")
    @GET("rooms/{uid}/")
    suspend fun getRoomsByZoneId(@Header("Authorization") auth: String, @Path("uid") id: String): ArrayList<Room>

    /**
     * The body comes before the path argument here; Retrofit matches arguments by annotation, so
     * their order does not matter.
     */
    @Headers("Content-Type: application/json")
    @POST("rooms/{zoneUid}/")
    suspend fun addRoom(@Header("Authorization") auth: String, @Body addRoomPostModel: AddRoomPostModel, @Path("zoneUid") zoneUid: String): Room

    /**
     * A PUT with no body, so an empty one is sent; the response is a Boost.
     */
    @Headers("Content-Type: application/json")
    @PUT("manual_offset/{roomUid}/")
    suspend fun cancelManualOffset(@Header("Authorization") auth: String, @Path("roomUid") roomUid: String): Boost

    @GET("profile-pic/")
    suspend fun getProfilePic(@Header("Authorization") auth: String):  ProfileImageResponse

    /**
     * Uploads the picture inside a String-to-String map body rather than as multipart data, and
     * returns the same ProfileImageResponse type as getProfilePic.
     */
    @POST("profile-pic/")
    suspend fun uploadPic(@Header("Authorization") auth: String,
                          @Body imageMap: HashMap<String, String>):  ProfileImageResponse

    /**
     * Both the zone uid and the room uid go into the path, and the reply is a single
     * IndoorTempModel.
     */
    @Headers("Content-Type: application/json")
    @GET("indoor-temperatures4zone/{zoneUid}/{roomUid}/")
    suspend fun getIndoorTemperature(
        @Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String,
        @Path("roomUid") roomUid: String
    ): IndoorTempModel

    /**
     * Reads setbacks with POST and a MultipleDaysModel body; getSetbacks posts a resolution map to
     * the same path.
     */
    @Headers("Content-Type: application/json")
    @POST("setbacks/{roomCategoryId}/")
    suspend fun getSetbackForMultipleDays(
        @Header("Authorization") auth: String, @Path("roomCategoryId") roomCategoryId: Int,
        @Body multipleDaysModel: MultipleDaysModel
    ): SetbackGetResponse

    /**
     * The weekday is an Int path segment, and the values in the resolution map are Ints too.
     */
    @Headers("Content-Type: application/json")
    @POST("setbacks/{roomCategoryId}/{weekday}/")
    suspend fun getSetbackForDayWithResolution(
        @Header("Authorization") auth: String, @Path("roomCategoryId") roomCategoryId: Int,
        @Path("weekday") weekday: Int, @Body resolutionMap: HashMap<String, Int>
    ): SetbackGetResponse

    /**
     * Uses the same path as getSetbackForDayWithResolution but has no body, so Retrofit posts an
     * empty one.
     */
    @Headers("Content-Type: application/json")
    @POST("setbacks/{roomCategoryId}/{weekday}/")
    suspend fun getSetbackForDay(
        @Header("Authorization") auth: String, @Path("roomCategoryId") roomCategoryId: Int,
        @Path("weekday") weekday: Int
    ): SetbackGetResponse

    @Headers("Content-Type: application/json")
    @POST("setbacks/{roomCategoryId}/")
    suspend fun getSetbacks(
        @Header("Authorization") auth: String,
        @Path("roomCategoryId") roomCategoryId: Int,
        @Body resolutionMap: HashMap<String, Int>
    ): SetbackGetResponse

    /**
     * Posts to setbacks/ with no segment. updateSetbacks sends the same model to
     * setbacks/{setbackUid}/, a path of the same shape as the category-id reads, which the server
     * can tell apart only by the value in that segment.
     */
    @Headers("Content-Type: application/json")
    @POST("setbacks/")
    suspend fun saveSetbacks(@Header("Authorization") auth: String, @Body setbackPostModel: SetbackPostModel):
            SetbackPostResponse

    /**
     * Posts a String-to-Any map for the zone and returns one UserForRoom.
     */
    @Headers("Content-Type: application/json")
    @POST("stay-in-room/{zoneUid}/")
    suspend fun stayInRoom(
        @Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String,
        @Body stayMap: HashMap<String, Any>
    ): UserForRoom

    /**
     * Its setbackUid is a String, while the reads put an Int roomCategoryId in the same position.
     */
    @Headers("Content-Type: application/json")
    @POST("setbacks/{setbackUid}/")
    suspend fun updateSetbacks(
        @Header("Authorization") auth: String, @Path("setbackUid") setbackUid: String,
        @Body setbackPostModel: SetbackPostModel
    ): SetbackPostResponse

    @Headers("Content-Type: application/json")
    @GET("recommendations/")
    suspend fun getRecommendations(
        @Header("Authorization") auth: String
    ): ArrayList<Recommendation>

    /**
     * A PUT with only an id in the path and no body; the reply is the whole list of
     * recommendations, not a single item.
     */
    @Headers("Content-Type: application/json")
    @PUT("recommendations/{id}/")
    suspend fun updateRecommendations(
        @Header("Authorization") auth: String, @Path("id") id: Int
    ): ArrayList<Recommendation>

    /**
     * Sends the same AddRoomPostModel as addRoom, but here the path holds the room uid rather than
     * the zone uid.
     */
    @Headers("Content-Type: application/json")
    @PUT("room_update/{roomUid}/")
    suspend fun updateRoom(
        @Header("Authorization") auth: String,
        @Body addRoomPostModel: AddRoomPostModel,
        @Path("roomUid") roomUid: String
    ): Room

    /**
     * The temperature values travel as Floats in a map, and the reply is a Condition.
     */
    @Headers("Content-Type: application/json")
    @POST("indoor-temperature4room/{roomUid}/")
    suspend fun provideIndoorTemperature(@Header("Authorization") auth: String, @Path("roomUid") roomUid: String, @Body temperatureMap: HashMap<String, Float>): Condition

    @Headers("Content-Type: application/json")
    @DELETE("room_delete/{uid}/")
    suspend fun deleteRoom(@Header("Authorization") auth: String, @Path("uid") uid: String)

    @Headers("Content-Type: application/json")
    @GET("roomcategories4user/")
    suspend fun getRoomCategoriesForUser(@Header("Authorization") auth: String): ArrayList<RoomCategory>

    @Headers("Content-Type: application/json")
    @GET("settings/")
    suspend fun getSettings(@Header("Authorization") auth: String): SettingModel

    @Headers("Content-Type: application/json")
    @GET("savings/{zoneUid}/")
    suspend fun getSavings(@Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String): SavingsResponse


    /**
     * Sends no Authorization header at all; getSatisfactionForLogin posts to the same path with
     * one.
     */
    @Headers("Content-Type: application/json")
    @POST("satisfaction/{zoneUid}/")
    suspend fun getSatisfactionForIndoor(
        @Path("zoneUid") zoneUid: String, @Body
        test: HashMap<String, String>
    ): SatisfactionModel

    /**
     * Its map allows null values, unlike the indoor variant; how a null is written depends on the
     * JSON converter in use.
     */
    @Headers("Content-Type: application/json")
    @POST("satisfaction/{zoneUid}/")
    suspend fun getSatisfactionForLogin(
        @Header("Authorization") auth: String, @Path("zoneUid") zoneUid: String, @Body
        test: HashMap<String, String?>
    ): SatisfactionModel

    /**
     * Posts coordinates to satisfaction/ with no zone segment, so only the position in the body
     * identifies the request.
     */
    @Headers("Content-Type: application/json")
    @POST("satisfaction/")
    suspend fun getSatisfactionForOutdoor(
        @Header("Authorization") auth: String,
        @Body latLongs: HashMap<String, Double>
    ): SatisfactionModel

    /**
     * Reads history through POST with a String map body and returns a list of ActivityLog.
     */
    @Headers("Content-Type: application/json")
    @POST("perception_history/")
    suspend fun perceptionHistory(
        @Header("Authorization") auth: String,
        @Body testMap: HashMap<String, String>
    ): ArrayList<ActivityLog>

    @Headers("Content-Type: application/json")
    @POST("save_perception/")
    suspend fun savePerception(
        @Header("Authorization") auth: String,
        @Body perceptionPostModel: PerceptionPostModel
    ): SuccessResponseModel

    /**
     * Uses the same path and body type as savePerception, but sends no Authorization header.
     */
    @Headers("Content-Type: application/json")
    @POST("save_perception/")
    suspend fun savePerceptionWithoutAuth(
        @Body perceptionPostModel: PerceptionPostModel
    ): SuccessResponseModel

    /**
     * Needs no Authorization header; only the coordinate map is sent.
     */
    @Headers("Content-Type: application/json")
    @POST("condition4pos/")
    suspend fun getOutdoorTemperature(@Body latLongs: HashMap<String, Double>): OutdoorTempModel


    @Headers("Content-Type: application/json")
    @GET("user4room/{roomUid}/")
    suspend fun getUsersForRoom(
        @Header("Authorization") auth: String,
        @Path("roomUid") roomUid: String
    ): java.util.ArrayList<UserForRoom>

    @Headers("Content-Type: application/json")
    @PUT("user4room/{roomUid}/")
    suspend fun updateUsersForRoom(
        @Header("Authorization") auth: String,
        @Path("roomUid") roomUid: String,
        @Body map: java.util.HashMap<String, Any>
    ): UserForRoom

    /**
     * Its placeholder is named zoneUid but sits where getUsersForRoom and updateUsersForRoom put a
     * room uid; the POST verb separates it from their GET and PUT.
     */
    @Headers("Content-Type: application/json")
    @POST("user4room/{zoneUid}/")
    suspend fun addUserForRoom(
        @Header("Authorization") auth: String,
        @Path("zoneUid") zoneUid: String,
        @Body emailUsernameMap: HashMap<String, String>
    ): org.brasabex.brasabex.data.model.UserForRoom

    @Headers("Content-Type: application/json")
    @GET("settings_page/")
    suspend fun getSettingsPage(
        @Header("Authorization") auth: String
    ): SettingsPageModel

    /**
     * Takes no arguments at all and sends no Authorization header.
     */
    @Headers("Content-Type: application/json")
    @GET("adaptations/")
    suspend fun getAdaptations(): ArrayList<AdaptationModel>

    /**
     * Takes a nullable auth, as the calls after it do, and sends a String-to-Any map as the body.
     */
    @Headers("Content-Type: application/json")
    @PUT("settings_page/")
    suspend fun saveSettingsPage(
        @Header("Authorization") auth: String?,
        @Body hashMap: HashMap<String, Any>
    ): ResponseSaveSettingsPage


    /**
     * A POST with no body, so Retrofit sends an empty one.
     */
    @Headers("Content-Type: application/json")
    @POST("community_statistics/{zoneUid}/")
    suspend fun getCommunityStatistics(
        @Header("Authorization") auth: String?,
        @Path("zoneUid") zoneUid: String
    ): CommunityStatisticsModel


    /**
     * Uses the same settings/ path as getSettings, but with POST and a String-to-Float map; it
     * returns a SettingModel, as the GET does.
     */
    @Headers("Content-Type: application/json")
    @POST("settings/")
    suspend fun saveSettings(
        @Header("Authorization") auth: String?,
        @Body hashMap: HashMap<String, Float>
    ): SettingModel


    @Headers("Content-Type: application/json")
    @GET("energy_statistics/{zoneUid}/")
    suspend fun getEnergyStatistics(
        @Header("Authorization") auth: String?,
        @Path("zoneUid") zoneUid: String
    ): EnergyStatisticsModel


    /**
     * Returns one Data4Room for the room uid in the path.
     */
    @Headers("Content-Type: application/json")
    @GET("data4room/{roomUid}/")
    suspend fun getData4RoomApi(
        @Header("Authorization") auth: String?,
        @Path("roomUid") roomUid: String
    ): Data4Room

    /**
     * A PATCH with no body; only the room uid in the path names the room.
     */
    @Headers("Content-Type: application/json")
    @PATCH("room_make_default/{roomUid}/")
    suspend fun makeRoomDefault(
        @Header("Authorization") auth: String?,
        @Path("roomUid") roomUid: String
    ): SuccessResponseModel

    /**
     * Despite the nullable type, Retrofit rejects a null zoneUid with an IllegalArgumentException
     * before any request is sent.
     */
    @Headers("Content-Type: application/json")
    @GET("roomcategories4zone/{zoneUid}")
    suspend fun getRoomCategoriesForSetback(@Header("Authorization") auth: String?, @Path(
        "zoneUid") zoneUid: String?): ArrayList<RoomCategory>

    /**
     * Needs no Authorization header, and the platform is fixed in the path.
     */
    @Headers("Content-Type: application/json")
    @GET("version/android/")
    suspend fun getAppLatestVersion(
    ): AppVersionResponse
}
