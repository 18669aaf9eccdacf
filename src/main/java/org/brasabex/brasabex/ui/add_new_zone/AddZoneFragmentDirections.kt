/*
 * Builds the NavDirections for the two actions leaving the add-zone screen. The dashboard action
 * carries fragmentName and an optional Zone in its arguments Bundle, while the all-zones action
 * carries only its action id. Callers get both only through the companion factory functions, since
 * the constructor and the dashboard data class are private.
 */
package org.brasabex.brasabex.ui.add_new_zone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.Zone

class AddZoneFragmentDirections private constructor() {
    /**
     * fragmentName defaults to a two-character string of quote marks rather than an empty string,
     * and zone defaults to null.
     */
    private data class ActionAddNewZoneFragmentToNavigationDashboard2(val fragmentName: String = "\"\"", val zone: Zone? = null) : NavDirections {
        override val actionId: Int
            get() = R.id.action_addNewZoneFragment_to_navigation_dashboard2

        override val arguments: Bundle
            @SuppressWarnings("CheckResult")
            get() {
                val result = Bundle()
                result.putString("fragmentName", this.fragmentName)
                // Zone is stored with putParcelable if its class implements Parcelable, otherwise
                // with putSerializable if it implements Serializable, and is left out if neither
                // holds; a null zone is still written under the key.
                if (Parcelable::class.java.isAssignableFrom(Zone::class.java)) {
                    result.putParcelable("zone", this.zone as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(Zone::class.java)) {
                    result.putSerializable("zone", this.zone as Serializable?)
                }

                return result
            }
    }

    companion object {
        fun actionAddNewZoneFragmentToNavigationDashboard2(fragmentName: String = "\"\"", zone: Zone? = null): NavDirections {
            return ActionAddNewZoneFragmentToNavigationDashboard2(fragmentName, zone)
        }

        /**
         * This action needs no arguments, so ActionOnlyNavDirections wraps just the action id.
         */
        fun actionAddNewZoneFragmentToAllZonesFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_addNewZoneFragment_to_allZonesFragment)
    }
}
