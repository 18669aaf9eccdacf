package org.brasabex.brasabex.ui.dialogs.adjustment

const val OFFSET_TEMPERATURE_DEFAULT_VALUE = 1.0f
const val OUTDOOR_TEMPERATURE_DEFAULT_VALUE = 0.0f
/**
 * Equal to the indoorTemperature default in AdjustmentBottomSheetArgs.
 */
const val INDOOR_TEMPERATURE_DEFAULT_VALUE = 21.0f
const val INDOOR_TEMPERATURE_NOT_AVAILABLE = 0.0f
private const val TAG = "AdjustmentBottomSheet"
