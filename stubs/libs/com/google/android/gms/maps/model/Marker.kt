// Stand-in for Google Maps' Marker and MarkerOptions: a marker the map keeps, and how to make one.
package com.google.android.gms.maps.model

class Marker internal constructor(
    var position: LatLng,
    val isDraggable: Boolean,
    val icon: BitmapDescriptor?,
) {
    /** Anything the app attaches to the marker. */
    var tag: Any? = null
}

class MarkerOptions {
    internal var positionValue = LatLng(0.0, 0.0)
    internal var draggableValue = false
    internal var iconValue: BitmapDescriptor? = null

    fun position(latLng: LatLng): MarkerOptions {
        positionValue = latLng
        return this
    }

    fun draggable(draggable: Boolean): MarkerOptions {
        draggableValue = draggable
        return this
    }

    /** null keeps the default marker. */
    fun icon(icon: BitmapDescriptor?): MarkerOptions {
        iconValue = icon
        return this
    }
}
