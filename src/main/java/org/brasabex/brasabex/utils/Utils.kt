/*
 * Groups stateless Android helpers for UI feedback (toasts, snackbars, dialogs), image loading
 * through Glide, network and location checks, unit conversion, geocoding, map marker icons and
 * persisting AdaptationModel lists. Most helpers stand alone and take everything they need as
 * arguments or from system services. saveAdaptationList and getAdaptationList form a pair: one
 * writes each model as a Gson JSON string into TinyDB under a key, and the other reads that key
 * back and parses it. showEnableLocationSetting hands its outcome back to the calling activity
 * under Constants.GPS_CODE. bitmapDescriptorFromVector builds on convertDpToPixel.
 */
package org.brasabex.brasabex.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_WIFI
import android.net.Network
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat

import com.bumptech.glide.Glide
import com.github.twocoffeesoneteam.glidetovectoryou.GlideToVectorYou
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson

import java.sql.Timestamp
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.brasabex.brasabex.R
import org.brasabex.brasabex.data.model.AdaptationModel

/**
 * A singleton with no fields, so calls share no state beyond what AppConfig, TinyDB and the system
 * services hold.
 */
object Utils {

    fun isUserLoggedIn():Boolean {
        // Any non-empty auth token counts as logged in, whether or not the server still accepts
        // it.
        return AppConfig.authToken != ""
    }

    fun showLog(tag: String, message: String){
        Log.d(tag, message)
    }

    fun showToast(context: Context, message: String){
        // An empty message is dropped silently, so callers can pass possibly blank server text
        // without checking it.
        if(message.isNotEmpty())
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showSnackBar(activity: Activity, message: String){
        // The integer duration is in milliseconds, so the bar stays up for 1100 ms, shorter than
        // LENGTH_SHORT.
        Snackbar.make(activity.findViewById(android.R.id.content), message, 1100).show()
    }

    fun showNoNetworkSnackBar(activity: Activity): Snackbar{
        // The snackbar is returned without being shown; because it is indefinite, the caller must
        // call show() and later dismiss() when the connection returns.
        return Snackbar.make(activity.findViewById(android.R.id.content),
            activity.getString(R.string.no_internet_message),
            Snackbar.LENGTH_INDEFINITE)
    }

    fun round(value: Float, precision: Int): Float{
        // A zero or negative precision rounds to the nearest whole number, for example 2.5 becomes
        // 3.0.
        if(precision <= 0)
            return Math.round(value).toFloat()
        val shift = Math.pow(10.0, precision.toDouble()).toFloat()
        // Math.round on a Float returns an Int, and dividing by the Float shift gives a Float
        // again, for example 3.14159 with precision 2 gives 314 / 100 = 3.14.
        return Math.round(value * shift) / shift
    }

    fun loadImage(
        context: Context,
        imageUrl: String?,
        imageView: ImageView,
        placeHolder: Int = R.drawable.im_placeholder,
        errorImage: Int = R.drawable.im_placeholder) {
        if(imageUrl != null) {
            Glide.with(context)
                .load(imageUrl)
                .placeholder(placeHolder)
                .error(errorImage)
                .into(imageView)
        } else{
            // A null URL always shows im_placeholder and ignores the placeHolder and errorImage
            // arguments.
            Glide.with(context)
                .load(R.drawable.im_placeholder)
                .into(imageView)
        }
    }

    fun loadImage(
        context: Context,
        bitmap: Bitmap?,
        imageView: ImageView,
        placeHolder: Int = R.drawable.im_placeholder,
        errorImage: Int = R.drawable.im_placeholder) {
            // A null bitmap goes to Glide unchanged, and Glide then shows the error or placeholder
            // drawable.
            Glide.with(context)
                .load(bitmap)
                .placeholder(placeHolder)
                .error(errorImage)
                .into(imageView)
    }

    fun loadSvgImage(
        context: Context,
        imageUrl: String,
        imageView: ImageView) {
        // Uses GlideToVectorYou because plain Glide cannot decode SVG; the string is parsed as a
        // Uri, so it must be a full URL.
        GlideToVectorYou.init()
            .with(context)
            .load(Uri.parse(imageUrl), imageView)
    }

    fun hasInternetConnection(application: Application): Boolean {
        val connectivityManager = application
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // From API 23 onward the check uses NetworkCapabilities, and older devices fall back to
        // the NetworkInfo type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork: Network = connectivityManager.activeNetwork ?: return false
            val capabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
            // A network counts as connected only if it uses WiFi, cellular or ethernet transport;
            // any other transport returns false. This tests for a link, not for working internet
            // access.
            return when {
                capabilities.hasTransport(TRANSPORT_WIFI) -> true
                capabilities.hasTransport(TRANSPORT_CELLULAR) -> true
                capabilities.hasTransport(TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo ?: return false
            return when(activeNetworkInfo.type){
                TYPE_WIFI -> true
                TYPE_MOBILE -> true
                TYPE_ETHERNET -> true
                else -> false
            }
        }
    }

    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(android.content.Context.LOCATION_SERVICE) as LocationManager
        // Reads the system location master switch through the compat helper, so the result matches
        // across API levels.
        return LocationManagerCompat.isLocationEnabled(locationManager)
    }

    fun showEnableLocationSetting(activity: Activity) {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client: SettingsClient = LocationServices.getSettingsClient(activity)
        // Asks Play services whether current settings allow a high-accuracy location request.
        val task: Task<LocationSettingsResponse> = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener { locationSettingsResponse ->
            // All location settings are satisfied. The client can initialize
            // location requests here.
            val states = locationSettingsResponse.locationSettingsStates
            if (states.isLocationPresent) {
            }
        }
        // Only a resolvable failure opens the system dialog, and the user's answer reaches the
        // activity under Constants.GPS_CODE. Any other failure ends without feedback.
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException){
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    exception.startResolutionForResult(activity, Constants.GPS_CODE)

                } catch (sendEx: IntentSender.SendIntentException) {
                    // Ignore the error.
                }
            }
        }
    }


    fun showMessageDialog(
        context: Context,
        title: String,
        msg: String
    ) : AlertDialog
    {
        val alertDialogBuilder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(true)
            .setPositiveButton(context.getString(R.string.ok)) { dialog, id ->
                dialog.dismiss()
            }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        // The dialog is shown before it is returned, so callers get a live handle they can dismiss
        // later.
        return alertDialog
    }

    fun showDialog(
        context: Context,
        title: String,
        msg: String,
        positiveBtnClickListener: DialogInterface.OnClickListener
    ) : AlertDialog
    {
        val alertDialogBuilder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(true)
            .setPositiveButton(context.getString(R.string.ok),positiveBtnClickListener)
            .setNegativeButton(context.getString(R.string.cancel)) { dialog, id ->
                dialog.dismiss()
            }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        return alertDialog
    }

    /**
     * Button labels default to literal strings rather than string resources, so they are not
     * translated unless callers pass their own.
     */
    fun showDialog(
        context: Context,
        title: String,
        msg: String,
        positiveBtnClickListener: (dialog: DialogInterface , id: Int) -> Unit,
        negativeBtnClickListener: (dialog: DialogInterface , id: Int) -> Unit,
        touchCancel: Boolean = true,
        positiveTitle: String = "Ok",
        negativeTitle: String = "Cancel"
    ) : AlertDialog
    {
        val alertDialogBuilder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(msg)
            .setCancelable(touchCancel)
            .setPositiveButton(positiveTitle) {dialog, id ->
                positiveBtnClickListener(dialog, id)
            }
            .setNegativeButton(negativeTitle) { dialog, id ->
                negativeBtnClickListener(dialog, id)
            }

        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
        return alertDialog
    }

    @SuppressLint("SimpleDateFormat")
    fun getCurrentTime(): String{
        val today = Date().time
        var calendar:Calendar = Calendar.getInstance()
        calendar.timeInMillis = today;
        val today_timestamp: Timestamp = Timestamp(calendar.time.time)
        // Formats the current moment as a 24-hour clock in the device time zone, for example
        // "14:05". The Calendar and Timestamp steps keep the same milliseconds.
        return SimpleDateFormat("HH:mm").format(today_timestamp)
    }

    fun isValidEmail(target: CharSequence):Boolean {
        // Empty input returns false without running the pattern.
        return if (TextUtils.isEmpty(target)) {
            false
        } else {
            Patterns.EMAIL_ADDRESS.matcher(target).matches()
        }
    }

    /**
     * Returns the index of the first equal element, so with duplicates the earliest one wins; -1
     * means not found.
     */
    fun getPositionOfListItem(list : List<String>, item : String) : Int {
        for (i in list.indices){
            if (list[i] == item)
                return i
        }
        return -1
    }

    fun EditText.transformIntoDatePicker(context: Context, format: String, maxDate: Date? = null) {
        // Turning off focus keeps the soft keyboard from opening, so a tap only triggers the click
        // listener that shows the picker.
        isFocusableInTouchMode = false
        isClickable = true
        isFocusable = false

        // This calendar is shared by every click on the same field, so the picker reopens on the
        // last chosen date instead of today.
        val myCalendar = Calendar.getInstance()
        val onDateSetListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

                // A fixed UK locale keeps month and day names in English whatever the device
                // language.
                val sdf = SimpleDateFormat(format, Locale.UK)
                setText(sdf.format(myCalendar.time))
            }

        setOnClickListener {
            DatePickerDialog(context, onDateSetListener, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH)).run {
                // no dates after maxDate can be picked
                if(maxDate != null)
                    // When maxDate is set, later dates are greyed out in the picker.
                    datePicker.maxDate = maxDate.time
                show()
            }
        }
    }

    fun saveAdaptationList(context: Context, key: String?, adaptationList: ArrayList<AdaptationModel>) {
        TinyDB(context).checkForNullKey(key)
        val gson = Gson()
        val stringList: MutableList<String> = java.util.ArrayList()
        for (adaptation in adaptationList) {
            stringList.add(gson.toJson(adaptation)) // Converting object to JSON string
        }
        // The cast works because stringList was built as a java.util.ArrayList.
        TinyDB(context).putListString(key, stringList as java.util.ArrayList<String>)
    }

    /**
     * Returns a new list in stored order. The code shown never returns null despite the nullable
     * type, and a string that is not valid JSON makes Gson throw.
     */
    fun getAdaptationList(context: Context,key: String) : java.util.ArrayList<AdaptationModel>? {
        val gson = Gson()
        val jsonList: java.util.ArrayList<String> = TinyDB(context).getListString(key)
        val newList: java.util.ArrayList<AdaptationModel> = java.util.ArrayList()
        for (jsonInString in jsonList) {
            // Converting JSON string to Object
            val adaptation: AdaptationModel =
                gson.fromJson(jsonInString,
                    AdaptationModel::class.java)
            newList.add(adaptation)
        }
        return newList
    }

    fun convertDpToPixel(context: Context, dp: Float): Float {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // DENSITY_DEFAULT is 160, so on a 480 dpi screen the factor is 3 and 24 dp becomes 72 px.
        return dp * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun convertPixelsToDp(context: Context, px: Float): Float {
        val metrics: DisplayMetrics = context.resources.displayMetrics
        // Inverse of convertDpToPixel: 72 px at 480 dpi gives 24 dp.
        return px / (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun convertPixelsToSp(context: Context, px: Float): Float {
        // scaledDensity includes the user's font size setting, so the result follows text scaling
        // as well as screen density.
        val scaledDensity: Float = context.resources.displayMetrics.scaledDensity
        return px / scaledDensity
    }

    fun getAddressFromLatLng(context: Context, latitude: Double, longitude: Double): String{
        val geocoder: Geocoder
        val addresses: List<Address>
        geocoder = Geocoder(context, Locale.getDefault())
        return try{
            // An empty or null result, or a geocoder I/O failure, throws here or on the next line,
            // and the catch turns it into an empty string.
            addresses = geocoder.getFromLocation(latitude, longitude, 1) // Here 1 represent max location result to returned
            addresses[0].getAddressLine(0).toString()
        }
        catch (e: Exception){
            e.printStackTrace()
            ""
        }
    }

    fun bitmapDescriptorFromVector(context: Context, vectorDrawableResourceId:Int): BitmapDescriptor? {
        val vectorDrawable = ContextCompat.getDrawable(context, vectorDrawableResourceId)
        // The icon is a 24 dp square, for example 72 by 72 pixels on a 480 dpi screen.
        val height = convertDpToPixel(context, 24f).toInt()
        val width = convertDpToPixel(context, 24f).toInt()
        // Throws if the resource id does not resolve to a drawable.
        vectorDrawable!!.setBounds(
            0,
            0,
            width,
            height
        )
        // Draws the vector onto an ARGB bitmap because map markers accept only bitmap descriptors.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    public fun getWeekdayFromName(weekdayName:String): Int {
        // Matching is exact and case-sensitive. Each weekday accepts its English name or one
        // alternative spelling, and any other name returns 7.
        return when(weekdayName) {
            "Sunday", "Sun daag" -> Constants.SUNDAY_CODE
            "Monday", "moon daag" -> Constants.MONDAY_CODE
            "Tuesday", "Tees daag" -> Constants.TUESDAY_CODE
            "Wednesday", "oons daag" -> Constants.WEDNESDAY_CODE
            "Thursday", "toosh daag" -> Constants.THURSDAY_CODE
            "Friday", "fraah daag" -> Constants.FRIDAY_CODE
            "Saturday", "lur daag" -> Constants.SATURDAY_CODE
            else -> 7
        }
    }

    fun View.changeBackgroundDrawableColor(color: Int) {
        (background as GradientDrawable).apply {
            // Throws if the background is null or is not a GradientDrawable, so use this only on
            // views whose background is a shape drawable.
            setColor(color)
        }
    }
}
