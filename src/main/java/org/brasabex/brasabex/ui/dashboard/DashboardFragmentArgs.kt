/*
 * Navigation arguments of the dashboard: a non-null fragmentName with a default, and an optional
 * zone. They are converted to and from a Bundle under the keys fragmentName and zone.
 */
package org.brasabex.brasabex.ui.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.Zone

data class DashboardFragmentArgs(
        val fragmentName: String = "\"\"",
        val zone: Zone? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("fragmentName", this.fragmentName)
        // zone is written as Parcelable or Serializable, whichever Zone implements; if it
        // implements neither, zone is left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putSerializable("zone", this.zone as Serializable?)
        }

        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardFragmentArgs {
            // The class loader lets the bundle rebuild Zone objects.
            bundle.classLoader = DashboardFragmentArgs::class.java.classLoader
            // A fragmentName key that is present but null is rejected; an absent key falls back to
            // the same default as the constructor.
            val __fragmentName : String?
            if (bundle.containsKey("fragmentName")) {
                __fragmentName = bundle.getString("fragmentName")
                if (__fragmentName == null) {
                    throw IllegalArgumentException("Argument \"fragmentName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __fragmentName = "\"\""
            }

            val __zone : Zone?
            if (bundle.containsKey("zone")) {
                // A zone key that is present needs Zone to be Parcelable or Serializable;
                // otherwise reading it throws.
                if (Parcelable::class.java.isAssignableFrom(Zone::class.java) || Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                    __zone = bundle.get("zone") as Zone?
                } else {
                    throw UnsupportedOperationException(Zone::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __zone = null
            }

            return DashboardFragmentArgs(__fragmentName, __zone)
        }
    }
}
