/*
 * Converts the single zone argument between a Bundle and a typed value. toBundle writes it under
 * the key "zone" as Parcelable or Serializable, depending on which one Zone implements, and
 * fromBundle reads that same key back.
 */
package org.brasabex.brasabex.ui.adjust_setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.Zone

data class AdjustSettingsFragmentArgs(
  val zone: Zone?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
      result.putParcelable("zone", this.zone as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
      result.putSerializable("zone", this.zone as Serializable?)
    } else {
      throw UnsupportedOperationException(Zone::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AdjustSettingsFragmentArgs {
      // The bundle's class loader is set first so that the stored Zone can be rebuilt when it is
      // read back.
      bundle.classLoader = AdjustSettingsFragmentArgs::class.java.classLoader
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
        // The key must be present even though its value may be null, so a missing key throws
        // instead of defaulting.
        throw IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue")
      }
      return AdjustSettingsFragmentArgs(__zone)
    }
  }
}
