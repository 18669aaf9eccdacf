package org.brasabex.brasabex.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import org.json.JSONException
import org.json.JSONObject

import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

/**
 * Shows a failed call as a toast: the no-internet message for a network error, else the server's
 * "detail" or "message", or the first message of a field's list (such as non_field_errors), or the
 * whole error body; else the status code.
 */
fun Fragment.handleApiError(failure: RetrofitResource.Failure) {
    val context = context ?: return
    val errorBody = failure.errorBody?.string()
    val message = when {
        failure.isNetworkError -> getString(R.string.no_internet_message)
        !errorBody.isNullOrBlank() -> serverMessage(errorBody)
        failure.errorCode != null -> "${Constants.SOMETHING_WENT_WRONG} (${failure.errorCode})"
        else -> Constants.SOMETHING_WENT_WRONG
    }
    Utils.showToast(context, message)
}

@JvmName("handleApiErrorOf")
fun handleApiError(fragment: Fragment, failure: RetrofitResource.Failure) =
    fragment.handleApiError(failure)

private fun serverMessage(errorBody: String): String = try {
    val json = JSONObject(errorBody)
    val fieldMessage = json.keys().asSequence().mapNotNull { json.optJSONArray(it)?.optString(0) }.firstOrNull()
    json.optString("detail", json.optString("message", fieldMessage ?: errorBody))
} catch (e: JSONException) {
    errorBody
}

fun Fragment.launchFragment(directions: NavDirections, navOptions: NavOptions? = null) {
    findNavController().navigate(directions, navOptions)
}

@JvmName("launchFragmentOf")
fun launchFragment(fragment: Fragment, directions: NavDirections, navOptions: NavOptions? = null) =
    fragment.launchFragment(directions, navOptions)
