/*
 * Drives the main dashboard: it gets a location fix, asks DashboardViewModel for the outdoor
 * temperature and the zones at that position, picks a zone, and shows its rooms, zone icon and
 * away state. Control starts in onStart, which checks the location setting and asks
 * PermissionHelper for permission. A grant lands in permissionCallback, which starts fused
 * location updates, and the first fix sends the outdoor and zone lookups, whose LiveData results
 * come back through the handlers registered in observers. The chosen zone, the current position,
 * the room list and AppConfig.selectedRoomId are shared state read by click handlers that open the
 * adjustment bottom sheet, zone and room screens and away-mode dialogs. Zone choices and outdoor
 * readings are also written to tinyDB, so a later zone response can restore the previous choice.
 */
package org.brasabex.brasabex.ui.dashboard

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.data.model.IndoorTempModel
import org.brasabex.brasabex.data.model.OutdoorTempModel
import org.brasabex.brasabex.data.model.Room
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentDashboardBinding
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.helpers.PermissionHelper
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.SharedViewModel
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.DateUtils
import org.brasabex.brasabex.utils.Utils

/**
 * Acts as PermissionHelper's listener, so permission results arrive in permissionCallback. It also
 * acts as the room grid's click listener, so room taps arrive in onItemClick and onItemLongClick.
 */
class DashboardFragment : BaseFragment(R.layout.fragment_dashboard),
    PermissionHelper.PermissionHelperListener, DashboardRoomsAdapter.ItemClickListener {

    private lateinit var binding: FragmentDashboardBinding
    /**
     * Internal rather than private so that extension functions in this package, such as
     * requestZoneForCurrentLatLng, can call it. It is created in init, so nothing may use it
     * before onViewCreated reaches that step.
     */
    internal lateinit var dashboardViewModel: DashboardViewModel
    private lateinit var dashboardRoomsAdapter: DashboardRoomsAdapter
    private lateinit var permissionHelper: PermissionHelper
    /**
     * True from the first location fix that sent the outdoor and zone lookups until
     * resetZoneForPosApiCalled clears it 6000 ms later, or until a successful away-mode call
     * clears it. While it is true, fixes only update the stored position.
     */
    internal var isZoneForPosApiCalled: Boolean = false
    /**
     * Last known position, null until the first fix. Add-zone, the bottom-sheet coordinates and
     * the zone refresh observers do nothing or pass null while it is null.
     */
    internal var currentLatLng: LatLng? = null
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var locationRequest: LocationRequest
    /**
     * Both temperatures are 0 until their lookups succeed and are passed as they stand to the
     * adjustment bottom sheet. A failed indoor lookup sets indoorTemperature back to 0.
     */
    private var outdoorTemperature: Float = 0F
    private var indoorTemperature: Float = 0F
    /**
     * Zone currently shown. It is set from the navigation arguments, the spinner selection or the
     * zone-for-position response, and becomes null when the outdoor-only spinner entry is
     * selected.
     */
    private var zone: Zone? = null
    private lateinit var locationCallback:LocationCallback
    /**
     * Built lazily from the fragment's arguments through DashboardFragmentArgs.fromBundle on first
     * access.
     */
    private val args: DashboardFragmentArgs by navArgs()
    /**
     * Set when the dashboard is reached from the adjustment bottom sheet. The zone response then
     * fetches the indoor temperature of the room in AppConfig.selectedRoomId instead of the
     * default rooms.
     */
    private var isCameFromBottomSheet: Boolean = false
    /**
     * Both are replaced in init by string resources and later by the outdoor temperature response.
     */
    private var outdoorTemperatureUpdateTs = "test"
    private var outdoorLocation = "unknown"
    /**
     * Rooms of the current zone, handed to the adjustment bottom sheet. Only replaced when
     * handleRoomList gets a non-null zone.
     */
    private var  roomList: ArrayList<Room> = ArrayList()
    /**
     * Adaptations cached on the device, loaded in getArgsData and replaced whenever
     * handleAdaptationApi receives a non-empty list.
     */
    private var  adaptationList: ArrayList<AdaptationModel> = ArrayList()
    /**
     * Scoped to the activity, so values posted by other fragments of the same activity, such as
     * the picked away end time, reach the observers here.
     */
    private val sharedViewModel : SharedViewModel by activityViewModels()
    /**
     * True until the first successful indoor temperature response. After that, zone responses no
     * longer request indoor temperatures, while room taps and spinner selections still do.
     */
    private var isCallRoomTemperatureApi: Boolean = true


    /**
     * init must run before the other steps because viewClicks, observers and getArgsData use the
     * adapter, view model and permission helper it creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentDashboardBinding.bind(view)
        Utils.showLog("DashboardFragment","onViewCreated: called")
        showBottomNavigationView()
        showToolbar()
        showToolbarLogo()
        setTitleToToolbar("")
        hideAddButtonOnToolbar()
        init()
        viewClicks()
        observers()
        getArgsData()
        getActivityLogs()
    }

    /**
     * Runs each time the fragment becomes visible, so returning to the dashboard re-checks the
     * location setting. When the setting is on, it asks for permission again, which leads to a new
     * fix.
     */
    override fun onStart() {
        super.onStart()
        Utils.showLog("DashboardFragment","onStart: called")
        enableLocationServices()
    }

     /**
      * Unlike enableLocationServices, this asks for permission without first checking that the
      * device location setting is on.
      */
     fun internetAvailable() {
        Utils.showLog("DashboardFragment","internetAvailable: called")
        permissionHelper.requestLocationPermission()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the framework never calls onCreateOptionsMenu, onPrepareOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.main_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A logged-out user is sent to login whichever item is tapped, and false reports the item
        // as not handled.
        if (!Utils.isUserLoggedIn()){
            launchFragment(DashboardFragmentDirections.actionNavigationDashboardToLoginFragment())
            return false
        }
       // Otherwise the item's id is matched to a navigation destination; when none matches, the
       // default handling decides.
       return  NavigationUI.onNavDestinationSelected(
            item,
            findNavController()
        ) || super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The single login item doubles as logout: its title follows the current sign-in state
        // each time the menu is prepared.
        val loginFragmentMenuItem: MenuItem? =
            menu.findItem(R.id.loginFragment)
        if (loginFragmentMenuItem != null) {
            if (Utils.isUserLoggedIn()) {
                loginFragmentMenuItem.title = getString(R.string.logout)
            } else {
                loginFragmentMenuItem.title = getString(R.string.login)
                super.onPrepareOptionsMenu(menu)
            }
        }
    }
    private fun removeMenuItemIfPresent(menu: Menu, resourceID: Int) {
        val item: MenuItem? = menu.findItem(resourceID)
        if (item != null) {
            menu.removeItem(item.itemId)
        }
    }

    private fun init(){
        Utils.showLog("DashboardFragment","init: called")
        // Scoped to this fragment, unlike the activity-scoped sharedViewModel, so its LiveData
        // belongs to this fragment alone.
        dashboardViewModel = ViewModelProvider(this).get(DashboardViewModel::class.java)
        permissionHelper = PermissionHelper(requireContext(),this)
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
        dashboardRoomsAdapter = DashboardRoomsAdapter(this )
        // Rooms are laid out three to a row.
        binding.rvRooms.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvRooms.adapter = dashboardRoomsAdapter
        outdoorTemperatureUpdateTs = getString(R.string.updated)
        outdoorLocation = getString(R.string.unknown)
    }

    /**
     * fragmentName tells how the dashboard was reached. "addZoneFragment" with a zone selects that
     * zone and shows its rooms. "adjustmentBottomSheet" marks the return and clears all three
     * sensation highlights. Any other value only logs.
     */
    private fun getArgsData(){
        Utils.showLog("DashboardFragment","getArgsData called")
        val fragmentName = args.fragmentName
        Utils.showLog("DashboardFragment","getArgsData: fragmentName $fragmentName")
        try {
            if (fragmentName == "addZoneFragment") {
                Utils.showLog("DashboardFragment","getArgsData: ADD_ZONE_FRAGMENT ")
                Utils.showLog("DashboardFragment","getArgsData: args.zone not null")
                zone = args.zone
                if (zone != null){
                    Utils.showLog("DashboardFragment","getArgsData: zoneUid ${zone!!.uuid}")
                    setIconAccordingToZoneType(zone!!.zone_type)
                    tinyDB.putObject("ratingZoneSelected", zone)
                    handleRoomList(zone, zone!!.rooms)
                }
            } else if (fragmentName == "adjustmentBottomSheet") {
                Utils.showLog("DashboardFragment","getArgsData: ADJUSTMENT_BOTTOM_SHEET ")
                isCameFromBottomSheet = true
                removeSelectedBackground(binding.btnComfy)
                removeSelectedBackground(binding.btnHot)
                removeSelectedBackground(binding.btnCold)
            }else {
                Utils.showLog("DashboardFragment","getArgsData: ADJUSTMENT_BOTTOM_SHEET ")
            }
        } catch (e: Exception) {
            // Any exception while reading the arguments falls back to re-checking the location
            // setting.
            Utils.showLog("DashboardFragment","getArgsData: exception ${e.message}")
            enableLocationServices()
        }
        // Cached adaptations, or an empty list when none are stored. An empty list makes the
        // sensation buttons fetch them from the server first.
        adaptationList = Utils.getAdaptationList(requireContext(), "adaptationList") ?: ArrayList()
        Utils.showLog("DashboardFragment","getAdaptationList: ${adaptationList.size}")
        // The comfort count is shown to signed-in users; others see a prompt to log in instead.
        if (Utils.isUserLoggedIn()){
            binding.llComfortCount.show()
            binding.llLoginForAdvantage.hide()
        }else {
            binding.llComfortCount.hide()
            binding.llLoginForAdvantage.show()
        }
    }

    private fun setZonesSpinner(zoneList: ArrayList<Zone>?){
        Utils.showLog("DashboardFragment","setZonesSpinner: called")
        // A null or empty list gives a spinner with a single outdoor entry.
        val zonesNameList: List<String?> = if (!zoneList.isNullOrEmpty()) zoneList.map { it.zone_name } else listOf(getString(R.string.outdoor))
        binding.spZones.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, zonesNameList)
        binding.spZones.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // With the outdoor-only entry zoneList is null, so zone becomes null, no rooms
                // change, the outdoor icon is shown and the away panel is hidden.
                zone = zoneList?.get(position)
                handleRoomList(zone, zone?.rooms)
                setIconAccordingToZoneType(zone?.zone_type)
                handleAwayFeatures()
                // Stored under "zone" so that the next zone response can restore this choice if
                // the zone is still at the position.
                tinyDB.putObject("zone", zone)
                zone?.let { mZone ->
                    if (mZone.rooms.isNotEmpty()) {
                        val defaultRoom = mZone.rooms.filter { it.is_default }
                        if (defaultRoom.isNotEmpty()) {
                            // Only the first default room of the zone is used. A zone without
                            // rooms, or without a default room, gets no indoor request, only a
                            // log.
                            dashboardViewModel.getIndoorTemperature(mZone.uuid, mZone.rooms.filter { it.is_default }[0].uuid)
                        } else {
                            Utils.showLog("DashboardFragment","getIndoorTemperature: failed to lack of default room ${mZone.uuid}")
                        }
                    } else  {
                        Utils.showLog("DashboardFragment","getIndoorTemperature: failed to lack of default room ${mZone.uuid}")
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Selects the entry whose id equals the current zone's; with no match, or no current zone,
        // the first entry stays. For zones with ids 3 and 7 and a current zone of id 7, position
        // becomes 1.
        if (zoneList != null) {
            var position = 0
            zoneList.forEachIndexed { index, mZone->
                zone?.let {
                  if (mZone.id == it.id){
                      position = index
                  }
                }
            }
            binding.spZones.setSelection(position)
        }
    }

    /**
     * Only the tapped sensation button carries the selection drawable; the other two go back to
     * the plain yellow background.
     */
    private fun addSelectedBackground(view: View) {
        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.dr_sensation_select)
    }

    private fun removeSelectedBackground(view: View) {
        view.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.yellowLight))
    }

    /**
     * Used when there is no zone at the position. Only the no-zone text and the add-zone button
     * stay; the spinner, room controls and away controls are hidden.
     */
    private fun showAddZoneViews(){
        Utils.showLog("DashboardFragment","showAddZoneViews: called")
        binding.tvNoZone.show()
        binding.btnAddZone.show()
        binding.btnAddRoom.hide()
        binding.llRoomsDropDown.hide()
        binding.spZones.hide()
        binding.ivZoneIcon.hide()
        binding.awayLayout.tvAwayTitle.hide()
        binding.awayLayout.ivVacancyStatus.hide()
        binding.awayLayout.ivVacancyScheduler.hide()
        binding.awayLayout.tvAwayEnd.hide()
        binding.awayLayout.tvAwayEdit.hide()
        binding.awayLayout.tvAwayUntil.hide()
    }

    private fun hideAddZoneViews(){
        Utils.showLog("DashboardFragment","hideAddZoneViews: called")
        binding.tvNoZone.hide()
        binding.btnAddZone.hide()
        binding.spZones.show()
        binding.ivZoneIcon.show()
    }

    /**
     * Only for signed-in users; for others the room views are left as they were.
     */
    private fun showAddRoomViews(){
        if (Utils.isUserLoggedIn()){
            binding.btnAddRoom.show()
            binding.btnAddZone.hide()
            binding.llRoomsDropDown.hide()
        }
    }

    private fun hideAddRoomViews(){
        binding.btnAddRoom.hide()
        binding.llRoomsDropDown.show()
    }

     /**
      * Reached from permissionCallback after a grant and from observeProgressResponse after a
      * successful away-mode call. The request asks for high-accuracy fixes every 10 s, at most
      * every 5 s, and only after moving 100 m. Each call replaces the stored callback, and
      * stopLocationUpdates removes the stored one.
      */
     @SuppressLint("MissingPermission")
     private fun getCurrentLocation() {
        Utils.showLog("DashboardFragment","getCurrentLocation: called")
        locationRequest = LocationRequest.create()
        locationRequest.interval = 10000
        locationRequest.fastestInterval = 5000
        locationRequest.smallestDisplacement = 100F
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY

        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult?) {
                Utils.showLog("DashboardFragment","onLocationResult: called")
                val location: Location? = locationResult?.lastLocation
                if (location != null) {
                    Utils.showLog("DashboardFragment", "onLocationResult: lat ${location.latitude}")
                    Utils.showLog("DashboardFragment", "onLocationResult: lng ${location.longitude}")
                    // Kept in tinyDB under currentLat and currentLng as well as in currentLatLng.
                    tinyDB.putDouble("currentLat", location.latitude)
                    tinyDB.putDouble("currentLng", location.longitude)
                    currentLatLng = LatLng(location.latitude, location.longitude)
                    // This flag limits the outdoor temperature and zone lookups to the first
                    // non-null fix until the flag clears again. Later fixes only refresh the stored
                    // position.
                    if (!isZoneForPosApiCalled) {
                        // Set before sending the requests so that a fix arriving before updates
                        // stop cannot send them twice.
                        isZoneForPosApiCalled = true
                        // Both lookups take the position as a map with the keys lat and lon.
                        val mapData = HashMap<String, Double>()
                        mapData["lat"] = location.latitude
                        mapData["lon"] = location.longitude
                        dashboardViewModel.getOutdoorTemperature(mapData)
                        dashboardViewModel.getZoneForPos(mapData)
                        // Updates stop after the first fix that triggers the lookups. A null
                        // location leaves them running. A while later the flag clears, so the
                        // next start of the dashboard looks the zones up again.
                        lifecycleScope.launch { stopLocationUpdates(); resetZoneForPosApiCalled() }
                    }
                }
                else {
                    // A null fix only hides the progress bar. Updates keep running, and the next
                    // fix can still send the lookups.
                    Utils.showLog("DashboardFragment","onLocationResult: location is null")
                    hideProgressBar()
                }
            }
        }
        startLocationUpdates()
    }

    /**
     * Callbacks run on the main looper, so onLocationResult may touch views directly. The progress
     * bar shown here is hidden by stopLocationUpdates or by a null fix.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        showProgressBar()
        mFusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
    }

    private fun stopLocationUpdates() {
        Utils.showLog("DashboardFragment","stopLocationUpdates: called")
        hideProgressBar()
        mFusedLocationClient.removeLocationUpdates(locationCallback)
    }

    @SuppressLint("MissingPermission")
    override fun permissionCallback(isGranted: Boolean) {
        Utils.showLog("DashboardFragment","permissionCallback: called")
        // A grant starts location updates. A denial shows a dialog that leads either to the app
        // settings page or out of the app.
        if (isGranted) {
            Utils.showLog("DashboardFragment","permissionCallback: permission is granted")
            getCurrentLocation()
        } else {
            Utils.showLog("DashboardFragment","permissionCallback: permission is denied")
            showRequiredLocationPermissionDialog()
        }
    }

    /**
     * The positive button opens this app's settings page, where location permission can be
     * granted. The negative one finishes the activity.
     */
    private fun showRequiredLocationPermissionDialog() {
        Utils.showLog("DashboardFragment","showRequiredLocationPermissionDialog: called")
        Utils.showDialog(requireContext(),"Permission",
            "You need to accept location permissions to use this app.",
            { _, _ ->
                val myAppSettings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                myAppSettings.data = Uri.fromParts("package", requireActivity().packageName, null)
                startActivityForResult(myAppSettings, Constants.LOCATION_PERMISSION_CODE)
            },{
                    _, _ ->
                requireActivity().finish()
            })
    }

    /**
     * Asks for permission only when the device location setting is on. When it is off nothing
     * happens here; the prompt to turn it on comes from myOnActivityResult.
     */
    private fun enableLocationServices(){
        if (Utils.isLocationEnabled(requireContext())){
            Utils.showLog("DashboardFragment","enableLocationServices: location enabled")
            permissionHelper.requestLocationPermission()
        }else {
            Utils.showLog("DashboardFragment","enableLocationServices: location not enable")

        }
    }

    /**
     * An indefinite snackbar stays until it is dismissed, for example by its OK action or by
     * another snackbar.
     */
    private fun requestLocationSnackbar(activity: Activity, message: String,
        clickListener: View.OnClickListener): Snackbar {
        return Snackbar.make(activity.findViewById(android.R.id.content), message,Snackbar.LENGTH_INDEFINITE)
            .apply { setAction("OK",clickListener) }
    }

    /**
     * RESULT_OK acts only for GPS_CODE, where it re-checks location; RESULT_OK with any other
     * request code does nothing. Any other result code re-requests permission when location is on.
     * Otherwise it shows a Turn on Location snackbar whose OK opens the location settings.
     */
    fun myOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Utils.showLog("DashboardFragment","onActivityResult: requestCode $requestCode")
        Utils.showLog("DashboardFragment","onActivityResult: resultCode $resultCode")
        when (resultCode) {
            Activity.RESULT_OK -> {
                if (requestCode == Constants.GPS_CODE){
                    Utils.showLog("DashboardFragment","onActivityResult: success")
                    enableLocationServices()
                }
            }
            else -> {
                if (Utils.isLocationEnabled(requireContext())){
                    permissionHelper.requestLocationPermission()
                }else {
                    hideProgressBar()
                    requestLocationSnackbar(requireActivity(), "Turn on Location ") {
                        Utils.showEnableLocationSetting(requireActivity())
                    }.show()
                }
            }
        }
    }

    /**
     * With adaptations at hand, it navigates to the bottom sheet with both temperatures, the zone,
     * its rooms, the selected room id, the adaptations and the position as strings (null without a
     * fix). With none, it fetches them and lets handleAdaptationApi call back here with the
     * filtered list; an observer is attached on each such call.
     */
    private fun openAdjustmentBottomSheet(bottomSheetType: Int, adaptionList: List<AdaptationModel>){
        Utils.showLog("DashboardFragment","openAdjustmentBottomSheet: adaptions ${adaptionList.size}")
       if (adaptionList.isNotEmpty()){
           launchFragment( DashboardFragmentDirections.actionFragmentDashboardToAdjustmentBottomSheet(
                   bottomSheetType, indoorTemperature, outdoorTemperature, zone, roomList.toTypedArray(), AppConfig.selectedRoomId, adaptionList.toTypedArray(), currentLatLng?.latitude?.toString(), currentLatLng?.longitude?.toString()))
       }else {
            dashboardViewModel.getAdaptations().observe(viewLifecycleOwner){
                handleAdaptationApi(it,bottomSheetType)
            }
       }
    }

    /**
     * Public and private zones get their own icons; any other type, null included, shows the
     * outdoor icon.
     */
    private fun setIconAccordingToZoneType(zoneType : Int?){
        binding.ivZoneIcon.show()
        when (zoneType) {
            Constants.PUBLIC_ZONE -> {
                binding.ivZoneIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_public_zone))
            }
            Constants.PRIVATE_ZONE -> {
                binding.ivZoneIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_private_zone))
            }
            else -> {
                binding.ivZoneIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_outdoor))
            }
        }
    }

    /**
     * The away panel appears only for a private zone. An away zone shows vacant, its end time as
     * weekday and 24-hour time (or unknown when no end is set), and the edit and until views. An
     * occupied zone hides those three views.
     */
    private fun handleAwayFeatures(){
        Utils.showLog("DashboardFragment","handleAwayFeatures: zone ${zone}")
        if (zone != null){
            if (zone!!.zone_type == Constants.PRIVATE_ZONE){
                binding.awayLayout.clAwayFeature.show()
                binding.awayLayout.tvAwayEdit.setTextColor(ContextCompat.getColor(requireContext(),R.color.whiteTextColor))
                if (zone!!.away){
                    binding.awayLayout.tvAwayTitle.text = requireContext().getString(R.string.vacant)
                    if (zone!!.away_end == null) {
                        binding.awayLayout.tvAwayEnd.text = getString(R.string.unknown)
                    }else {
                        binding.awayLayout.tvAwayEnd.text = DateUtils.formatDate(zone!!.away_end.toString(),"EEE HH:mm")
                    }
                    binding.awayLayout.ivVacancyStatus.background = ContextCompat.getDrawable(requireContext(),R.drawable.dr_background_red_stroke)
                    binding.awayLayout.ivVacancyStatus.setImageResource(R.drawable.ic_indoor)
                    binding.awayLayout.tvAwayEnd.show()
                    binding.awayLayout.tvAwayEdit.show()
                    binding.awayLayout.tvAwayUntil.show()
                }else{
                    binding.awayLayout.tvAwayTitle.text = requireContext().getString(R.string.occupied)
                    binding.awayLayout.ivVacancyStatus.setBackgroundColor(ContextCompat.getColor(requireContext(),android.R.color.transparent))
                    binding.awayLayout.ivVacancyStatus.setImageResource(R.drawable.ic_outdoor)
                    binding.awayLayout.tvAwayEnd.hide()
                    binding.awayLayout.tvAwayEdit.hide()
                    binding.awayLayout.tvAwayUntil.hide()
                }
            }else {
                binding.awayLayout.clAwayFeature.hide()
            }
        }else {
            binding.awayLayout.clAwayFeature.hide()
        }
    }

    /**
     * Confirming ends the zone's away period through deleteAwayPeriod; the result goes to
     * observeProgressResponse.
     */
    private fun showVacantDialog(){
        Utils.showDialog(requireContext(),"",
            getString(R.string.cancel_vavancy),
            { _, _ ->
                Utils.showLog("DashboardFragment","showVacantDialog: yes clicked")
                if (zone != null) {
                    dashboardViewModel.deleteAwayPeriod(zone!!.uuid)
                }
            }, vacantDialogCancel, true, getString(R.string.yes), getString(R.string.no))
    }

    /**
     * Confirming starts away mode for the zone; the result goes to observeProgressResponse.
     */
    private fun showOccupiedDialog(){
        Utils.showDialog(requireContext(),"",
            requireContext().getString(R.string.suitcase_dialog_title),
            { _, _ ->
            if (zone != null) {
                dashboardViewModel.activateAwayMode(zone!!.uuid)
            }
        }, occupiedDialogCancel, true, getString(R.string.yes), getString(R.string.no))
    }

    private fun viewClicks() {
        binding.btnCold.setOnClickListener {
            Utils.showLog("DashboardFragment", "onClick: btnCold")
            addSelectedBackground(binding.btnCold)
            removeSelectedBackground(binding.btnComfy)
            removeSelectedBackground(binding.btnHot)
            // Cold passes only the too-cold adaptations, hot only the too-hot ones, and comfy the
            // full list.
            val adaption = adaptationList.filter { it.adaptation4sensation == Constants.TOO_COLD_SENSATION }
            openAdjustmentBottomSheet(Constants.COLD, adaption)
        }
        binding.btnComfy.setOnClickListener {
            Utils.showLog("DashboardFragment", "onClick: btnComfy")
            addSelectedBackground(binding.btnComfy)
            removeSelectedBackground(binding.btnCold)
            removeSelectedBackground(binding.btnHot)
            openAdjustmentBottomSheet(Constants.COMFY, adaptationList)
        }
        binding.btnHot.setOnClickListener {
            Utils.showLog("DashboardFragment", "onClick: btnHot")
            addSelectedBackground(binding.btnHot)
            removeSelectedBackground(binding.btnCold)
            removeSelectedBackground(binding.btnComfy)
            val adaption = adaptationList.filter { it.adaptation4sensation == Constants.TOO_HOT_SENSATION }
            openAdjustmentBottomSheet(Constants.HOT, adaption)
        }
        binding.btnAddZone.setOnClickListener {
            // Without a fix the button does nothing. Otherwise it opens add-zone with the position
            // as strings and this screen's name as the origin.
            currentLatLng?.let {
                launchFragment(
                    DashboardFragmentDirections.actionNavigationDashboardToAddNewZoneFragment(
                        it.latitude.toString(),currentLatLng?.longitude.toString(), "dashboardFragment")) }
        }
        binding.btnAddRoom.setOnClickListener {
            if (zone != null){
                // Add-room needs a zone; without one the tap is only logged.
                launchFragment(DashboardFragmentDirections.actionNavigationDashboardToAddRoomFragment(zone))
            }else{
                Utils.showLog("DashboardFragment", "btnAddRoom: zone is null")
            }
        }

        binding.tvLogin.setOnClickListener {
            launchFragment(DashboardFragmentDirections.actionNavigationDashboardToLoginFragment())
        }

        // The activity label and the comfort count both open the activity log.
        val onClickListener = View.OnClickListener {
            launchFragment(DashboardFragmentDirections.actionFragmentDashboardToActivityLogFragment())
        }

        binding.tvActvitiyText.setOnClickListener(onClickListener)

        binding.tvComfortExperience.setOnClickListener(onClickListener)

        binding.awayLayout.ivVacancyStatus.setOnClickListener {
            if (zone != null){
                // The icon toggles: an away zone offers to end the vacancy, an occupied one offers
                // to start it.
                if (zone!!.away){
                    showVacantDialog()
                }else {
                    showOccupiedDialog()
                }
            }
        }

        binding.awayLayout.viewVacantEditClick.setOnClickListener {
            // The picked date returns through sharedViewModel.calendarPicked, which observers
            // handles.
            launchFragment(DashboardFragmentDirections.actionFragmentDashboardToDateTimePickerFragment())
        }

        binding.awayLayout.ivVacancyScheduler.setOnClickListener {
            if (zone != null){
                launchFragment(DashboardFragmentDirections.actionFragmentDashboardToVacancySchedulerFragment(zone!!.uuid))
            }
        }
    }

    private fun observers() {
        sharedViewModel.calendarPicked.observe(viewLifecycleOwner) {
            // The picked time is sent in ISO form as the new end of the current zone's away
            // period.
            val updatedCalendar = DateUtils.convertCalendarToIsoFormat(it)
            val mapData = hashMapOf<String, Any>("end" to updatedCalendar)
            if (zone != null) {
                dashboardViewModel.updateAwayPeriod(mapData, zone!!.uuid)
            }
        }
        sharedViewModel.isRoomOverviewUpdated.observe(viewLifecycleOwner, Observer { shouldUpdate ->
            if (shouldUpdate && currentLatLng != null) {
               val latLng = LatLng(currentLatLng!!.latitude, currentLatLng!!.longitude )
                    val mapData = HashMap<String, Double>()
                    mapData["lat"] = latLng.latitude
                    mapData["lon"] = latLng.longitude
                    dashboardViewModel.getZoneForPos(mapData)
                }
        })
       // Any hotel room update re-runs the zone lookup for the known position, whatever value was
       // posted.
       sharedViewModel.isRoomHotelUpdated.observe(viewLifecycleOwner, Observer {
           lifecycleScope.launch {
               currentLatLng?.let { latLng ->
                   val mapData = HashMap<String, Double>()
                   mapData["lat"] = latLng.latitude
                   mapData["lon"] = latLng.longitude
                   dashboardViewModel.getZoneForPos(mapData)
               }
           }
       })
        dashboardViewModel.zoneForPosResponse.observe(viewLifecycleOwner) {
            handleZoneForPosApiResponse(it)
        }
        // Closing the bottom sheet brings back the navigation bar and the logo; true also clears
        // all sensation highlights.
        sharedViewModel.isRemoveBorder.observe(viewLifecycleOwner){
            showBottomNavigationView()
            showToolbarLogo()
            if (it){
                removeSelectedBackground(binding.btnCold)
                removeSelectedBackground(binding.btnHot)
                removeSelectedBackground(binding.btnComfy)
            }
        }
        dashboardViewModel.outdoorTemperatureLiveData.observe(viewLifecycleOwner) {
            handleOutdoorTemperatureApi(it)
        }
        // All three away-mode calls share one handler, which restarts the location flow on
        // success.
        dashboardViewModel.activateAwayModeResponse.observe(viewLifecycleOwner) {
            observeProgressResponse(it)
        }
        dashboardViewModel.updateAwayPeriodResponse.observe(viewLifecycleOwner) {
            observeProgressResponse(it)
        }
        dashboardViewModel.deleteAwayPeriodResponse.observe(viewLifecycleOwner) {
            observeProgressResponse(it)
        }
        dashboardViewModel.indoorTemperatureLiveData.observe(viewLifecycleOwner){
            handleIndoorTemperatureApi(it)
        }
    }

    /**
     * On success the flag is cleared and location restarts, so the next fix sends the outdoor and
     * zone lookups again.
     */
    private fun observeProgressResponse(response: RetrofitResource<*>) {
        when (response) {
            is RetrofitResource.Loading -> {
                showProgressBar()
            }
            is RetrofitResource.Success -> {
                hideProgressBar()
                isZoneForPosApiCalled = false
                getCurrentLocation()
            }
            is RetrofitResource.Failure -> {
                hideProgressBar()
                handleApiError(response)
            }
        }
    }

    /**
     * Picks the zone to show from the zones at the position, in this order: the zone stored under
     * "zone" if its id is in the response, then the first private zone, then the first hotel zone,
     * then the first zone. For [public A, hotel B, private C] with nothing stored, C is chosen.
     */
    private fun handleZoneForPosApiResponse(zoneResponse : RetrofitResource<ArrayList<Zone>>) {
        Utils.showLog("DashboardFragment", "handleZoneForPosApiResponse: called")
        when (zoneResponse) {
            is RetrofitResource.Loading -> {
            }
            is RetrofitResource.Success -> {
                Utils.showLog("DashboardFragment", "handleZoneForPosApiResponse: Success")
                hideProgressBar()
                if (zoneResponse.data.isNotEmpty()){
                    val prevZone: Zone? = tinyDB.getObject("zone", Zone::class.java)
                    if (prevZone != null && zoneResponse.data.any { it.id == prevZone.id }){
                        // The stored object is kept rather than the matching entry from the
                        // response.
                        zone = prevZone
                        Utils.showLog("DashboardFragment", "handleZoneForPosApiResponse: set as prevZone")
                    } else {
                        if (zoneResponse.data.filter { it.zone_type == Constants.PRIVATE_ZONE }.isNotEmpty() ) {
                            zone = zoneResponse.data.filter { it.zone_type == Constants.PRIVATE_ZONE }[0]
                        }
                        else if (zoneResponse.data.filter { it.interior_type == Constants.HOTEL }.isNotEmpty()){
                            zone = zoneResponse.data.filter { it.interior_type == Constants.HOTEL }[0]
                        }
                        else{
                            zone = zoneResponse.data[0]
                        }
                        Utils.showLog("DashboardFragment", "handleZoneForPosApiResponse: zone ${zone?.zone_name}")
                    }
                    Utils.showLog("DashboardFragment", "handleZoneForPosApiResponse: zone ${zone}")
                    // The choice is stored, published to sharedViewModel and saved as the rating
                    // zone before the spinner is rebuilt around it.
                    tinyDB.putObject("zone", zone)
                    hideAddZoneViews()
                    zone?.let {
                        sharedViewModel.setSelectedZone(it)
                        tinyDB.putObject("ratingZoneSelected", it)
                        setIconAccordingToZoneType(it.zone_type)
                    }
                    setZonesSpinner(zoneResponse.data)
                    if (Utils.isUserLoggedIn()){
                        // A signed-in user whose first hotel zone has no room of the hotel room
                        // type is sent to the stay dialog.
                        val hotelZones = zoneResponse.data.filter { it.interior_type == Constants.HOTEL }
                        if (hotelZones.isNotEmpty()){
                            if (hotelZones[0].rooms.filter { it.room_type_id == Constants.HOTEL_ROOM }.isEmpty()){
                                Utils.showLog("DashboardFragment","no hotel room for user")
                                launchFragment(DashboardFragmentDirections.actionFragmentDashboardToStayDialog(hotelZones[0]))
                            }
                        }
                    }
                }else {
                    showAddZoneViews()
                }
                // Indoor temperature is requested here only until one request succeeds. After the
                // bottom sheet, the room with id AppConfig.selectedRoomId is used, taking the last
                // match and skipping the request when none matches. Otherwise every default room
                // of the zone gets a request.
                if (isCallRoomTemperatureApi) {
                    zone?.let {
                        if (isCameFromBottomSheet) {
                            val matchingRooms = it.rooms.filter { room -> room.id == AppConfig.selectedRoomId }
                            var roomId = ""
                            matchingRooms.forEach { room -> roomId = room.uuid }
                            if (roomId.isNotEmpty()) {
                                dashboardViewModel.getIndoorTemperature(it.uuid, roomId)
                            }
                        } else {
                            it.rooms.filter { room -> room.is_default }.forEach { mRoom ->
                                run {
                                    dashboardViewModel.getIndoorTemperature(it.uuid, mRoom.uuid)
                                }
                            }
                        }
                    }
                }
            }
            is RetrofitResource.Failure -> {
                hideProgressBar()
                Utils.showLog("DashboardFragment", "handleZoneForPosApiResponse Failure")
                when (zoneResponse.errorCode) {
                    // NO_CONTENT means there is no zone at the position. Signed-in users get the
                    // add-zone prompt. Others have the stored zone keys cleared, see a snackbar
                    // and get the outdoor-only spinner.
                    Constants.NO_CONTENT -> {
                        if (Utils.isUserLoggedIn()) {
                            showAddZoneViews()
                            binding.llRoomsDropDown.hide()
                            handleAwayFeatures()
                        } else {
                            hideAddZoneViews()
                            hideAddRoomViews()
                            binding.llRoomsDropDown.hide()
                            tinyDB.putObject("communityZoneSelected", null)
                            tinyDB.putObject("ratingZoneSelected", null)
                            tinyDB.putObject("zone", null)
                            Utils.showSnackBar(requireActivity(),getString(R.string.no_zone_added_at_this_location))
                            binding.spRooms.hide()
                            setZonesSpinner(null)
                        }
                    }
                    else -> {
                        Utils.showLog("DashboardFragment","handleZoneForPosApiResponse: failure called")
                        handleApiError(zoneResponse)
                    }
                }
            }
        }
    }

    /**
     * A null zone changes nothing, not even the stored room list. An empty or null room list shows
     * the add-room button; a non-empty one fills the grid and resets the selected room id to -1.
     */
    private fun handleRoomList(zone: Zone?, roomList: java.util.ArrayList<Room>?) {
        Utils.showLog("DashboardFragment","handleRoomList: called")
        if (zone != null) {
            // this. is needed because the parameter has the same name as the field.
            this.roomList = roomList ?: ArrayList()
            if ((roomList == null) || (roomList.size == 0)) {
                showAddRoomViews()
            }
            else {
                hideAddRoomViews()
                AppConfig.selectedRoomId = -1
                dashboardRoomsAdapter.setData(roomList)
            }
        }
    }

    /**
     * On success the reading, its time formatted as HH:mm and its location are kept and written to
     * tinyDB as strings; loading only logs.
     */
    private fun handleOutdoorTemperatureApi(outdoorTemperatureResponse: RetrofitResource<OutdoorTempModel>) {
        when (outdoorTemperatureResponse) {
            is RetrofitResource.Loading -> {
                Utils.showLog("DashboardFragment","handleOutdoorTemperatureResponse: loading state")
            }
            is RetrofitResource.Success -> {
                outdoorTemperature = outdoorTemperatureResponse.data.temperature
                outdoorTemperatureUpdateTs = outdoorTemperatureResponse.data.ts
                outdoorLocation = outdoorTemperatureResponse.data.location
                Utils.showLog("DashboardFragment","handleOutdoorTemperatureResponse: outdoorTemperature $outdoorTemperature")
                tinyDB.putString("outdoorTemperature", "$outdoorTemperature")
                tinyDB.putString("outdoorTemperatureUpdateTs", DateUtils.formatDate(outdoorTemperatureUpdateTs,"HH:mm"))
                tinyDB.putString("outdoorLocation", outdoorLocation)
            }
            is RetrofitResource.Failure -> {
                Utils.showLog("DashboardFragment","handleOutdoorTemperatureApi: outdoor temp failure ")
                handleApiError(outdoorTemperatureResponse)
            }
        }
    }

    private fun handleIndoorTemperatureApi(indoorTemperatureResponse: RetrofitResource<IndoorTempModel>) {
        when (indoorTemperatureResponse) {
            is RetrofitResource.Loading -> {
                Utils.showLog("DashboardFragment","handleAdaptationApi: loading")
            }
            is RetrofitResource.Success -> {
                // Clearing this stops later zone responses from requesting indoor temperatures.
                isCallRoomTemperatureApi = false
                indoorTemperature = indoorTemperatureResponse.data.temperature
                Utils.showLog("DashboardFragment","handleIndoorTemperatureApi: indoorTemperature $indoorTemperature ")
            }
            is RetrofitResource.Failure -> {
                Utils.showLog("DashboardFragment","handleIndoorTemperatureApi: indoor temp failure")
                indoorTemperature = 0F
                handleApiError(indoorTemperatureResponse)
            }
        }
    }

    /**
     * Caches a non-empty result, then reopens the bottom sheet with the too-hot subset for HOT and
     * the too-cold subset for any other type, COMFY included. An empty result opens nothing.
     */
    private fun handleAdaptationApi(adaptationsResponse: RetrofitResource<ArrayList<AdaptationModel>>, bottomSheetType: Int) {
        when (adaptationsResponse) {
            is RetrofitResource.Loading -> {
                Utils.showLog("DashboardFragment","getAdaptations: loading")
            }
            is RetrofitResource.Success -> {
                Utils.showLog("DashboardFragment","getAdaptations: success")
                if (adaptationsResponse.data.isNotEmpty()) {
                    Utils.saveAdaptationList(requireContext(),"adaptationList",adaptationsResponse.data)
                    adaptationList = adaptationsResponse.data
                    if (bottomSheetType == Constants.HOT){
                        val adaption = adaptationList.filter { it.adaptation4sensation == Constants.TOO_HOT_SENSATION }
                        openAdjustmentBottomSheet(bottomSheetType, adaption)
                    }else {
                        val adaption = adaptationList.filter { it.adaptation4sensation == Constants.TOO_COLD_SENSATION }
                        openAdjustmentBottomSheet(bottomSheetType, adaption)
                    }
                }
            }
            is RetrofitResource.Failure -> {
                hideProgressBar()
                Utils.showLog("DashboardFragment","handleAdaptationApi: adaptation failure")
                handleApiError(adaptationsResponse)
            }
        }
    }

    /**
     * Shows the comfort experience count stored in tinyDB and updates the button icon to match it.
     */
    private fun getActivityLogs() {
        Utils.showLog("DashboardFragment","getActivityLogs: called")
        val count = tinyDB.getInt("comfortExperienceCount")
        binding.tvComfortExperience.text = count.toString()
        changeFabIcon(count)
    }


    /**
     * The chosen room id is kept in AppConfig, where the bottom-sheet arguments and the return
     * from the sheet read it. Then its indoor temperature is fetched.
     */
    override fun onItemClick(room: Room) {
        Utils.showLog("DashboardFragment","onItemClick: called")
        AppConfig.selectedRoomId = room.id
        zone?.let { dashboardViewModel.getIndoorTemperature(it.uuid, room.uuid)  }
    }

    /**
     * Opens the room overview with the room, its manual boost value and the zone; without a zone
     * nothing happens.
     */
    override fun onItemLongClick(room: Room) {
        Utils.showLog("DashboardFragment","onItemLongClick: called")
        zone?.let {
            launchFragment(DashboardFragmentDirections.actionDashboardRoomsToRoomOverviewFragment(room,room.manual_boost,
                    it)) }
    }
}

private const val TAG = "DashboardFragment"
