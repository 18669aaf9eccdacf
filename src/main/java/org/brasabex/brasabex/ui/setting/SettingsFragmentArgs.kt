/*
 * Carries the nullable Zone navigation argument for the settings screen to and from a Bundle under
 * the key "zone". It picks Parcelable or Serializable storage by checking at runtime which
 * interface Zone implements, and throws if Zone implements neither.
 */
package org.brasabex.brasabex.ui.setting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.Zone

data class SettingsFragmentArgs(
  val zone: Zone?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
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
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // The class loader is set so that a Parcelable Zone can be rebuilt from the bundle's
      // contents.
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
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
        throw IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue")
      }
      return SettingsFragmentArgs(__zone)
    }
  }
}
