// Stand-in for the app's backend (the REST service behind api/ApiService.kt that also commands
// the heating): a plain HTTP server on localhost with its state in memory. Start it with
// `mvn -q test-compile exec:java@server` (port: the pom property server.port).
package org.brasabex.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch

val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

class HttpError(val status: Int, val body: Any?) : Exception(body.toString())

fun notFound(what: String = "Not found.") = HttpError(404, Detail(what))
fun badRequest(field: String, message: String) = HttpError(400, mapOf(field to listOf(message)))

class Reply(val status: Int, val body: Any?)

fun ok(body: Any) = Reply(200, body)
fun created(body: Any) = Reply(201, body)
val noContent = Reply(204, null)

/** One request: method, path segments, JSON body (an empty body is {}) and the caller. */
class Call(private val ex: HttpExchange, val store: Store) {
    val method: String = ex.requestMethod
    val parts = ex.requestURI.path.split("/").filter { it.isNotEmpty() }
    val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
    val hasBody = text.isNotBlank()
    val body: JsonObject = if (hasBody) JsonParser.parseString(text).asJsonObject else JsonObject()

    /** The caller: null for no or an empty Authorization header, 401 for a token nobody holds. */
    val user: Account? by lazy {
        val header = ex.requestHeaders.getFirst("Authorization")?.trim()
        if (header.isNullOrEmpty()) null
        else store.tokens[header.removePrefix("Bearer").trim()]?.let { store.account(it) }
            ?: throw HttpError(401, Detail("Invalid token."))
    }

    fun me(): Account = user ?: throw HttpError(401, Detail("Authentication credentials were not provided."))
    fun arg(i: Int): String = parts.getOrNull(i) ?: throw notFound()
    fun wrongMethod(): Nothing = throw HttpError(405, Detail("Method \"$method\" not allowed."))

    private fun field(k: String): JsonElement? = body.get(k)?.takeUnless { it.isJsonNull }
    fun has(k: String) = field(k) != null
    fun str(k: String): String? = field(k)?.asString
    fun int(k: String): Int? = field(k)?.let { if (it.asString.isEmpty()) null else it.asDouble.toInt() }
    fun dbl(k: String): Double? = field(k)?.let { if (it.asString.isEmpty()) null else it.asDouble }
    fun bool(k: String): Boolean? = field(k)?.asBoolean
    fun need(k: String): String = str(k)?.takeIf { it.isNotEmpty() } ?: throw badRequest(k, "This field is required.")
    fun needDbl(k: String): Double = dbl(k) ?: throw badRequest(k, "This field is required.")
}

class StubServer(private val port: Int) {
    val store = Store(gson.fromJson(File("stubs/server/reference.json").readText(), Reference::class.java))
    private var server: HttpServer? = null

    fun start() {
        server = HttpServer.create(InetSocketAddress("localhost", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            synchronized(store) { route(Call(ex, store)) }
        } catch (e: HttpError) {
            Reply(e.status, e.body)
        } catch (e: RuntimeException) {
            Reply(400, Detail("Bad request: ${e.message}"))
        }
        println("${ex.requestMethod} ${ex.requestURI} -> ${reply.status}")
        if (reply.body == null) {
            ex.sendResponseHeaders(reply.status, -1)
        } else {
            val bytes = gson.toJson(reply.body).toByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(reply.status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        ex.close()
    }

    private fun route(c: Call): Reply = when (c.parts.firstOrNull()) {
        "registration", "login", "profile", "profile-pic", "devices" -> accounts(c)
        "zones", "zones4spinner", "zones_overview4pos", "zone4pos", "multi_zone4pos", "user4zone",
        "user4room", "stay-in-room" -> zones(c)
        "rooms", "room_update", "room_delete", "room_make_default", "data4room", "manual_offset",
        "indoor-temperature4room", "indoor-temperatures4zone" -> rooms(c)
        "away_period" -> away(c)
        "setbacks", "roomcategories4user", "roomcategories4zone" -> setbacks(c)
        "settings", "settings_page" -> settings(c)
        "save_perception", "perception_history", "satisfaction", "community_statistics",
        "energy_statistics", "savings", "recommendations" -> statistics(c)
        "condition4pos", "adaptations", "interior_types", "room_type", "version" -> reference(c)
        else -> throw notFound()
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toIntOrNull() ?: 18080
    StubServer(port).start()
    println("Stand-in backend on http://localhost:$port/")
    CountDownLatch(1).await()
}
