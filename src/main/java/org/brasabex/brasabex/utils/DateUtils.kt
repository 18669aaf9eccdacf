package org.brasabex.brasabex.utils

import android.annotation.SuppressLint
import android.util.Log
import java.sql.Timestamp
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

private const val TAG = "DateUtils"

object DateUtils {

    // date formats
    const val ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    const val ISO_FORMAT2 = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val DEFAULT_DATE_FORMAT = "dd MMM yyyy HH:mm"
    const val dd_MMM_YYYY_HH_mm = "dd MMM yyyy HH:mm"
    const val HH_MM = "HH:mm"

    const val YYYY_MM_DD = "yyyy-MM-dd"
    const val EEE_HH_MM = "EEE HH:mm"

    val todayDate: String
        get() {
            val calendar = Calendar.getInstance()
            // Uses the device time zone, for example "23-11-2018".
            val formatter = SimpleDateFormat("dd-MM-yyyy")
            return formatter.format(calendar.time)
        }

    val currentTimeStamp: String
        get() {
            // Epoch milliseconds as a decimal string.
            return System.currentTimeMillis().toString()
        }
    const val dd_MM_YYYY = "dd-MM-yyyy"
    val currentTimeInIso: String
        get() {
            val formattedDate = SimpleDateFormat(ISO_FORMAT, Locale.getDefault())
            // The zone is forced to UTC so the literal 'Z' in ISO_FORMAT is true, for example
            // "2018-11-23T20:24:33Z".
            formattedDate.timeZone = TimeZone.getTimeZone("UTC")
            return formattedDate.format(Date())
        }

    const val dd_MM_YYYY_HH_mm = "dd-MM-yyyy HH:mm"

    /**
     *  Generates the calendar object for today
     *  adds set minutes to start time
     * @return time
     * @return ""
     */
    fun addMinutes(minute: Int): String {
        try {
            val now = Timestamp(Date().time)
            val calendar = Calendar.getInstance() // creates calendar
            calendar.timeInMillis = now.time // sets calendar time
            calendar.add(Calendar.MINUTE, minute)
            val temp = Timestamp(calendar.time.time)
            val tempSdf = SimpleDateFormat("HH:mm")
            return tempSdf.format(temp)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * @param calendar
     * used to convert the calendar time to ISO datetime format
     */
    fun convertCalendarToIsoFormat(calendar: Calendar): String {
        val isoFormatTime = SimpleDateFormat(ISO_FORMAT)
        isoFormatTime.timeZone = TimeZone.getTimeZone("UTC")
        return isoFormatTime.format(calendar.time)
    }

    /**
     * Get date in different format such as HH:MM and MM:MM-MM
     *
     * @param strDate date in string
     * @param requiredDateFormat output date format
     * @return formatted date, or "" if it can't be parsed
     */
    fun formatDate(strDate: String, requiredDateFormat: String = DEFAULT_DATE_FORMAT): String {

        Log.d(TAG, "trimDate: strDate $strDate")
        // Both server shapes are cut to one form so a single ISO_FORMAT pattern parses them. An
        // empty input stays "", fails to parse and yields "".
        val trimmedDateString = trimDate(strDate)
        Log.d(TAG, "trimDate: trimmedDateString $trimmedDateString")
        val isoFormatTime = SimpleDateFormat(ISO_FORMAT)

        //Parsing the server date
        isoFormatTime.timeZone = TimeZone.getTimeZone("UTC")
        return try {
            val serverDate = isoFormatTime.parse(trimmedDateString)

            // convert UTC to local time
            // A new formatter uses the device's default zone, so the UTC instant prints as local
            // time.
            val printableFormat = SimpleDateFormat(requiredDateFormat)

            // printing the converted server date to device timezone date
            printableFormat.format(serverDate)


        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * get the current date for the string date (according to passed date format)
     * @param strDate input date String
     * @return the calendar instance
     */
    @SuppressLint("SimpleDateFormat")
    fun getCalendarInstanceFromStrDate(
        strDate: String,
        dateFormat: String = DEFAULT_DATE_FORMAT
    ): Calendar {
        val date: Calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
        // The ISO pattern reads the server's UTC text, as formatDate does.
        if (dateFormat == ISO_FORMAT) sdf.timeZone = TimeZone.getTimeZone("UTC")
        // Throws ParseException when strDate does not match dateFormat. Locale.ENGLISH lets month
        // names such as "Nov" parse whatever the device language.
        date.time = sdf.parse(strDate)
        return date
    }

    /**
     * Get the trimmed date from string
     *
     * @param strDate String date
     * @return trimmed date
     */
    private fun trimDate(strDate: String): String {
        if (strDate == "")
            return strDate
        //Parent date : 2018-11-23T20:24:33.27Z
        //Zombie date : 2020-11-07T06:00:00+0000
        return strDate.take(19) + "Z"
    }

    /**
    get date of n number of days from current date
    example 1 then provides next date
    @param numberDay n number absolute of date
    @return date in format dd-mm-yyyy
     */

    fun getNextNthDayFromCurrentDay(numberDay: Int): String {
        val dateFormat: DateFormat = SimpleDateFormat("dd-MM-yyyy")
        val cal: Calendar = Calendar.getInstance()
        // A negative value goes back in time. Month and year rollover is handled by Calendar.
        cal.add(Calendar.DATE, numberDay)
        return dateFormat.format(cal.getTime())
    }

    /**
     * Calander instance for next day of week
     * @param dow day of the week
     * @return Calander time
     */
    fun nextDayOfWeek(dow: Int): Calendar {
        val date = Calendar.getInstance()
        // dow uses Calendar.DAY_OF_WEEK numbering. The result is always 1 to 7 days ahead and
        // never today. For example, today Wednesday (4) and dow Monday (2) give diff -2, so 5 days
        // are added. The time of day is kept.
        val diff = dow - date[Calendar.DAY_OF_WEEK]
        date.add(Calendar.DAY_OF_MONTH, if (diff <= 0) diff + 7 else diff)
        return date
    }

    /**
     * check if given date is older than today date
     * @param strDate date to be checked
     */
    @Throws(ParseException::class)
    fun isOutDated(strDate: String): Boolean {
        val sdf = SimpleDateFormat("dd-MM-yyyy")
        val date = sdf.parse(strDate)
        val dateCurrent = Date()

        // strDate parses to local midnight, so a date equal to today already returns true.
        return dateCurrent.after(date)
    }

    fun getTimeStampFromDate(date: Date): String {
        // Timestamp.toString gives "yyyy-mm-dd hh:mm:ss.fffffffff" in the device zone.
        val timeStamp = Timestamp(date.time)
        return timeStamp.toString()
    }

}
