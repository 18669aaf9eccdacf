/*
 * Shows community statistics for a chosen zone, or for the user's stored location when no zone is
 * chosen, as either a pie chart or a list of community members' energy use. On view creation the
 * fragment binds the view, builds its view models and list adapter, reads the stored location and
 * last chosen zone from tinyDB, and then requests the zones near that location. When the zones
 * arrive they fill the spinner, and each spinner selection stores the zone and calls drawGraph.
 * drawGraph picks an endpoint from the login state, selectedZone, its zone type and graphType, and
 * each result goes to a handle method that toggles the progress bar and draws. selectedZone,
 * graphType and currentLatLng are shared by all of these paths, so currentLatLng must be set
 * before drawGraph first runs.
 */
package org.brasabex.brasabex.ui.community

import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.android.gms.maps.model.LatLng
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.CommunityStatisticsModel
import org.brasabex.brasabex.data.model.CommunityUserStat
import org.brasabex.brasabex.data.model.EnergyStatisticsModel
import org.brasabex.brasabex.data.model.SatisfactionModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.databinding.FragmentCommunityBinding
import org.brasabex.brasabex.extensions.getDrawableCompat
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils.convertPixelsToSp
import org.brasabex.brasabex.utils.Utils.isUserLoggedIn
import org.brasabex.brasabex.utils.Utils.showLog

class CommunityFragment : BaseFragment(R.layout.fragment_community) {

    /**
     * Assigned in onViewCreated from the already inflated layout; reading it earlier throws
     * because it is lateinit.
     */
    lateinit var binding: FragmentCommunityBinding

    // graph config
    private lateinit var pieChart: PieChart
    /**
     * Changed only by the toggle listener in init and read by drawGraph, and only on the logged-in
     * paths that have a zone; logged-out users always get a satisfaction chart whatever this
     * holds.
     */
    private var graphType: CommunityGraphType = CommunityGraphType.SATISFACTION

    // selected zone
    var selectedZone: Zone? = null
    /**
     * Filled from tinyDB in getSelectedZoneFromTinyDb; when selectedZone is null, drawGraph sends
     * this location to the outdoor satisfaction request, so it must be set before any drawGraph
     * call.
     */
    private lateinit var currentLatLng: LatLng

    // viewModel
    private lateinit var communityViewModel: CommunityViewModel
    /**
     * Supplies the list of zones around the stored location that fills the spinner.
     */
    private lateinit var zoneViewModel: ZoneViewModel

    // adapter
    private lateinit var energyConsumptionAdapter: EnergyConsumptionAdapter

    // enable options menu
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected callbacks are not invoked.
        setHasOptionsMenu(true)
    }

    // on create options menu
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.main_menu, menu)
    }

    // on menu item click
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // A logged-out user is sent to login whatever item is tapped, and false is returned; a
        // logged-in user is navigated by NavigationUI to the destination whose id matches the item
        // id, falling back to super if none matches.
        return if (!isUserLoggedIn()) {
            showLog("CommunityFragment", "onOptionsItemSelected: logout go to login")
            launchFragment(CommunityFragmentDirections.actionFragmentCommunityToLoginFragment())
            false
        } else {
            showLog("CommunityFragment", "onOptionsItemSelected: user already login")
            NavigationUI.onNavDestinationSelected(item,
                findNavController()) || super.onOptionsItemSelected(item)
        }
    }

    // on prepare menu
    override fun onPrepareOptionsMenu(menu: Menu) {
        // The item with id loginFragment serves as both the login and the logout entry, and its
        // title is rewritten on each menu preparation to match the current login state.
        val signIn: MenuItem = menu.findItem(R.id.loginFragment)
        if (isUserLoggedIn()) {
            signIn.title = getString(R.string.logout)
        } else {
            signIn.title = getString(R.string.login)
            super.onPrepareOptionsMenu(menu)
        }
    }


    /**
     * The order matters: init creates the view models before any request; initPieChart must run
     * before a response is drawn; getSelectedZoneFromTinyDb fills currentLatLng and selectedZone
     * before the zone request, whose spinner callbacks call drawGraph.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentCommunityBinding.bind(view)
        showLog("CommunityFragment", "onViewCreated: called")

        // show toolbar
        showToolbar()

        // show logo
        showToolbarLogo()

        // set title
        setTitleToToolbar("")

        // bottom navigation show
        showBottomNavigationView()

        // init all variables
        init()

        // clicks
        viewClicks()

        // check user
        checkUserStatus()

        // init piChart
        initPieChart()

        // get selected zone from tinyDb
        getSelectedZoneFromTinyDb()

        // get all zones and set on spinner
        getAllZonesAndSetOnSpinner()

    }

    /**
     * init methods
     */

    private fun init() {

        // view Model
        communityViewModel = ViewModelProvider(this)[CommunityViewModel::class.java]
        // Both view models are scoped to this fragment, so they outlive a view recreation but not
        // the fragment itself.
        zoneViewModel = ViewModelProvider(this)[ZoneViewModel::class.java]

        // adapter
        energyConsumptionAdapter = EnergyConsumptionAdapter()
        // This list is shown only for the logged-in private-zone energy view; every other view
        // shows the pie chart instead.
        val recyclerView = binding.energyConsumeChart.recyclerView
        recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = energyConsumptionAdapter
        }

        // toggle functionality
        binding.toggleGroup.addOnButtonCheckedListener { _, checkedId, isChecked ->

            if (isChecked) {

                // The listener runs for both checking and unchecking, and only the checked button
                // is handled, so the button being unchecked by the switch does not trigger a
                // second redraw.
                when (checkedId) {

                    binding.btnEnergy.id -> {
                        showLog("CommunityFragment", "init: btnEnergy Checked")
                        // Cleared here because the energy paths set their own title once their
                        // data or view is chosen.
                        binding.tvGraphTitle.text = ""

                        binding.btnEnergy.backgroundTintList =
                            AppCompatResources.getColorStateList(requireContext(), R.color.primary)
                        binding.btnSatisfaction.backgroundTintList =
                            AppCompatResources.getColorStateList(
                                requireContext(),
                                R.color.lightGray
                            )
                        binding.btnEnergy.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                R.color.whiteTextColor)
                        )
                        binding.btnSatisfaction.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                R.color.blueTextColor)
                        )

                        // graphType must be set before drawGraph, because drawGraph branches on
                        // it.
                        graphType = CommunityGraphType.ENERGY
                        drawGraph()
                    }

                    binding.btnSatisfaction.id -> {
                        showLog("CommunityFragment", "init: satisfaction checked")
                        binding.tvGraphTitle.text = getString(R.string.energy_expectations)

                        binding.btnSatisfaction.backgroundTintList =
                            AppCompatResources.getColorStateList(requireContext(), R.color.primary)
                        binding.btnEnergy.backgroundTintList =
                            AppCompatResources.getColorStateList(
                                requireContext(),
                                R.color.lightGray
                            )
                        binding.btnSatisfaction.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                R.color.whiteTextColor)
                        )
                        binding.btnEnergy.setTextColor(
                            ContextCompat.getColor(requireContext(),
                                R.color.blueTextColor)
                        )

                        // Selecting satisfaction sets graphType before redrawing; a logged-in user
                        // with no zone still gets the outdoor chart either way.
                        graphType = CommunityGraphType.SATISFACTION
                        drawGraph()
                    }
                }
            }

        }
    }

    // check user status
    private fun checkUserStatus() {
        // Changing preferences and managing a zone are offered only to logged-in users; logged-out
        // users start with the indoor satisfaction title.
        if (isUserLoggedIn()) {
            binding.btnChangePreferences.show()
            binding.btnManage.show()
        } else {
            binding.btnChangePreferences.hide()
            binding.btnManage.hide()
            binding.tvGraphTitle.text = getString(R.string.satisfaction_with_indoor_climate)
        }
    }


    // get selected zone from tiny db
    private fun getSelectedZoneFromTinyDb() {

        showLog("CommunityFragment", "getSelectedZoneFromTinyDb: called")
        // current location
        val latitude = tinyDB.getDouble("currentLat")
        val longitude = tinyDB.getDouble("currentLng")
        // Built from the stored coordinates; the spinner request later reads the same keys again
        // into its own local value.
        currentLatLng = LatLng(latitude, longitude)
        showLog("CommunityFragment", "getSelectedZoneFromTinyDb: lat $latitude")

        // zone
        var prevSelectedZone = tinyDB.getObject("communityZoneSelected", Zone::class.java)
        // A zone chosen on this screen, stored under communityZoneSelected, takes priority over
        // one stored under ratingZoneSelected; if neither exists, selectedZone stays null and the
        // outdoor path is used.
        if (prevSelectedZone != null) {
            showLog("CommunityFragment", "getSelectedZoneFromTinyDb: prevCommunityZone $prevSelectedZone")
        } else {
            prevSelectedZone = tinyDB.getObject("ratingZoneSelected", Zone::class.java)
            showLog("CommunityFragment", "getSelectedZoneFromTinyDb: ratingZoneSelected $prevSelectedZone")
        }

        selectedZone = prevSelectedZone
        showLog("CommunityFragment", "getSelectedZoneFromTinyDb: prevSelectedZone $selectedZone")

    }

    /**
     * Picks the request as follows: logged in with a public zone, SATISFACTION gives the indoor
     * satisfaction pie and ENERGY gives the energy-statistics pie; logged in with a private zone,
     * SATISFACTION gives the logged-in satisfaction pie and ENERGY gives the community list;
     * logged in with no zone, the result is outdoor satisfaction; logged out, the result is indoor
     * satisfaction for any zone, or outdoor satisfaction without one.
     */
    fun drawGraph() {
        showLog("CommunityFragment", "drawGraph: called")

        if (isUserLoggedIn()) {

            if (selectedZone != null) {

                // for public zone
                if (selectedZone?.zone_type == Constants.PUBLIC_ZONE) {
                    showLog("CommunityFragment", "drawGraph: for public zone logged in")

                    // it works both for energy and satisfaction
                    pieChart.show()
                    binding.llEnergyConsumeChart.hide()

                    if (graphType == CommunityGraphType.SATISFACTION) {
                        showLog("CommunityFragment", "drawGraph: called")
                        showLog("CommunityFragment",
                            "drawGraph: CommunityGraphType.SATISFACTION")

                        pieChart.show()
                        binding.llEnergyConsumeChart.hide()

                        // The non-null assertion throws if the selected zone has no uuid; the same
                        // holds for every uuid request below.
                        communityViewModel.getSatisfactionForIndoor(selectedZone?.uuid!!)
                            .observe(viewLifecycleOwner) { apiResponse ->
                                handleSatisfactionApi(apiResponse)
                            }
                    } else {
                        showLog("CommunityFragment", "drawGraph: CommunityGraphType.ENERGY")

                        communityViewModel.getEnergyStatistics(selectedZone?.uuid!!)
                            .observe(viewLifecycleOwner) { apiResponse ->
                                handleEnergyStatisticsApi(apiResponse)
                            }
                    }

                } else {
                    showLog("CommunityFragment", "drawGraph: for private zone logged in")

                    // it can have both graph type
                    if (graphType == CommunityGraphType.SATISFACTION) {

                        pieChart.show()
                        binding.llEnergyConsumeChart.hide()

                        communityViewModel.getSatisfactionForLogin(selectedZone?.uuid!!)
                            .observe(viewLifecycleOwner) { apiResponse ->
                                handleSatisfactionApi(apiResponse)
                            }
                    } else {
                        // The private-zone energy view swaps the pie for the ranked list, filled
                        // by handleCommunityStatisticsResponse.
                        binding.llEnergyConsumeChart.show()
                        pieChart.hide()
                        setGraphTitle(getString(R.string.energy_consumption))

                        // here we want to show community statistics
                        communityViewModel.getCommunityStatistics(selectedZone?.uuid!!)
                            .observe(viewLifecycleOwner) { apiResponse ->
                                handleCommunityStatisticsResponse(apiResponse)
                            }
                    }
                }

            } else {
                // for outdoor
                showLog("CommunityFragment", "drawGraph: for outdoor logged in")
                pieChart.show()
                binding.llEnergyConsumeChart.hide()
                setGraphTitle(getString(R.string.satisfaction_with_outdoor_climate))

                // The outdoor request is keyed by "lat" and "lon" taken from the location read out
                // of tinyDB.
                val hashMap = HashMap<String, Double>().apply {
                    put("lat", currentLatLng.latitude)
                    put("lon", currentLatLng.longitude)
                }
                communityViewModel.getSatisfactionForOutdoor(hashMap)
                    .observe(viewLifecycleOwner) { apiResponse ->
                        handleSatisfactionApi(apiResponse)
                    }
            }

        } else {

            //  you are not logged in
            pieChart.show()
            binding.llEnergyConsumeChart.hide()

            // A logged-out user with a stored or selected zone gets indoor satisfaction whatever
            // the zone type or graphType.
            if (selectedZone != null) {

                //  for only  satisfaction public zone
                showLog("CommunityFragment", "drawGraph: public zone logged out")
                setGraphTitle(getString(R.string.satisfaction_with_indoor_climate))
                communityViewModel.getSatisfactionForIndoor(selectedZone?.uuid!!)
                    .observe(viewLifecycleOwner) { apiResponse ->
                        handleSatisfactionApi(apiResponse)
                    }

            } else {
                // for only satisfaction outdoor
                showLog("CommunityFragment", "drawGraph: for outdoor logged out")
                setGraphTitle(getString(R.string.satisfaction_with_outdoor_climate))

                val hashMap = HashMap<String, Double>().apply {
                    put("lat", currentLatLng.latitude)
                    put("lon", currentLatLng.longitude)
                }
                communityViewModel.getSatisfactionForOutdoor(hashMap)
                    .observe(viewLifecycleOwner) { apiResponse ->
                        handleSatisfactionApi(apiResponse)
                    }
            }
        }
    }

    // set graph title
    private fun setGraphTitle(title: String) {
        binding.tvGraphTitle.text = title
    }

    // set energy statistic graph title
    private fun setEnergyStatisticsGraphTitle(data: Float) {
        // With data 12.5 the title becomes "12.5" followed directly by the string resource; it
        // runs after drawEnergyStatisticsPieChart and replaces the title that method set.
        setGraphTitle("$data${getString(R.string.more_energy_savings)}")
    }

    // init pie chart
    private fun initPieChart() {

        // chart properties
        pieChart = binding.pieChart
        // Percent mode turns slice values into shares of the total, and with touch and rotation
        // off the chart is display-only.
        pieChart.apply {

            // use percent
            setUsePercentValues(true)
            // The empty description stops the chart library's default description label from being
            // drawn.
            description.text = ""

            // draw center with empty
            setDrawHoleEnabled(false)

            // disable on touch
            setTouchEnabled(false)

            // disable entry lable
            setDrawEntryLabels(false)

            // extra offset to pie chart
            setExtraOffsets(20f, 0f, 20f, 20f)

            // use percentage
            setUsePercentValues(true)

            // disable rotation
            setRotationEnabled(false)

            // disable entry label
            setDrawEntryLabels(false)

            // set legend
            legend.orientation = Legend.LegendOrientation.VERTICAL

            // set text wrap
            legend.isWordWrapEnabled = true

        }

    }

    // draw energy statistic pie chart
    private fun drawEnergyStatisticsPieChart(lowerConsumption: Float, upperConsumption: Float) {

        // With lower 30 and upper 90 the slices read 25 and 75 percent of the total, while the
        // title below uses the raw lower value, giving "30.0% …".
        pieChart.setUsePercentValues(true)
        val entries: MutableList<PieEntry> = arrayListOf()

        entries.add(PieEntry(lowerConsumption, getString(R.string.low_energy_consumption)))
        entries.add(PieEntry(upperConsumption, getString(R.string.high_energy_consumption)))
        setGraphTitle("$lowerConsumption% ${getString(R.string.energy_consumption_comparison_text)}")


        val colors: MutableList<Int> = arrayListOf()

        // Colors pair with entries by index: green for the low-consumption slice and red for the
        // high one.
        colors.add(Color.GREEN)
        colors.add(Color.RED)

        val dataSet = PieDataSet(entries, "")
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        dataSet.sliceSpace = 3f
        dataSet.colors = colors
        pieChart.data = data
        // The value text size is 35 pixels converted to sp for the current display.
        data.setValueTextSize(convertPixelsToSp(requireContext(), 35f))
        // Forces a redraw so the newly assigned data appears at once.
        pieChart.invalidate()

    }

    // draw satisfaction pie chart
    private fun drawSatisfactionPieChart(comfortable: Float, tooHot: Float, tooCold: Float) {

        // Percent mode shows each of the three values as a share of their sum, so 60, 30 and 10
        // read 60, 30 and 10 percent, while 3, 1 and 1 read 60, 20 and 20 percent.
        pieChart.setUsePercentValues(true)
        val entries: MutableList<PieEntry> = arrayListOf()

        entries.add(PieEntry(comfortable, getString(R.string.comfortable)))
        entries.add(PieEntry(tooHot, getString(R.string.too_hot)))
        entries.add(PieEntry(tooCold, getString(R.string.too_cold)))

        // color green, red, blue
        val colors: MutableList<Int> = arrayListOf()

        // Order matches the entries: green for comfortable, red for too hot and blue for too cold.
        colors.add(Color.GREEN)
        colors.add(Color.RED)
        colors.add(Color.BLUE)

        val dataSet = PieDataSet(entries, "")
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        dataSet.sliceSpace = 3f
        dataSet.colors = colors
        pieChart.data = data
        data.setValueTextSize(convertPixelsToSp(requireContext(), 35f))
        pieChart.invalidate()
    }

    // set all zones on spinner
    private fun setAllZonesSpinner(allZones: List<Zone>) {

        // With no zones the spinner and its listener are never set, so the graph is drawn once
        // with whatever selectedZone tinyDB supplied, or the outdoor view if none.
        if (allZones.isEmpty()) {
            drawGraph()
            return
        }

        // set items for dropdown
        binding.spZones.adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_list_item_1,
            allZones.map { it.zone_name })

        // set item click listener
        binding.spZones.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                // Spinner also reports its initial selection, so this listener is what triggers
                // the first drawGraph once zones exist.
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // The zone picked here is stored under communityZoneSelected, which
                    // getSelectedZoneFromTinyDb reads first the next time the view is created.
                    selectedZone = allZones[position]
                    if (selectedZone!!.zone_type == Constants.PUBLIC_ZONE) {
                        binding.ivZoneIcon.setImageDrawable(requireContext().getDrawableCompat(
                            R.drawable.ic_public_zone))
                    } else {
                        binding.ivZoneIcon.setImageDrawable(requireContext().getDrawableCompat(
                            R.drawable.ic_private_zone))
                    }
                    tinyDB.putObject("communityZoneSelected", selectedZone)
                    drawGraph()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }


        // set previous selected zone on spinner
        if (selectedZone != null) {
            // Matching is by id; if the stored zone is not in the list, newPosition stays 0, and
            // because the loop does not stop early, the last match wins when ids repeat. A stored
            // id 7 at index 2 gives setSelection(2).
            var newPosition = 0
            for (i in allZones.indices) {
                if (allZones[i].id == selectedZone!!.id) {
                    newPosition = i
                }
            }
            // The resulting selection runs onItemSelected, which replaces selectedZone with the
            // zone at that position, so a stored zone missing from the list is replaced by the
            // first zone.
            binding.spZones.setSelection(newPosition)
        }

    }

    // get all zones and set on spinner
    private fun getAllZonesAndSetOnSpinner() {

        showLog("CommunityFragment", "getAllZonesAndSetOnSpinner: called")
        val latitude = tinyDB.getDouble("currentLat")
        val longitude = tinyDB.getDouble("currentLng")
        // This local value shadows the field and is rebuilt from the same stored keys.
        val currentLatLng = LatLng(latitude, longitude)

        // get all zones for map
        val hashMap = HashMap<String, Double>().apply {
            put("lat", currentLatLng.latitude)
            put("lon", currentLatLng.longitude)
            // Sent as 1.0 because the map holds Double values.
            put("accepted_only", 1.0)
        }
        // The result is not returned here; it arrives through zonesForMapResponse, observed below
        // for the view's lifetime.
        zoneViewModel.getZonesForMap(hashMap)

        // Loading shows the progress bar, success fills the spinner, and failure is passed to the
        // shared API error handler.
        zoneViewModel.zonesForMapResponse.observe(viewLifecycleOwner) { apiResponse ->


            when (apiResponse) {

                is RetrofitResource.Loading -> {
                    showProgressBar()
                }

                is RetrofitResource.Success -> {
                    hideProgressBar()
                    setAllZonesSpinner(apiResponse.data)
                }

                is RetrofitResource.Failure -> {
                    hideProgressBar()
                    handleApiError(apiResponse)
                }
            }
        }
    }

    // handle energy statistics response
    private fun handleEnergyStatisticsApi(apiResponse: RetrofitResource<EnergyStatisticsModel>) {
        showLog("CommunityFragment", "handleEnergyStatisticsApi: called")
        when (apiResponse) {
            is RetrofitResource.Loading -> {
                showProgressBar()
            }
            is RetrofitResource.Success -> {
                showLog("CommunityFragment", "handleEnergyStatisticsApi: success")
                hideProgressBar()
                // lower and upper become the two slices, and lower is then reused for the title.
                drawEnergyStatisticsPieChart(apiResponse.data.info.lower,
                    apiResponse.data.info.upper)
                setEnergyStatisticsGraphTitle(apiResponse.data.info.lower)

            }
            is RetrofitResource.Failure -> {
                showLog("CommunityFragment", "handleEnergyStatisticsApi: failed")
                // On failure the pie is hidden so that a previous chart is not left showing beside
                // the error.
                pieChart.hide()
                hideProgressBar()
                handleApiError(apiResponse)
            }
        }
    }

    // handle community statistics response
    private fun handleCommunityStatisticsResponse(apiResponse: RetrofitResource<CommunityStatisticsModel>) {
        showLog("CommunityFragment", "handleCommunityStatisticsResponse: called")
        when (apiResponse) {
            is RetrofitResource.Loading -> {
                showProgressBar()
            }
            is RetrofitResource.Success -> {
                hideProgressBar()

                // find the highest score
                val communityUsersData = apiResponse.data.communityUsersStat
                // Starting at 0.0 means that if every score is 0 or below, only users scoring
                // exactly 0.0 can match; if none does, no star is set.
                var highestScore = 0.0
                for (userStat in communityUsersData) {
                    if (userStat.score > highestScore) {
                        highestScore = userStat.score
                    }
                }

                // find object with highest score and mark it as star
                var currentUserObject: CommunityUserStat? = null
                // The last user whose score equals the highest is kept; for scores 3.0, 5.0 and
                // 5.0 that is the third user.
                for (userStat in communityUsersData) {
                    if (userStat.score == highestScore) {
                        currentUserObject = userStat
                    }
                }
                // indexOf returns the first element equal to the kept object, and -1 when it is
                // null, which the check below skips.
                val starIndex = communityUsersData.indexOf(currentUserObject)
                if (starIndex >= 0) {
                    // The flag is set on the response list itself, which is the same list handed
                    // to the adapter next.
                    communityUsersData[starIndex].isStar = true
                }

                // adding array to the recycle view
                energyConsumptionAdapter.setData(apiResponse.data.communityUsersStat)
            }
            is RetrofitResource.Failure -> {
                hideProgressBar()
                handleApiError(apiResponse)
            }
        }
    }

    // handle satisfaction data for zones and outdoor
    private fun handleSatisfactionApi(apiResponse: RetrofitResource<SatisfactionModel>) {
        // Loading shows the progress bar, success draws the three-slice satisfaction pie, and
        // failure hides the progress bar and passes the error on.
        when (apiResponse) {
            is RetrofitResource.Loading -> {
                showProgressBar()
            }

            is RetrofitResource.Success<SatisfactionModel> -> {
                showLog("CommunityFragment", "handleSatisfactionApi: data ${apiResponse.data}")
                hideProgressBar()
                drawSatisfactionPieChart(apiResponse.data.information.comfy_percentage,
                    apiResponse.data.information.hot_percentage,
                    apiResponse.data.information.cold_percentage)
            }

            is RetrofitResource.Failure -> {
                hideProgressBar()
                handleApiError(apiResponse)
            }

            else -> {
                showLog("CommunityFragment", "handleSatisfactionApi: wrong result code")
            }
        }
    }

    // view click listeners
    private fun viewClicks() {
        binding.apply {
            // Managing needs a zone, so the tap does nothing when selectedZone is null.
            btnManage.setOnClickListener {
                showLog("CommunityFragment", "viewClicks: btnManage")
                if (selectedZone != null) {
                    this@CommunityFragment.launchFragment(
                        CommunityFragmentDirections.actionFragmentCommunityToZoneDetailFragment(
                            selectedZone!!))
                }
            }
            // Unlike the manage button, this one navigates even when selectedZone is null and
            // passes that null as the argument.
            btnChangePreferences.setOnClickListener {
                showLog("CommunityFragment", "viewClicks: btnChangePreferences")
                this@CommunityFragment.launchFragment(
                    CommunityFragmentDirections.actionFragmentCommunityToAdjustSettingFragment(
                        selectedZone))
            }
        }
    }

}

private const val TAG = "CommunityFragment"
