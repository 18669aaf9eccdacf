package org.brasabex.brasabex.zones

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport.app
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.data.model.userForZonePostModel
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Small steps the zone and room job tests share. */
object ZoneJobs {
    const val LAT = 59.33
    const val LON = 18.06

    /** The position as the dashboard stores it once located (the zones screens read it). */
    fun storePosition(lat: Double = LAT, lon: Double = LON) {
        TinyDB(app).putDouble("currentLat", lat)
        TinyDB(app).putDouble("currentLng", lon)
    }

    /** Acts as the user holding [token] (as LoginFragment stores it). */
    fun use(token: String) {
        TinyDB(app).putString("authToken", token)
        AppConfig.authToken = token
    }

    /** The logged-in user invites [email] to [zone] through the app's API. */
    fun invite(zone: Zone, email: String, type: Int = 1) {
        runBlocking { RetrofitInstance.API.addUserForZone(AppConfig.authToken, zone.uuid, userForZonePostModel(email, "", type)) }
    }

    fun MainActivity.screen(): Fragment? = navHostFragment.childFragmentManager.fragments.firstOrNull()

    inline fun <reified T : Fragment> MainActivity.waitFor(): T {
        waitUntil(T::class.java.simpleName) { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    /** Waits until a toast [text] has shown (a later screen may show its own toast right after). */
    fun waitToast(text: String) = waitUntil("toast $text") { ShadowToast.showedToast(text) }

    fun string(id: Int): String = app.getString(id)

    /** Row [i] of a list once the list shows it. */
    fun RecyclerView.row(i: Int): View {
        waitUntil("row $i") { measure(0, 0); layout(0, 0, 1000, 4000); findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun RecyclerView.texts(id: Int): List<String> {
        measure(0, 0); layout(0, 0, 1000, 4000)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull {
            findViewHolderForAdapterPosition(it)?.itemView?.findViewById<android.widget.TextView>(id)?.text?.toString()
        }
    }

    /** The map a SupportMapFragment of [host] hands out. */
    fun mapOf(host: Fragment): GoogleMap {
        var map: GoogleMap? = null
        (host.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment)
            .getMapAsync(object : OnMapReadyCallback { override fun onMapReady(googleMap: GoogleMap) { map = googleMap } })
        waitUntil("map") { map != null }
        return map!!
    }

    /** Presses a button of the alert dialog last shown (Utils.showDialog). */
    fun pressDialog(which: Int) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick()
    }

    const val YES = DialogInterface.BUTTON_POSITIVE
    const val NO = DialogInterface.BUTTON_NEGATIVE
}
