// Stand-in for Google Maps' BitmapDescriptor and BitmapDescriptorFactory: a marker's image, either a
// bitmap or the default marker in a hue.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

class BitmapDescriptor internal constructor(val bitmap: Bitmap?, val hue: Float)

object BitmapDescriptorFactory {
    const val HUE_RED = 0f

    @JvmStatic
    fun defaultMarker(hue: Float): BitmapDescriptor = BitmapDescriptor(null, hue)

    @JvmStatic
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image, HUE_RED)
}
