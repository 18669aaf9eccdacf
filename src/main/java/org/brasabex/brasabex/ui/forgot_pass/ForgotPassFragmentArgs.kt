/*
 * Carries this screen's one nullable email argument and converts it to and from a Bundle under the
 * key "email".
 */
package org.brasabex.brasabex.ui.forgot_pass

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPassFragmentArgs(
    val email: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("email", this.email)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPassFragmentArgs {
            bundle.classLoader = ForgotPassFragmentArgs::class.java.classLoader
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            return ForgotPassFragmentArgs(__email)
        }
    }
}
