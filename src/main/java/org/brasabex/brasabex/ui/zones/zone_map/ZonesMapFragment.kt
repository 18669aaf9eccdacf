/*
 * Shows zones on a Google map as markers, with one icon per category, and lets the user toggle
 * categories from an options menu. Zones arrive through the parent's view model in
 * zonesForMapResponse. A successful response is split into invitation, private and public lists.
 * filterList then rebuilds zoneList from the checked categories, and manageMarker redraws the map
 * from it. Tapping a marker either offers to accept or reject an invitation and then reloads the
 * zones around the stored position, or hands the zone to the parent ZoneFragment.
 */
package org.brasabex.brasabex.ui.zones.zone_map

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentZonesMapBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.ui.zones.ZoneFragment
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

/**
 * Zoom level used by both camera moves in addMarker.
 */
private const val MAP_ZOOM = 11f
private const val TAG = "ZonesMapFragment"
/**
 * Keys of menuCheckedMap, one per category; they are separate from the menu item ids, which
 * menuAddToMap translates into these keys.
 */
private const val MENU_PRIVATE = 300
private const val MENU_PUBLIC = 200
private const val MENU_INVITATION = 100

class ZonesMapFragment :
    BaseFragment(R.layout.fragment_zones_map), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    /**
     * Not created here: init takes it from the parent ZoneFragment, so this screen shares the
     * parent's state and must not read it before init runs.
     */
    private lateinit var zoneViewModel: ZoneViewModel
    private lateinit var binding: FragmentZonesMapBinding
    private var mGoogleMap: GoogleMap? = null
    /**
     * Zones currently drawn; refilled from a response and then by filterList from the three
     * category lists below, which together split the last non-empty response.
     */
    private val zoneList = ArrayList<Zone>()
    private val onlyPrivateZones = ArrayList<Zone>()
    private val onlyPublicZones = ArrayList<Zone>()
    private val onlyInvitationZones = ArrayList<Zone>()
    /**
     * Maps each category key to whether it is shown; init sets all three to true, so a fresh view
     * shows every zone.
     */
    private val menuCheckedMap = HashMap<Int, Boolean>()
    /**
     * Set once the first full drawing has moved the camera and never reset for this instance, so
     * later redraws leave the camera where the user put it.
     */
    private var isMapZoomed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, the fragment's menu callbacks below are not invoked.
        setHasOptionsMenu(true)
        Utils.showLog(TAG, "onCreate: called")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        Utils.showLog(TAG, "onCreateOptionsMenu: menu size ${menu.size()}")
        // Runs before inflation so the items' icons also appear in the overflow menu; MenuBuilder
        // is an AppCompat class, hence the type check.
        if (menu is MenuBuilder) {
            menu.setOptionalIconsVisible(true)
        }
        inflater.inflate(R.menu.map_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Checkable menu items are not toggled automatically, so the check state is flipped by
        // hand. For example, tapping a checked private item stores false under MENU_PRIVATE,
        // unchecks it and redraws without private zones. Ids that menuAddToMap does not handle
        // still flip the check mark and trigger a redraw.
        if (!item.isChecked) {
            menuAddToMap(id, true)
            item.isChecked = true
        } else {
            menuAddToMap(id, false)
            item.isChecked = false
        }
        filterList()
        return super.onOptionsItemSelected(item)
    }

    private fun menuAddToMap(menuId: Int, isChecked: Boolean) {
        when (menuId) {
            R.id.menuPublicZone -> menuCheckedMap[MENU_PUBLIC] = isChecked
            R.id.menuPrivateZone -> menuCheckedMap[MENU_PRIVATE] = isChecked
            R.id.menuInvitedZone -> menuCheckedMap[MENU_INVITATION] = isChecked
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentZonesMapBinding.bind(view)
        Utils.showLog(TAG, "onViewCreated: called")
        // Order matters: init assigns the lateinit view model that observerMethods reads, and
        // setUpMap starts the asynchronous map load, whose callback may come before or after the
        // first response.
        init()
        viewClicks()
        setUpMap()
        observerMethods()
    }

    private fun init() {
        Utils.showLog(TAG, "init: called")
        zoneViewModel = getZoneFragment().zoneViewModel
        menuCheckedMap[MENU_PRIVATE] = true
        menuCheckedMap[MENU_PUBLIC] = true
        menuCheckedMap[MENU_INVITATION] = true
    }

    private fun viewClicks() {
        binding.fabAdd.setOnClickListener {
            getZoneFragment().addNewZone()
        }
    }

    /**
     * Assumes the nav host's first child fragment is the ZoneFragment hosting this screen;
     * otherwise the cast throws, and an empty fragment list throws too.
     */
    private fun getZoneFragment(): ZoneFragment {
        return (requireActivity() as MainActivity).navHostFragment.childFragmentManager.fragments[0] as ZoneFragment
    }


    private fun filterList() {
        Utils.showLog(TAG, "filterList: called")
        // Rebuilt from the checked categories, so a category already shown is not added twice.
        zoneList.clear()
        // Iteration follows HashMap order, so the order in which categories are drawn is not
        // fixed; the categories do not overlap, so each checked zone is added once.
        for ((key, value) in menuCheckedMap) {
            if (value) {
                when (key) {
                    MENU_PUBLIC -> zoneList.addAll(onlyPublicZones)
                    MENU_PRIVATE -> zoneList.addAll(onlyPrivateZones)
                    MENU_INVITATION -> zoneList.addAll(onlyInvitationZones)
                }
            } else {
                when (key) {
                    MENU_PUBLIC -> zoneList.removeAll(onlyPublicZones)
                    MENU_PRIVATE -> zoneList.removeAll(onlyPrivateZones)
                    MENU_INVITATION -> zoneList.removeAll(onlyInvitationZones)
                }
            }
        }
        // Passes the field itself, so the marker loop reads the list that was just rebuilt.
        manageMarker(zoneList)
    }


    private fun setUpMap() {
        // Assumes the layout holds a SupportMapFragment with this id among the child fragments;
        // the cast fails otherwise.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        Utils.showLog(TAG, "onMapReady: called")
        mGoogleMap = googleMap
        // The listener can only be attached once the map exists. Until then, mGoogleMap is null
        // and the ?. calls in manageMarker and addMarker draw nothing, so zones that arrived
        // first are drawn now.
        mGoogleMap!!.setOnMarkerClickListener(this)
        manageMarker(zoneList)
    }

    /**
     * Matches the marker back to its zone through the uuid that addMarker stored as the tag; the
     * loop does not stop at the first match, so zones sharing a uuid would each be acted on.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        Utils.showLog(TAG, "onMarkerClick: called")
        if (marker != null) {
            for (zone in zoneList) {
                if (zone.uuid == marker.tag) {
                    // Invitations open an accept or reject dialog, and either choice dismisses it
                    // and reloads the map zones, which redraw through handleZoneApiResponse; any
                    // other zone goes to ZoneFragment.onZoneClick.
                    if (zone.user_status4zone_id == Constants.INVITED_INVITATION) {
                        Utils.showDialog(
                            requireContext(),
                            getString(R.string.invitation) + " " + zone.zone_name,
                            getString(R.string.invitation_message) + " " + zone.zone_name,
                            { dialog, _ ->
                                getZoneFragment().onAcceptClick(zone)
                                dialog.dismiss()
                                callZonesForMapApi()
                            },
                            { dialog, _ ->
                                getZoneFragment().onRejectClick(zone)
                                dialog.dismiss()
                                callZonesForMapApi()
                            },
                            positiveTitle = getString(R.string.accept_cta),
                            negativeTitle = getString(R.string.reject)
                        )
                    } else
                        getZoneFragment().onZoneClick(zone)
                }
            }
        }
        // Returning true consumes the click, so the map does not show an info window or centre on
        // the marker by itself.
        return true
    }

    /**
     * Sends the last stored current position as "lat" and "lon"; the result is not returned here
     * but arrives later through zonesForMapResponse.
     */
    private fun callZonesForMapApi() {
        val currentLat: Double = tinyDB.getDouble("currentLat")
        val currentLng: Double = tinyDB.getDouble("currentLng")
        val currentLatLng = LatLng(currentLat, currentLng)

        val params: HashMap<String, Double> = HashMap()
        params["lat"] = currentLatLng.latitude
        params["lon"] = currentLatLng.longitude

        zoneViewModel.getZonesForMap(params)
    }

    private fun addMarker(
        location: LatLng,
        icon: Int,
        uuid: String?,
        isLastItem: Boolean
    ) {
        val markerOption = MarkerOptions()
        markerOption.position(location)
        markerOption.icon(
            Utils.bitmapDescriptorFromVector(
                requireContext(),
                icon
            )
        )

        // Both the add and the tag are skipped while the map is not ready.
        val marker = mGoogleMap?.addMarker(markerOption)
        marker?.tag = uuid
        // Only the last marker of the first drawing on the map moves the camera. It centres on the
        // stored "zone" if present, otherwise on that marker.
        if (isLastItem && !isMapZoomed && marker != null) {
            isMapZoomed = true
            // The stored zone wins over the marker: with markers A, B and C and a stored zone Z,
            // the camera goes to Z at zoom 11; with none stored, it goes to C.
            val zone: Zone? = tinyDB.getObject("zone", Zone::class.java)
            if (zone != null) {
                val cu: CameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(
                            zone.lat,
                            zone.lon
                        ), MAP_ZOOM
                    )
                mGoogleMap?.animateCamera(cu)
            } else {
                val cu: CameraUpdate =
                    CameraUpdateFactory.newLatLngZoom(location, MAP_ZOOM)
                mGoogleMap?.animateCamera(cu)
            }
        }
    }

    private fun manageMarker(zoneList: ArrayList<Zone>) {
        // Every redraw starts from an empty map, so markers of categories just unchecked
        // disappear.
        mGoogleMap?.clear()
        val listSize = zoneList.size
        zoneList.forEachIndexed { index, zone ->
            val location = LatLng(zone.lat, zone.lon)
            val uuid = zone.uuid
            var zoneTypeMarker = R.drawable.ic_public_zone
            // With three zones, only index 2 counts as the last item, so only the third marker can
            // move the camera; an empty list adds nothing and leaves isMapZoomed false.
            val isLastItem = index == listSize - 1
            // Invitation status is checked before type, so an invited private zone shows the
            // question mark; this follows the same order as the split in handleZoneApiResponse,
            // which keeps icons and menu categories in step.
            zoneTypeMarker = when {
                zone.user_status4zone_id == Constants.INVITED_INVITATION -> {
                    R.drawable.ic_question_mark
                }
                zone.zone_type == Constants.PRIVATE_ZONE -> {
                    R.drawable.ic_private_zone
                }
                else -> R.drawable.ic_public_zone
            }
            addMarker(location, zoneTypeMarker, uuid, isLastItem)
        }
    }

    private fun observerMethods() {
        // The observer is tied to the view lifecycle, so updates stop when the view is destroyed
        // and the latest value is delivered again to a new view.
        zoneViewModel.zonesForMapResponse.observe(viewLifecycleOwner, { response ->
            handleZoneApiResponse(response)
        })
    }

    private fun handleZoneApiResponse(response: RetrofitResource<List<Zone>>?) {
        when (response) {
            is RetrofitResource.Loading -> {
                showProgressBar()
            }
            is RetrofitResource.Success -> {
                hideProgressBar()
                // A null or empty list leaves the previous zones, category lists and markers
                // untouched.
                if (!response.data.isNullOrEmpty()) {
                    zoneList.clear()
                    zoneList.addAll(response.data)
                    onlyInvitationZones.clear()
                    onlyPrivateZones.clear()
                    onlyPublicZones.clear()
                    // Uses the same rule as manageMarker's icon choice, so each zone lands in
                    // exactly one list.
                    for (zone in zoneList) {
                        if (zone.user_status4zone_id == Constants.INVITED_INVITATION) {
                            onlyInvitationZones.add(zone)
                        } else if (zone.zone_type == Constants.PRIVATE_ZONE) {
                            onlyPrivateZones.add(zone)
                        } else {
                            onlyPublicZones.add(zone)
                        }
                    }
                    // Drawn through the filter, so categories unchecked in the menu stay hidden.
                    filterList()
                }
            }
            is RetrofitResource.Failure -> {
                hideProgressBar()
                handleApiError(response)
            }
            else -> {}
        }
    }
}
