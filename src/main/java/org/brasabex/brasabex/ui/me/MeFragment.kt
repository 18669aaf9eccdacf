/*
 * Shows the user's savings and comfort status for a chosen private zone, inside a screen with a
 * current/log tab pager and a login-aware options menu. When the view is created, it binds the
 * layout, builds the view models and fills in placeholder text. It then restores the last zone and
 * outdoor readings from tinyDB and loads zones into a spinner. Picking a zone in the spinner
 * stores it, requests savings for its uuid and observes the result. A successful result drives
 * three progress bars and then asks the view model to load recommendations. The order matters
 * because the spinner's restored selection depends on prevSelectedZone already being read from
 * storage.
 */
package org.brasabex.brasabex.ui.me

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.tabs.TabLayoutMediator
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.data.model.SavingModel
import org.brasabex.brasabex.data.model.Zone
import org.brasabex.brasabex.data.respositories.MeRepository
import org.brasabex.brasabex.databinding.FragmentMeBinding
import org.brasabex.brasabex.extensions.getDrawableCompat
import org.brasabex.brasabex.extensions.handleApiError
import org.brasabex.brasabex.extensions.launchFragment
import org.brasabex.brasabex.ui.BaseFragment
import org.brasabex.brasabex.ui.dashboard.DashboardFragmentDirections
import org.brasabex.brasabex.ui.zones.ZoneViewModel
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.utils.Utils
import kotlin.math.abs

private const val TAG="MeFragment"
class MeFragment : BaseFragment(R.layout.fragment_me){
    lateinit var binding: FragmentMeBinding
    private lateinit var meViewModel: MeViewModel
    private lateinit var zoneViewModel: ZoneViewModel

    /**
     * Set from storage on view creation and replaced on every spinner pick; getSavings reads its
     * uuid to request data.
     */
    internal var prevSelectedZone: Zone? = null
    private var currentLatLng: LatLng?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.main_menu, menu)
    }

    /**
     * While logged out, any menu item sends the user to login and reports the event as unhandled
     * instead of navigating.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (!Utils.isUserLoggedIn()) {
            launchFragment(
                this@MeFragment,
                DashboardFragmentDirections.actionNavigationDashboardToLoginFragment()
            )
            return false
        }
        return NavigationUI.onNavDestinationSelected(item, findNavController()) || super.onOptionsItemSelected(item)
    }

    /**
     * The login entry's title reflects the session, reading logout when signed in and login
     * otherwise.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val loginItem = menu.findItem(R.id.loginFragment)
        if (Utils.isUserLoggedIn()) {
            loginItem.title = getString(R.string.logout)
        }else{
            loginItem.title = getString(R.string.login)
            super.onPrepareOptionsMenu(menu)
        }
    }

    /**
     * Steps run in dependency order: the binding is needed by init, init creates the view models
     * used by the zone request, and the stored zone must be read before the spinner tries to
     * reselect it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding= FragmentMeBinding.bind(view)
        Utils.showLog(TAG,"onViewCreated: called")

        showToolbar()
        showToolbarLogo()
        setTitleToToolbar("")
        showBottomNavigationView()

        init()
        viewClicks()

        getSelectedZoneFromTinyDb()
        getAllZonesAndSetOnSpinner()
    }

    private fun init() {
        // Both view models are scoped to this fragment, so they survive configuration changes but
        // not leaving the screen.
        zoneViewModel= ViewModelProvider(this).get(ZoneViewModel::class.java)
        val repository = MeRepository()
        val factory=MeViewModelFactory(repository)
        meViewModel=ViewModelProvider(this,factory).get(MeViewModel::class.java)

        val adapter=RecommendationPagerAdapter(requireActivity())
        binding.viewPager.adapter=adapter

        TabLayoutMediator(binding.tabLayout,binding.viewPager){
            tab,position->
            when(position){
                0->tab.text=getString(R.string.current)
                else->tab.text=getString(R.string.log)
            }
        }.attach()

        // These placeholders and zeroed bars show until getSelectedZoneFromTinyDb overwrites the
        // texts with stored values.
        binding.tvOutdoorTemperature.text=getString(R.string.not_available)
        binding.tvOutdoorLabelUpdate.text=getString(R.string.updated)
        binding.tvLocation.text=getString(R.string.unknown)


        binding.coldComfortProgress.setProgressCompat(0,true)
        binding.hotComfortProgress.setProgressCompat(0,true)
        binding.savingProgress.setProgressCompat(0,true)
    }

    private fun getSelectedZoneFromTinyDb() {
        Utils.showLog(TAG,"getSelectedZoneFromTinyDb: called")

        val lat=tinyDB.getDouble("currentLat")
        val lng=tinyDB.getDouble("currentLng")
        // Built from the stored doubles whether or not a location was ever saved.
        currentLatLng= LatLng(lat,lng)
        Utils.showLog(TAG,"getSelectedZoneFromTinyDb: lat $lat")

        // Falls back to the zone chosen on the rating screen when none was picked here
        val prevMeZone=tinyDB.getObject("meZoneSelected",Zone::class.java)
        prevSelectedZone= if (prevMeZone!=null){
            Utils.showLog(TAG,"getSelectedZoneFromTinyDb: prevMeZone $prevMeZone")
            prevMeZone
        }else{
            val zone=tinyDB.getObject("ratingZoneSelected",Zone::class.java)
            Utils.showLog(TAG,"getSelectedZoneFromTinyDb: ratingZoneSelected $zone")
            zone
        }
        Utils.showLog(TAG,"getSelectedZoneFromTinyDb: prevSelectedZone $prevSelectedZone")

        // Stored strings replace the placeholders set in init, so the labels show whatever the
        // stored values are.
        val outdoorTemp=tinyDB.getString("outdoorTemperature")
        val outdoorUpdateTs=tinyDB.getString("outdoorTemperatureUpdateTs")
        val outdoorLocation=tinyDB.getString("outdoorLocation")
        binding.tvOutdoorTemperature.text=outdoorTemp
        binding.tvOutdoorLabelUpdate.text=outdoorUpdateTs
        binding.tvLocation.text=outdoorLocation
        Utils.showLog(TAG,"getSelectedZoneFromTinyDb: outdoorTemp $outdoorTemp")

    }

    private fun viewClicks() {

    }

    private fun setAllZonesSpinner(zones: MutableList<Zone>) {
        Utils.showLog(TAG,"setAllZonesSpinner: zones ${zones.size}")
        // zone_type 2 marks private zones
        val privateZones=zones.filter { it.zone_type==Constants.PRIVATE_ZONE }
        Utils.showLog(TAG,"setAllZonesSpinner: privateZones ${privateZones.size}")

        // The spinner lists only private zones, and position indexes privateZones, so the listener
        // below maps a row straight back to its zone.
        binding.spZones.adapter=ArrayAdapter<String>(requireContext(),
            android.R.layout.simple_list_item_1,privateZones.map { it.zone_name }.toList())
        binding.spZones.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                Utils.showLog(TAG,"onItemSelected: position $position")
                val zone=privateZones[position]
                if (zone.zone_type==Constants.PUBLIC_ZONE){
                    binding.ivZoneIcon.setImageDrawable(requireContext().getDrawableCompat(R.drawable.ic_public_zone))
                }else{
                    binding.ivZoneIcon.setImageDrawable(requireContext().getDrawableCompat(R.drawable.ic_private_zone))
                }
                // Persisting the pick under meZoneSelected makes it the first choice in
                // getSelectedZoneFromTinyDb next time.
                prevSelectedZone=zone
                tinyDB.putObject("meZoneSelected",zone)
                getSavings()
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        // Defaults to the first row when the stored zone is absent or not among the private zones;
        // if ids repeat, the last match wins.
        var position=0
        privateZones.forEachIndexed { index, zone ->
            if (zone.id==prevSelectedZone?.id)
                position=index
        }
        Utils.showLog(TAG,"setAllZonesSpinner: position $position")
        // The listener is attached before this call, so the restored selection can reach
        // onItemSelected and trigger getSavings.
        binding.spZones.setSelection(position)
    }

    /**
     * Needs a non-empty list, and getSavings checks for that; only the last entry is used.
     */
    private fun setProgressIndicators(savings: List<SavingModel>) {
        Utils.showLog(TAG,"setProgressIndicators: called")
        val size=savings.size
        val lastSaving=savings[size-1]
        val savingValue= lastSaving.savings
        val comfortDeviation= lastSaving.comfortDeviation
        // Fractions become percentages without their sign, so 0.35 and -0.35 both give 35. The
        // sign of comfortDeviation then picks which bar shows the value.
        val comfortProgress= abs(comfortDeviation*100)
        val userSavings= abs(savingValue*100)
        Utils.showLog(TAG,"setProgressIndicators: comfortDeviation ${lastSaving.comfortDeviation}")
        Utils.showLog(TAG,"setProgressIndicators: saving ${lastSaving.savings}")
        Utils.showLog(TAG,"setProgressIndicators: userSavings $userSavings")
        // A deviation of 0.35 puts 35 on the hot bar with the saving_potential label. A deviation
        // of -0.2, or exactly 0, goes to the else branch, so -0.2 fills the cold bar to 20 with
        // the realized_potential label.
        if (comfortDeviation>0){
            binding.tvSavingType.text=getString(R.string.saving_potential)
            binding.hotComfortProgress.setProgressCompat(comfortProgress.toInt(),true)
            binding.coldComfortProgress.setProgressCompat(0,true)
        }else{
            binding.tvSavingType.text=getString(R.string.realized_potential)
            binding.coldComfortProgress.setProgressCompat(comfortProgress.toInt(),true)
            binding.hotComfortProgress.setProgressCompat(0,true)
        }

        // toInt truncates, so savings of -0.125 give 12.5 and then 12.
        binding.savingProgress.setProgressCompat(userSavings.toInt(),true)
    }

    private fun getAllZonesAndSetOnSpinner() {
        Utils.showLog(TAG,"getAllZonesAndSetOnSpinner: called")

        zoneViewModel.getZonesForSpinner().observe(viewLifecycleOwner){response->
            when(response){
                is RetrofitResource.Loading->{
                    showProgressWithBackground()
                }
                is RetrofitResource.Success->{
                    // The cast assumes the success payload is a mutable zone list.
                    val zones=response.data as MutableList<Zone>
                    // With a private zone the background overlay from Loading stays up until the
                    // savings request succeeds or fails.
                    if (zones.any { it.zone_type==Constants.PRIVATE_ZONE }){
                        setAllZonesSpinner(zones)
                    }else{
                        hideProgressWithBackground()
                    }
                }
                is RetrofitResource.Failure->{
                    hideProgressWithBackground()
                    handleApiError(this,response)
                }
            }
        }
    }

    /**
     * A request is sent only when a zone is selected, but an observer on meViewModel.savings is
     * attached on each call either way.
     */
    fun getSavings() {
        Utils.showLog(TAG,"getSavings: prev Selected zoneName "+prevSelectedZone?.zone_name)
        prevSelectedZone?.let { meViewModel.getSavingsUpdate(it.uuid) }
        meViewModel.savings.observe(viewLifecycleOwner){response->
            when(response){
                is RetrofitResource.Loading->{
                    showProgressBar()
                }
                is RetrofitResource.Success->{
                    // This also clears the background overlay that the zone request left up.
                    hideProgressWithBackground()
                    hideProgressBar()

                    val saving=response.data?.saving
                    // A null or empty savings list leaves the bars at their previous values, but
                    // recommendations are still loaded.
                    if (saving?.isNotEmpty() == true){
                        setProgressIndicators(saving)
                    }

                    meViewModel.loadRecommendations()
                }
                is RetrofitResource.Failure->{
                    hideProgressWithBackground()
                    hideProgressBar()
                    handleApiError(this,response)
                }
            }
        }
    }

}
