/*
 * Creates a zone from a map location and form fields. init seeds latLng from coordinates saved in
 * tinyDB and reverse-geocodes them into the address field. Once the map is ready, a draggable
 * marker starts at that point, and dragging it replaces latLng and the address. Interior types are
 * fetched through ZoneViewModel into a spinner. Save validates the form and posts a ZonePostModel,
 * and the observer of the add result either opens the dashboard or pops back, depending on the
 * fragment name passed in the navigation args.
 */
package org.brasabex.brasabex.ui.add_new_zone

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Date
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.InteriorType
import org.brasabex.brasabex.data.model.ZonePostModel
import org.brasabex.brasabex.databinding.FragmentAddZoneBinding
import org.brasabex.brasabex.extensions.getIso8601
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils

class AddZoneFragment : BaseFragment(R.layout.fragment_add_zone), OnMapReadyCallback {

    private lateinit var binding: FragmentAddZoneBinding
    private lateinit var zoneViewModel: ZoneViewModel
    private lateinit var latLng: LatLng
    private lateinit var mGoogleMap: GoogleMap
    private val args: AddZoneFragmentArgs by navArgs()

    private var zoneType: Int? = null
    private lateinit var mCurrLocationMarker: Marker
    private var prevFragmentName: String = ""

    private var selectedInteriorTypeId: Int = -1

    private lateinit var mFusedLocationClient: FusedLocationProviderClient



    /**
     * The order matters: init must set zoneViewModel and latLng before the later calls use them,
     * and logArgs must set prevFragmentName before a save result can arrive. getInteriorType
     * starts before observerMethod registers, and the observer then receives the value the live
     * data already holds.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAddZoneBinding.bind(view)
        setTitleToToolbar(getString(R.string.add_zone))
        hideAddButtonOnToolbar()
        init()
        viewsClick()
        setUpMap()
        logArgs()
        getInteriorType()
        observerMethod()
    }

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so both live data streams
     * observed below belong to this screen only.
     */
    private fun init() {
        zoneViewModel = ViewModelProvider(this).get(ZoneViewModel::class.java)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())

        // Private zones are type 2, all others type 1
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->

            zoneType = if (checkedId == binding.rbPrivate.id){
                Constants.PRIVATE_ZONE
            }else{
                Constants.PUBLIC_ZONE
            }
        }


        // The starting point comes from the "currentLat"/"currentLng" values stored in tinyDB, not
        // from the navigation args, which are only logged. latLng set here is what the first
        // marker and an undragged save use.
        val lat = tinyDB.getDouble("currentLat")
        val lng = tinyDB.getDouble("currentLng")
        latLng = LatLng(lat, lng)
        val address = Utils.getAddressFromLatLng(requireContext(), lat, lng)
        binding.etAddress.setText(address)
    }

    private fun logArgs() {
        Utils.showLog("AddZoneFragment", "getArgs lat ${args.latitude} long ${args.longitude}")
        // prevFragmentName later decides where a successful save navigates.
        prevFragmentName = args.fragmentName
        Utils.showLog("AddZoneFragment", "getArgs: prevFragmentName $prevFragmentName`")
    }

    private fun setUpMap() {
        // The cast expects the layout to hold a SupportMapFragment with id map, and getMapAsync
        // reports back through onMapReady.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * mGoogleMap is assigned only in this callback, so the marker and the drag listener cannot be
     * set up before the map is ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap
        showMarkerOnCurrentLocation()
        setMarkerDragListener()
    }

    private fun setMarkerDragListener() {
        mGoogleMap.setOnMarkerDragListener(object : GoogleMap.OnMarkerDragListener {
            override fun onMarkerDragStart(marker: Marker?) {
                Utils.showLog("AddZoneFragment", "onMarkerDragStart: called")
            }

            override fun onMarkerDrag(marker: Marker?) {}
            // On release, the marker's position becomes latLng, which the save button reads. The
            // camera then re-centres at zoom 13, and the address field is refreshed by reverse
            // geocoding the new point.
            override fun onMarkerDragEnd(marker: Marker?) {
                Utils.showLog("AddZoneFragment", "onMarkerDragEnd: called")
                latLng = marker?.position!!.let { LatLng(it.latitude, it.longitude) }
                val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13f)
                mGoogleMap.animateCamera(cameraUpdate)

                val address = Utils.getAddressFromLatLng(requireContext(), latLng.latitude, latLng.longitude)
                binding.etAddress.setText(address)
            }
        })
    }

    private fun showMarkerOnCurrentLocation() {

        val markerOption = MarkerOptions()
        markerOption.position(latLng)
        markerOption.draggable(true)
        markerOption.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
        // The marker is draggable so the user can move the zone centre, and drag events are
        // handled by setMarkerDragListener.
        mCurrLocationMarker = mGoogleMap.addMarker(markerOption)

        // Move camera to selected location
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 13f)
        mGoogleMap.animateCamera(cameraUpdate)
    }


    private fun setInteriorSpinnerData(interiorTypes: ArrayList<InteriorType>) {
        // The adapter shows names in the same order as interiorTypes, so the selected position
        // indexes straight back into the list to get its id.
        binding.spInteriorType.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, interiorTypes.map { it.name })
        binding.spInteriorType.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // selectedInteriorTypeId keeps its initial -1 until the spinner reports a
                // selection.
                selectedInteriorTypeId = interiorTypes[position].id
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    /**
     * The checks run in order and only the first failure shows a toast: name, then radius, then
     * zone type. The interior type is not checked here.
     */
    private fun validate(): Boolean {
        return when {
            TextUtils.isEmpty(binding.etZoneName.text.toString()) -> {
                Utils.showToast(requireContext(), getString(R.string.enter_zone_name))
                false
            }
            TextUtils.isEmpty(binding.etArea.text.toString()) -> {
                Utils.showToast(requireContext(), getString(R.string.enter_zone_radius))
                false
            }
            zoneType == null -> {
                Utils.showToast(requireContext(), getString(R.string.select_zone_type))
                false
            }
            else -> true
        }
    }

    private fun getInteriorType() {
        zoneViewModel.getInteriorType()
    }


    private fun observerMethod() {
        // Loading shows the progress bar. Success hides it and fills the spinner from the returned
        // list, while Failure hides it and passes the error to handleApiError.
        zoneViewModel.interiorTypeLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    setInteriorSpinnerData(it.data)
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }


        zoneViewModel.addZoneLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is RetrofitResource.Loading -> {
                    showProgressBar()
                }
                is RetrofitResource.Success -> {
                    hideProgressBar()
                    Utils.showToast(requireContext(), getString(R.string.zone_added))

                    // When the screen was opened with "dashboardFragment", it navigates to the
                    // dashboard with "addZoneFragment" as the source name and the response data.
                    // Any other name simply returns to the previous screen.
                    if (prevFragmentName == "dashboardFragment") {

                        val action = AddZoneFragmentDirections.actionAddNewZoneFragmentToNavigationDashboard2(
                            "addZoneFragment",
                            it.data
                        )
                        launchFragment(action)
                    } else {
                        popBackStack()
                    }
                }
                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(it)
                }
            }
        }
    }

    private fun viewsClick() {
        binding.btnSave.setOnClickListener {
            // The field values are read before validation. zoneType!! and toInt run only after
            // validate has confirmed that a type is chosen and the radius is not empty; for
            // example, a radius of "250" is sent as 250.
            val zoneName = binding.etZoneName.text.toString()
            val zoneRadius = binding.etArea.text.toString()

            // The creation timestamp is the moment of the click, formatted as ISO 8601.
            val todayDateInIso = getIso8601(Date())
            Utils.showLog("AddZoneFragment", "viewsClick: todayDateInIso $todayDateInIso")
            Utils.showLog("AddZoneFragment", "viewsClick: zoneType $zoneType")
            if (validate()) {
                zoneViewModel.addZone(
                    ZonePostModel(
                        zoneType!!,
                        zoneName,
                        zoneRadius.toInt()  , todayDateInIso, selectedInteriorTypeId,
                        latLng.latitude,
                        latLng.longitude
                    )
                )
            }
        }
    }
}

private const val TAG: String = "AddZoneFragment"
