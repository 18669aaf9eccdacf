// Stand-in for Google Maps' GoogleMap (the renderer is not rebuilt): keeps the markers, the camera
// and the listeners the app sets; draws nothing. clickMarker and dragMarker play the user's marker
// gestures, for a test or a host, through the listeners set.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

class GoogleMap internal constructor() {

    interface OnMarkerClickListener {
        /** true consumes the click; false lets the map centre the camera on the marker. */
        fun onMarkerClick(marker: Marker?): Boolean
    }

    interface OnMarkerDragListener {
        fun onMarkerDragStart(marker: Marker?)
        fun onMarkerDrag(marker: Marker?)
        fun onMarkerDragEnd(marker: Marker?)
    }

    private val markerList = ArrayList<Marker>()
    private var markerClickListener: OnMarkerClickListener? = null
    private var markerDragListener: OnMarkerDragListener? = null

    /** The markers on the map, in the order added. */
    val markers: List<Marker> get() = markerList.toList()

    /** Where the camera looks (null before the first camera move) and its zoom. */
    var cameraTarget: LatLng? = null
        private set
    var cameraZoom = 0f
        private set

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        markerClickListener = listener
    }

    fun setOnMarkerDragListener(listener: OnMarkerDragListener?) {
        markerDragListener = listener
    }

    fun addMarker(options: MarkerOptions): Marker {
        val marker = Marker(options.positionValue, options.draggableValue, options.iconValue)
        markerList.add(marker)
        return marker
    }

    fun animateCamera(update: CameraUpdate) {
        cameraTarget = update.target
        cameraZoom = update.zoom
    }

    /** Removes every marker. */
    fun clear() {
        markerList.clear()
    }

    /** A tap on [marker]: returns what the click listener returned. */
    fun clickMarker(marker: Marker): Boolean {
        val consumed = markerClickListener?.onMarkerClick(marker) ?: false
        if (!consumed) cameraTarget = marker.position
        return consumed
    }

    /** A drag of a draggable [marker] to [to]: start, move, end reported to the drag listener. */
    fun dragMarker(marker: Marker, to: LatLng) {
        if (!marker.isDraggable) return
        markerDragListener?.onMarkerDragStart(marker)
        marker.position = to
        markerDragListener?.onMarkerDrag(marker)
        markerDragListener?.onMarkerDragEnd(marker)
    }
}
