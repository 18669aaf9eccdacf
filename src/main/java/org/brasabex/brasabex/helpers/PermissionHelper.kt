package org.brasabex.brasabex.helpers

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

/**
 * Reports through the listener whether ACCESS_FINE_LOCATION is granted, asking the user first
 * when it is not. Asking needs the context to be an activity (a fragment's requireContext() is);
 * with any other context a missing permission is reported as denied.
 */
class PermissionHelper(
    private val context: Context,
    private val listener: PermissionHelperListener
) {

    interface PermissionHelperListener {
        fun permissionCallback(isGranted: Boolean)
    }

    fun requestLocationPermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
        ) {
            listener.permissionCallback(true)
            return
        }
        val activity = context as? ComponentActivity
        if (activity == null) {
            listener.permissionCallback(false)
            return
        }
        // Registered without a lifecycle, so it can be asked at any time (onStart included); it
        // is unregistered once the answer arrives.
        lateinit var launcher: ActivityResultLauncher<String>
        launcher = activity.activityResultRegistry.register(
            REQUEST_KEY,
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            launcher.unregister()
            listener.permissionCallback(isGranted)
        }
        launcher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    companion object {
        private const val REQUEST_KEY = "PermissionHelper.location"
    }
}
