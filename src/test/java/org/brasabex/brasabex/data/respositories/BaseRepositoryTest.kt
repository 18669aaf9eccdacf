/*
 * Runs BaseRepository.safeApiCall against a real Retrofit client that talks to a local com.sun
 * HttpServer, and checks how each outcome becomes a RetrofitResource. The server's single handler
 * reads the status, body and delay fields when each request arrives, so each test sets them before
 * calling savings(). The cases are a parsed success, an HTTP error with its body kept, a 204 with
 * no body, and a read timeout.
 */
package org.brasabex.brasabex.data.respositories

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.brasabex.brasabex.api.ApiService
import org.brasabex.brasabex.api.RetrofitResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** safeApiCall's mapping of real Retrofit outcomes into RetrofitResource. */
@RunWith(RobolectricTestRunner::class)
class BaseRepositoryTest {
    /**
     * Port 0 lets the system pick a free port; setUp reads the real one from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    private var status = 200
    private var body = ""
    private var delayMs = 0L
    private lateinit var api: ApiService
    /**
     * An empty anonymous subclass is enough to reach safeApiCall.
     */
    private val repository = object : BaseRepository() {}

    @Before
    fun setUp() {
        server.createContext("/") { exchange ->
            Thread.sleep(delayMs)
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which the 204 case needs.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
            exchange.close()
        }
        server.start()
        // The 2-second read timeout is shorter than the 4000 ms delay of the timeout test.
        val client = OkHttpClient.Builder().readTimeout(2, TimeUnit.SECONDS).build()
        api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/").client(client)
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiService::class.java)
    }

    @After
    fun tearDown() = server.stop(0)

    private fun savings() = runBlocking { repository.safeApiCall { api.getSavings("Bearer t", "z1") } }

    @Test
    fun successCarriesTheParsedBody() {
        body = """{"info": [{"date": "2026-12-01", "savings": 3.5}]}"""
        val result = savings()
        assertTrue(result is RetrofitResource.Success)
        // The one-element "info" array parses into a saving list of size 1.
        assertEquals(1, (result as RetrofitResource.Success).data.saving.size)
    }

    @Test
    fun httpErrorKeepsCodeAndBody() {
        status = 400; body = """{"detail": "bad"}"""
        val result = savings() as RetrofitResource.Failure
        assertEquals(false, result.isNetworkError)
        assertEquals(400, result.errorCode)
        assertEquals("""{"detail": "bad"}""", result.errorBody?.string())
    }

    @Test
    fun emptyBodyOnNonNullCallIs204() {
        status = 204
        // No body arrives with the 204, and the test expects a non-network Failure that carries
        // the code.
        assertEquals(RetrofitResource.Failure(false, 204, null), savings())
    }

    @Test
    fun timeoutIsANetworkError() {
        // The 4000 ms sleep outlasts the 2 s read timeout, giving a network error with no code and
        // no body.
        delayMs = 4000
        assertEquals(RetrofitResource.Failure(true, null, null), savings())
    }
}
