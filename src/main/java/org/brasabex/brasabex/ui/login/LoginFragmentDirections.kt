/*
 * Builds the NavDirections for each navigation action that leaves the login screen. The
 * constructor is private, so the companion functions are the only way to get them. Actions without
 * arguments use ActionOnlyNavDirections. The forgot-password and dashboard actions are private
 * data classes that put their fields into a new Bundle each time arguments is read.
 */
package org.brasabex.brasabex.ui.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

class LoginFragmentDirections private constructor() {
  private data class ActionLoginFragmentToForgotPassFragment(
    public val email: String?
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      // The email may be null, and it is then stored in the Bundle as a null string.
      result.putString("email", this.email)
      return result
    }

    override val actionId: Int = R.id.action_loginFragment_to_forgotPassFragment
  }

  private data class ActionLoginFragmentToFragmentDashboard(
    public val fragmentName: String = "\"\"",
    public val zone: Zone? = null
  ) : NavDirections {
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("fragmentName", this.fragmentName)
      // The zone is stored as Parcelable if Zone implements Parcelable, otherwise as Serializable
      // if it implements that. If it implements neither, no zone key is added.
      if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
        result.putParcelable("zone", this.zone as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
        result.putSerializable("zone", this.zone as Serializable?)
      }
      return result
    }

    override val actionId: Int = R.id.action_loginFragment_to_fragment_dashboard
  }

  companion object {
    public fun actionLoginFragmentToSignUpFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_signUpFragment)

    public fun actionLoginFragmentToForgotPassFragment(email: String?): NavDirections =
        ActionLoginFragmentToForgotPassFragment(email)

    public fun actionLoginFragmentToChangePassFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_loginFragment_to_changePassFragment)

    /**
     * Called with no arguments, it uses the same defaults as the data class, a null zone and the
     * given default fragmentName.
     */
    public fun actionLoginFragmentToFragmentDashboard(fragmentName: String = "\"\"", zone: Zone? =
        null): NavDirections = ActionLoginFragmentToFragmentDashboard(fragmentName, zone)
  }
}
