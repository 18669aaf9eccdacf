package org.brasabex.brasabex.utils

import android.app.Activity
import android.content.Context
import android.location.LocationManager
import android.util.Log
import android.widget.Toast
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import org.brasabex.brasabex.R

/**
 * context must be an Activity: turnOnGPS casts it, and any other Context throws ClassCastException
 * there.
 */
class GPSUtils(context: Context) {
    private val TAG = "GPS"
    private val mContext: Context
    private var mLocationManager: LocationManager? = null
    private var mSettingClient: SettingsClient? = null
    private var mLocationRequest: LocationRequest? = null
    private var mLocationSettingsRequest: LocationSettingsRequest? = null

    /*
     * Required to get some information from the activity calling this class, such as isFinishing(), SenderIntentException
     * etc.
     * */
    fun turnOnGPS() {
        // Does nothing when the GPS provider is already on or no LocationManager is available.
        if (mLocationManager != null && !mLocationManager!!.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            if (mSettingClient != null) {
                // Both listeners are bound to the activity, so they are dropped when that activity
                // stops.
                mSettingClient!!.checkLocationSettings(mLocationSettingsRequest)?.addOnSuccessListener(
                    mContext as Activity
                ) {
                    Log.d(TAG, "turnOnGPS: Already Enabled")
                }?.addOnFailureListener(mContext as Activity) { e ->
                    if ((e as ApiException).statusCode == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                        try {
                            val resolvableApiException = e as ResolvableApiException
                            // Shows the system dialog. Its outcome returns to the activity's
                            // result callback with Constants.GPS_CODE.
                            resolvableApiException.startResolutionForResult(
                                mContext as Activity,
                                Constants.GPS_CODE
                            )
                        } catch (ex: Exception) {
                            Log.d(TAG, "turnOnGPS: Unable to start default functionality of GPS")
                        }
                    } else if (e.statusCode == LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE) {
                        val errMsg = mContext.getString(R.string.location_settings_inadequate)
                        Log.e(TAG, errMsg)
                        Toast.makeText(mContext, errMsg, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    init {
        mContext = context
        mLocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        mSettingClient = LocationServices.getSettingsClient(context)
        mLocationRequest = LocationRequest.create()
        mLocationRequest?.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // No updates are requested in this class. The request only feeds the settings check, so
        // these rates just state the accuracy being checked.
        mLocationRequest?.interval = 1000 // Defines the rate in milliseconds at which your app prefers to receive location updates.
        mLocationRequest?.fastestInterval =
            500 // Explicitly sets the fastest rate for active location updates in milliseconds.
        // Some location settings may be not satisfied like request permission to change settings and setting is not possible in some cases.
        if (mLocationRequest != null) {
            val builder = LocationSettingsRequest.Builder()
            builder.addLocationRequest(mLocationRequest!!)
            mLocationSettingsRequest = builder.build()
        }
    }
}
