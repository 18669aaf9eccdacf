/*
 * Carries the one required navigation argument, a Zone, in and out of a Bundle under the key
 * "zone". The Zone is stored as Parcelable or Serializable, whichever its class implements.
 * fromBundle throws when the key is absent, holds null, or Zone implements neither form.
 */
package org.brasabex.brasabex.ui.add_user_zone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import org.brasabex.brasabex.data.model.Zone
import java.io.Serializable

data class AddUserZoneFragmentArgs(
  val zone: Zone
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a Zone implementing both interfaces is stored as Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
      result.putParcelable("zone", this.zone as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
      result.putSerializable("zone", this.zone as Serializable)
    } else {
      throw UnsupportedOperationException(Zone::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AddUserZoneFragmentArgs {
      // The class loader is set so that a Parcelable Zone can be rebuilt from the app's own
      // classes.
      bundle.classLoader = AddUserZoneFragmentArgs::class.java.classLoader
      val __zone : Zone?
      if (bundle.containsKey("zone")) {
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||
            Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          // bundle.get returns the stored object in either form, so a single cast covers both.
          __zone = bundle.get("zone") as Zone?
        } else {
          throw UnsupportedOperationException(Zone::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__zone == null) {
          throw IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue")
      }
      return AddUserZoneFragmentArgs(__zone)
    }
  }
}
