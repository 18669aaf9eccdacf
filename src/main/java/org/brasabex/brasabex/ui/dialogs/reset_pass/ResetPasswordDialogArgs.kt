/*
 * Moves the reset dialog's one required argument, the e-mail, in and out of a Bundle under the key
 * "email". toBundle writes it, and fromBundle reads it back. fromBundle rejects a missing key or a
 * stored null with IllegalArgumentException.
 */
package org.brasabex.brasabex.ui.dialogs.reset_pass

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The e-mail the reset token was requested for; required.
 */
data class ResetPasswordDialogArgs(
    val email: String
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResetPasswordDialogArgs {
            bundle.classLoader = ResetPasswordDialogArgs::class.java.classLoader
            val __email: String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return ResetPasswordDialogArgs(__email)
        }
    }
}
