/*
 * Carries the optional zone argument for the setbacks screen and converts it to and from a Bundle
 * under the key "zone". toBundle and fromBundle must agree on that key and on whether Zone is
 * stored as Parcelable or Serializable.
 */
package org.brasabex.brasabex.ui.setbacks

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.Zone

data class SetbacksFragmentArgs(
    public val zone: Zone? = null
) : NavArgs {
    public fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Zone implementing both is stored as Parcelable; if it
        // implements neither, no key is written and fromBundle later yields null.
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putParcelable("zone", this.zone as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
            result.putSerializable("zone", this.zone as Serializable?)
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SetbacksFragmentArgs {
            // The Bundle needs a class loader that can see Zone to rebuild a stored instance.
            bundle.setClassLoader(SetbacksFragmentArgs::class.java.classLoader)
            val __zone : Zone?
            if (bundle.containsKey("zone")) {
                if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||
                        Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                    __zone = bundle.get("zone") as Zone?
                } else {
                    throw UnsupportedOperationException(Zone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key gives null rather than an error, matching the default.
                __zone = null
            }
            return SetbacksFragmentArgs(__zone)
        }
    }
}
