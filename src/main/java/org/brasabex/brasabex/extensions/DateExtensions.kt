/*
 * Turns a Date into the ISO-8601 text DateUtils produces by first wrapping it in a Calendar.
 */
package org.brasabex.brasabex.extensions

import java.util.Calendar
import java.util.Date

import org.brasabex.brasabex.utils.DateUtils

/**
 * UTC ISO-8601 as DateUtils.ISO_FORMAT, e.g. "2024-05-01T14:30:00Z".
 */
fun getIso8601(date: Date): String =
    DateUtils.convertCalendarToIsoFormat(Calendar.getInstance().apply { time = date })

val Date.iso8601: String
    /**
     * Java sees this getter as iso8601Of(date).
     */
    @JvmName("iso8601Of")
    get() = getIso8601(this)
