/*
 * Runs the app once under Robolectric, as a launcher would, and reports where it ends up. It
 * probes the port of BuildConfig.API_BASE_URL and starts a StubServer only when nothing answers.
 * It sets the device position, then idles the splash until the splash finishes, starts an activity
 * or shows a dialog. Only a start of MainActivity goes further: the run waits for the dashboard's
 * zones, lets the screen settle, and prints the destination and, on the dashboard, the zone shown.
 * It then draws the window to a PNG. A server this run started is stopped on both exits.
 */
package org.brasabex.brasabex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Spinner
import android.widget.TextView
import androidx.navigation.fragment.FragmentNavigator
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URI
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.activities.splash.SplashScreenActivity
import org.brasabex.stubserver.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The start command (README), not a test (surefire's default includes skip it):
 *
 *     mvn -q test -Dtest=StartApp -Dlat=59.33 -Dlon=18.06
 *
 * Starts the launcher (SplashScreenActivity) against the stand-in server at BuildConfig.API_BASE_URL
 * (an empty one in-process when none answers there), with the device at -Dlat/-Dlon, follows the
 * start chain to MainActivity, prints the screen reached and saves it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        // A missing property falls back to the default. A non-numeric value throws
        // NumberFormatException before anything starts.
        val lat = System.getProperty("lat", "59.33").toDouble()
        val lon = System.getProperty("lon", "18.06").toDouble()
        // Only the port is taken. The probe below always connects to localhost, whatever host the
        // URL names.
        val port = URI(BuildConfig.API_BASE_URL).port
        // A connect within 1000 ms counts as a server answering. Any exception, refused or timed
        // out, counts as none. use closes the socket at once.
        val answers = runCatching { Socket().use { it.connect(InetSocketAddress("localhost", port), 1000) } }.isSuccess
        // null when an outside server answers, so the later local?.stop() calls stop only a server
        // this run started.
        val local = if (answers) null else StubServer(port).also { it.start() }
        println(if (answers) "server: ${BuildConfig.API_BASE_URL}" else "server: none at ${BuildConfig.API_BASE_URL}, an empty one started in-process")
        println("device position: $lat, $lon")
        // Set before any activity is built.
        TestSupport.setPosition(lat, lon)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        // A lambda, so each call looks up the latest dialog afresh. takeIf drops one that has been
        // dismissed.
        val dialog = { ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing } }
        TestSupport.waitUntil("the start chain", 30000) {
            // peek leaves the intent queued, so nextStartedActivity below can still take it.
            splash.isFinishing || shadowOf(splash).peekNextStartedActivity() != null || dialog() != null
        }
        val next = shadowOf(splash).nextStartedActivity
        // Also taken when next is null, meaning the splash closed or showed a dialog without
        // starting anything, and when it names another activity.
        if (next?.component?.className != MainActivity::class.java.name) {
            println("screen: SplashScreenActivity, ${dialog()?.let { "update dialog \"${shadowOf(it).title}\"" } ?: "closed"}")
            local?.stop()
            return
        }
        // The splash's own intent is passed in, so MainActivity sees its extras.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val zones = main.findViewById<Spinner>(R.id.spZones)
        val noZone = main.findViewById<TextView>(R.id.tvNoZone)
        // A timeout here isn't fatal; the report still prints whatever screen is up. The ?. calls
        // cover a layout without these views.
        runCatching { TestSupport.waitUntil("the dashboard's zones", 30000) { zones?.adapter != null || noZone?.isShown == true } }
        val settle = System.currentTimeMillis() + 1500
        // For 1500 ms of wall time, waitUntil keeps idling the main looper, so late replies are
        // applied before the screen is read.
        TestSupport.waitUntil("the screen to settle") { System.currentTimeMillis() > settle }

        val destination = main.navHostFragment.navController.currentDestination
        // The destination id's resource entry name, for example fragment_dashboard.
        val name = destination?.let { main.resources.getResourceEntryName(it.id) }
        val className = (destination as? FragmentNavigator.Destination)?.className
        println("screen: MainActivity, destination $name (${destination?.label ?: className})")
        if (destination?.id == R.id.fragment_dashboard) {
            val shown = zones.selectedItem?.toString()
            println(
                when {
                    // No zone counts when the no-zone text shows, when nothing is selected, or
                    // when the selection is the outdoor entry.
                    noZone.isShown || shown == null || shown == main.getString(R.string.outdoor) ->
                        "dashboard: no zone here (${if (noZone.isShown) noZone.text else "zones: ${shown ?: "none"}"})"
                    else -> "dashboard: zone \"$shown\" (${zones.adapter.count} zone(s) at this position)"
                }
            )
        }

        val decor = main.window.decorView
        // Sized from the laid-out decor view. createBitmap throws if either size is 0.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        // Relative to the process's working directory. mkdirs creates target when it is absent.
        val out = File("target/screen.png").apply { parentFile!!.mkdirs() }
        // PNG is lossless, so the quality 100 has no effect.
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.path} (${decor.width}x${decor.height})")
        local?.stop()
    }
}
