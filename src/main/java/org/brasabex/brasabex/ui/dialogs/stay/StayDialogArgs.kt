/*
 * Carries the one required Zone argument of the stay dialog between a navigation Bundle and a
 * typed object. Both directions use the "zone" key, so toBundle and fromBundle must agree on that
 * key and on how Zone is serialized.
 */
package org.brasabex.brasabex.ui.dialogs.stay

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import org.brasabex.brasabex.data.model.Zone

data class StayDialogArgs(

        val zone: Zone) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS")

    fun toBundle(): Bundle {

        val result = Bundle()

        // Parcelable is checked first, so a Zone that implements both interfaces is stored with
        // putParcelable. A Zone that implements neither makes toBundle throw instead of returning
        // a Bundle.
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

        @JvmStatic fun fromBundle(bundle: Bundle): StayDialogArgs {

            // Setting the class loader lets the Bundle rebuild the app's Zone class when it reads
            // the stored value back.
            bundle.classLoader = StayDialogArgs::class.java.classLoader

            val __zone : Zone?

            if (bundle.containsKey("zone")) {

                if (Parcelable::class.java.isAssignableFrom(Zone::class.java) ||

                        Serializable::class.java.isAssignableFrom(Zone::class.java)) {

                    __zone = bundle.get("zone") as Zone?

                } else {

                    throw UnsupportedOperationException(Zone::class.java.name +

                            " must implement Parcelable or Serializable or must be an Enum.")

                }

                // A missing key and a key holding null fail with different
                // IllegalArgumentException messages, so no StayDialogArgs is built without a zone.
                if (__zone == null) {

                    throw IllegalArgumentException("Argument \"zone\" is marked as non-null but was passed a null value.")

                }

            } else {

                throw IllegalArgumentException("Required argument \"zone\" is missing and does not have an android:defaultValue")

            }

            return StayDialogArgs(__zone)

        }

    }

}
