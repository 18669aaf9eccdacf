/*
 * Holds the required Zone argument for the zone detail screen and moves it into and out of a
 * Bundle under the key "zone". toBundle chooses between putParcelable and putSerializable by
 * checking at runtime which interface Zone implements. fromBundle reads the value back with a
 * cast. Both methods throw UnsupportedOperationException if Zone implements neither interface.
 * fromBundle also throws IllegalArgumentException when the key is missing or holds null.
 */
package org.brasabex.brasabex.ui.zone_detail

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

import org.brasabex.brasabex.data.model.Zone

data class ZoneDetailFragmentArgs(
  val zone: Zone
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Zone that implements both interfaces is stored as
    // Parcelable.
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
    fun fromBundle(bundle: Bundle): ZoneDetailFragmentArgs {
      // The Bundle needs the app's class loader to unmarshal the Zone class when it reads the
      // value.
      bundle.classLoader = ZoneDetailFragmentArgs::class.java.classLoader
      val __zone : Zone?
      if (bundle.containsKey("zone")) {
        if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||
            Serializable::class.java.isAssignableFrom(Zone::class.java)) {
          // The cast is to a nullable type, so a stored null gets through here and is rejected by
          // the check that follows.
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
      return ZoneDetailFragmentArgs(__zone)
    }
  }
}
