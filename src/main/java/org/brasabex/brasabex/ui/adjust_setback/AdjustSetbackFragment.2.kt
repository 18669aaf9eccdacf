package org.brasabex.brasabex.ui.adjust_setback

/**
 * File-private, so it does not clash with the adapter's TAG.
 */
private const val TAG = "AdjustSetbackFragment"
private const val EIGHT_BARS = 8f
private const val ONE_HOUR = "1h"
private const val SIX_HOUR = "6h"
private const val THREE_HOUR = "3h"
private const val FIFTEEN_MINUTE = "15min"
private const val THIRTY_MINUTE = "30min"
