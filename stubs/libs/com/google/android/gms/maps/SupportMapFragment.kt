// Stand-in for Google Maps' SupportMapFragment: a Fragment with a plain view (no map tiles) that
// hands its one GoogleMap to getMapAsync callbacks, posted to the main thread.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment

class SupportMapFragment : Fragment() {

    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { setBackgroundColor(Color.rgb(229, 227, 223)) }

    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
