/*
 * Carries the latitude, longitude and fragmentName strings between navigation destinations as a
 * Bundle. toBundle writes each value under its own key. fromBundle reads them back in that fixed
 * order and throws IllegalArgumentException at the first key that is absent or holds null, so a
 * Bundle produced by toBundle turns back into an equal instance.
 */
package org.brasabex.brasabex.ui.add_new_zone

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * All three values are required and non-null. Coordinates stay as strings, so nothing here parses
 * them or checks their range.
 */
data class AddZoneFragmentArgs (val latitude: String, val longitude: String, val fragmentName: String) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("latitude", this.latitude)
        bundle.putString("longitude", this.longitude)
        bundle.putString("fragmentName", this.fragmentName)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddZoneFragmentArgs {
            // Setting the class loader before any read makes the Bundle unparcel its contents with
            // this class's loader.
            bundle.classLoader = AddZoneFragmentArgs::class.java.classLoader
            // The checks are nested, so the first failure ends parsing; for example, a bundle
            // holding only longitude reports latitude as missing.
            if (!bundle.containsKey("latitude")) {
                throw IllegalArgumentException("Required argument \"latitude\" is missing and does not have an android:defaultValue")
            } else {
                val latitude = bundle.getString("latitude")
                // containsKey alone is not enough, because a key explicitly put with a null value
                // passes the presence test, so the value itself is checked too.
                if (latitude == null) {
                    throw IllegalArgumentException("Argument \"latitude\" is marked as non-null but was passed a null value.")
                } else if (!bundle.containsKey("longitude")) {
                    throw IllegalArgumentException("Required argument \"longitude\" is missing and does not have an android:defaultValue")
                } else {
                    val longitude = bundle.getString("longitude")
                    if (longitude == null) {
                        throw IllegalArgumentException("Argument \"longitude\" is marked as non-null but was passed a null value.")
                    } else if (!bundle.containsKey("fragmentName")) {
                        throw IllegalArgumentException("Required argument \"fragmentName\" is missing and does not have an android:defaultValue")
                    } else {
                        val fragmentName = bundle.getString("fragmentName")
                        return if (fragmentName == null) {
                            throw IllegalArgumentException("Argument \"fragmentName\" is marked as non-null but was passed a null value.")
                        } else {
                            AddZoneFragmentArgs(latitude, longitude, fragmentName)
                        }
                    }
                }
            }
        }
    }
}
