/*
 * Holds the zoneId and zoneName navigation arguments and converts them to and from a Bundle stored
 * under those same keys, so one screen can hand a zone to the next; an argument that was never set
 * reads back as "na".
 */
package org.brasabex.brasabex

import android.os.Bundle

import androidx.navigation.NavArgs

data class MobileNavigationArgs(
    val zoneId: String = "na",
    val zoneName: String = "na"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("zoneId", this.zoneId)
        result.putString("zoneName", this.zoneName)
        return result
    }

    companion object {
        /**
         * Static so Java callers can use it. An absent key yields "na", but a key stored with a
         * null value throws IllegalArgumentException, so callers must either leave a key out or
         * give it a real string.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MobileNavigationArgs {
            bundle.classLoader = MobileNavigationArgs::class.java.classLoader
            val __zoneId : String
            if (bundle.containsKey("zoneId")) {
                __zoneId = bundle.getString("zoneId") ?:
                        throw IllegalArgumentException("Argument \"zoneId\" is marked as non-null but was passed a null value.")
            } else {
                __zoneId = "na"
            }
            val __zoneName : String
            if (bundle.containsKey("zoneName")) {
                __zoneName = bundle.getString("zoneName") ?:
                throw IllegalArgumentException("Argument \"zoneName\" is marked as non-null but was passed a null value.")
            } else {
                __zoneName = "na"
            }
            return MobileNavigationArgs(__zoneId, __zoneName)
        }
    }
}
