/*
 * Carries the required zoneUid navigation argument for the vacancy scheduler and converts it to
 * and from a Bundle under the key "zoneUid".
 */
package org.brasabex.brasabex.ui.vacancy_scheduler

import android.os.Bundle

import androidx.navigation.NavArgs

data class VacancySchedulerFragmentArgs(
  val zoneUid: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("zoneUid", this.zoneUid)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VacancySchedulerFragmentArgs {
      // The class loader is set on the bundle before any of its values are read.
      bundle.setClassLoader(VacancySchedulerFragmentArgs::class.java.classLoader)
      val __zoneUid : String?
      if (bundle.containsKey("zoneUid")) {
        __zoneUid = bundle.getString("zoneUid")
        if (__zoneUid == null) {
          throw IllegalArgumentException("Argument \"zoneUid\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"zoneUid\" is missing and does not have an android:defaultValue")
      }
      return VacancySchedulerFragmentArgs(__zoneUid)
    }
  }
}
