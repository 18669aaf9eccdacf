/*
 * Hosts the app's screens in a NavHostFragment and frames them with a bottom app bar, a center
 * floating button, a shared toolbar and a modal loader, which fragments toggle through the public
 * show and hide methods. Before onCreate, the base context is switched to the saved language.
 * onCreate then hides the bottom bar, wires the views and the network observer, attaches the nav
 * graph and, on a fresh launch only, opens the page named in the intent. Connectivity changes go
 * to AppConfig and, when the connection returns, to a visible DashboardFragment. Activity results
 * go to that fragment too.
 */
package org.brasabex.brasabex.ui.activities.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import org.brasabex.brasabex.R
import org.brasabex.brasabex.api.RetrofitResource
import org.brasabex.brasabex.cutom_views.CustomLoader
import org.brasabex.brasabex.data.model.AdaptationModel
import org.brasabex.brasabex.databinding.ActivityMainBinding
import org.brasabex.brasabex.extensions.hide
import org.brasabex.brasabex.extensions.show
import org.brasabex.brasabex.extensions.toPx
import org.brasabex.brasabex.helpers.ConnectionLiveData
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.ui.dashboard.DashboardFragment
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.brasabex.brasabex.utils.Utils
import java.util.Locale

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var navController: NavController
    private lateinit var customLoader: CustomLoader
    private lateinit var connectionLiveData: ConnectionLiveData
    lateinit var navHostFragment: NavHostFragment
    private var navPosition = 1
    private var lastNavPosition = 1
    private lateinit var tinyDB: TinyDB
    lateinit var ivAdd: ImageView


    /**
     * Runs before onCreate, so every resource this activity loads uses the saved language.
     * LanguageManager reads the language code from newBase, and the wrapped context it returns
     * becomes the base context.
     */
    override fun attachBaseContext(newBase: Context) {
        val language: String = LanguageManager.getLanguage(newBase)
        val locale = Locale(language)
        super.attachBaseContext(
            LanguageManager.updateLocale(
                newBase,
                locale
            )
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)


        Utils.showLog(MainActivity::class.java.simpleName,"onCreate: called")

        // Order matters: init() creates connectionLiveData and customLoader, which
        // checkForInternetConnection uses, and checkForNotificationData needs the navController
        // from setUpNavigation. A recreated activity keeps its screen, so only a new one follows the
        // intent's landing page.
        tinyDB = TinyDB(this)
        // The screen starts without the bottom bar and reserves only the 56dp top margin for the
        // toolbar. Fragments call showBottomNavigationView to bring the bar back.
        hideBottomNavigationView()
        init()
        checkForInternetConnection()
        setUpNavigation()
        Utils.showEnableLocationSetting(this)
        if (savedInstanceState == null) checkForNotificationData()

    }


    /**
     * The snackbar helper is called once up front. The observer then fires on each connectivity
     * value while the activity is at least started, because LiveData observation is bound to the
     * lifecycle. Going offline dismisses the loader so the screen is not left blocked.
     */
    private fun checkForInternetConnection() {
        Utils.showLog(MainActivity::class.java.simpleName,"checkForInternetConnection: called")
        Utils.showNoNetworkSnackBar(this)
        connectionLiveData.observe(this@MainActivity) { isNetworkAvailable ->
            AppConfig.setInternetAvailable(isNetworkAvailable)
            if (!isNetworkAvailable){
                Utils.showLog(MainActivity::class.java.simpleName,"checkForInternetConnection: internet not available")
                hideProgressBar()
            } else {
                Utils.showLog(MainActivity::class.java.simpleName,"checkForInternetConnection: internet available")
                // Only the first child of the nav host is checked, and only a DashboardFragment is
                // told that the connection is back.
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0]
                if (currentFragment is DashboardFragment) {
                    currentFragment.internetAvailable()
                }

            }
        }
    }

    /**
     * ivAdd is public so fragments can attach their own click handler to the toolbar's add button.
     */
    private fun init() {

        customLoader = CustomLoader(this)
        connectionLiveData = ConnectionLiveData(this)
        ivAdd = binding.mainToolbar.ivAddToolbar

        // navController is assigned later, in setUpNavigation, but this lambda only runs on a tap
        // after onCreate has finished. The tab held in navPosition is copied into lastNavPosition
        // before the jump.
        binding.fab.setOnClickListener {
            navController.navigate(R.id.fragment_dashboard)
            lastNavPosition = navPosition
        }

        // The count saved under comfortExperienceCount picks the star icon, so the button shows
        // the last stored rating when the activity opens.
        changeFabIcon(tinyDB.getInt("comfortExperienceCount"))

    }

    private fun setUpNavigation() {

        navHostFragment =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        navController = navHostFragment.findNavController()

        // The three tabs are top-level destinations, so the toolbar shows no up arrow on them.
        // There is no drawer, and the fallback returns false, so up navigation depends only on the
        // nav controller.
        val appBarConfiguration = AppBarConfiguration.Builder(
            setOf(
                R.id.fragment_user_stats,
                R.id.fragment_dashboard,
                R.id.fragment_community
            )
        )
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        setSupportActionBar(binding.mainToolbar.toolbar)
        setupActionBarWithNavController(navController, appBarConfiguration)

        binding.bottomNavView.setupWithNavController(navController)
        // Item index 1 is disabled and cannot be tapped, so the dashboard is reached through the
        // floating button.
        binding.bottomNavView.background = null
        binding.bottomNavView.menu.getItem(1).isEnabled = false

        // This listener replaces the one installed by setupWithNavController, so it must call
        // onNavDestinationSelected itself to navigate. Every path returns true, so the tapped item
        // is always marked selected, even for ids not matched below. Example: tapping user stats
        // while logged out opens stats and then pushes loginFragment on top of it.
        binding.bottomNavView.setOnNavigationItemSelectedListener {
            NavigationUI.onNavDestinationSelected(it, navController)
            when(it.itemId) {

                R.id.fragment_user_stats -> {
                    navPosition = 0
                    Log.d(MainActivity::class.java.simpleName, "setUpNavigation: home")
                    hideProgressBar()

                    if (!Utils.isUserLoggedIn()) {
                        navController.navigate(R.id.loginFragment)
                    }
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.fragment_dashboard -> {
                    navPosition = 1
                    Log.d(MainActivity::class.java.simpleName, "setUpNavigation: dashboard")
                    hideProgressBar()
                    return@setOnNavigationItemSelectedListener true
                }

                R.id.fragment_community -> {
                    navPosition = 2
                    Log.d(MainActivity::class.java.simpleName, "setUpNavigation: notifications")
                    hideProgressBar()
                    return@setOnNavigationItemSelectedListener true
                }
            }
            return@setOnNavigationItemSelectedListener true
        }


        // Reselecting a tab does nothing
        binding.bottomNavView.setOnNavigationItemReselectedListener { }


    }

    /**
     * Lets the toolbar's up arrow pop the nav back stack. The activity's default handling runs
     * only when the controller cannot go up.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    /**
     * Any extras at all trigger this, even when landing_page is absent. The extra holds a resource
     * id name, and getIdentifier turns it into a numeric id. An unknown name yields 0, which
     * navigate rejects with an exception, and the catch then opens the dashboard instead.
     */
    private fun checkForNotificationData() {
        Utils.showLog(MainActivity::class.java.simpleName,"checkForNotificationData: called")
        if (intent.extras != null) {
            val navId = intent.getStringExtra("landing_page")
            Utils.showLog(MainActivity::class.java.simpleName,"checkForNotificationData: landing_page $navId")
            try {
                val destinationId =
                    this.resources.getIdentifier(navId, "id", this.packageName)
                navController.navigate(destinationId)
            } catch (e: Exception) {
                navController.navigate(R.id.fragment_dashboard)
            }
        }
    }

    /**
     * A new nav host lookup is made here. Results go to the first child fragment only when it is a
     * DashboardFragment; any other destination never sees them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Utils.showLog(MainActivity::class.java.simpleName,"onActivityResult: called")
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val currentFragment = navHostFragment.childFragmentManager.fragments[0]
        if (currentFragment is DashboardFragment) {
            currentFragment.myOnActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * Handles a network result for the adaptation list. Loading and unmatched states do nothing,
     * and failures are only logged. A success is stored under the adaptationList key only when it
     * is non-empty, so an empty response keeps the list saved before it.
     */
    private fun handleAdaptationApi(adaptationsResponse: RetrofitResource<ArrayList<AdaptationModel>>) {
        when (adaptationsResponse) {
            is RetrofitResource.Loading -> {
            }
            is RetrofitResource.Success -> {
                Utils.showLog(MainActivity::class.java.simpleName,"handleAdaptationApi: success")
                if (adaptationsResponse.data.isNotEmpty()) {
                    Utils.saveAdaptationList(
                        this,
                        "adaptationList",
                        adaptationsResponse.data
                    )
                }
            }
            is RetrofitResource.Failure -> {
                Utils.showLog(MainActivity::class.java.simpleName,"handleAdaptationApi: failed")
            }
            else -> {
            }
        }
    }


    fun setTitleToToolbar(title:String){
        binding.mainToolbar.tvHeaderTitle.text = title
    }


    /**
     * Counts 0 through 4 pick the matching star icon. Any other value, including a negative one,
     * falls to the five-star icon; for example, 7 shows ic_star5.
     */
    fun changeFabIcon(ratingCount:Int){
        Utils.showLog(MainActivity::class.java.simpleName,"changeFabIcon: ratingCount $ratingCount")
        when(ratingCount){
            0 -> binding.fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star0))
            1 -> binding.fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star1))
            2 -> binding.fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star2))
            3 -> binding.fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star3))
            4 -> binding.fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star4))
            else -> binding.fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_star5))
        }
    }

    /**
     * Arguments are in dp and are converted with toPx. The left and right margins are reset to 0.
     * The cast requires the nav host's parent to be a CoordinatorLayout.
     */
    fun setMarginForFragmentContainer(top:Int,bottom:Int){
        val topPx = top.toPx(this)
        val bottomPx = bottom.toPx(this)
        val layoutParams = binding.navHostFragment.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.setMargins(0, topPx, 0, bottomPx)
        binding.navHostFragment.layoutParams = layoutParams
    }

    /*
    * bottom navigation
    * */
    fun showBottomNavigationView(){
        Utils.showLog(MainActivity::class.java.simpleName,"showBottomNavigationView: called")
        binding.bottomAppBar.show()
        binding.fab.show()
        // 56dp on both edges keeps fragment content clear of the toolbar above and the bottom app
        // bar below.
        setMarginForFragmentContainer(56,56)
    }

    fun hideBottomNavigationView(){
        Utils.showLog(MainActivity::class.java.simpleName,"hideBottomNavigationView: called")
        binding.bottomAppBar.hide()
        binding.fab.hide()
        setMarginForFragmentContainer(56,0)
    }

    /*
    * progress loader
    * */
    fun showProgressBar() {
        customLoader.showDialog()
    }

    fun hideProgressBar() {
        customLoader.hideDialog()
    }

    /*
    * view with background progress
    * */
    fun showProgressWithBackground() {
        // Also shows viewEmpty so the area behind the loader is covered.
        // hideProgressWithBackground hides both together.
        showProgressBar()
        binding.viewEmpty.visibility = View.VISIBLE
    }

    fun hideProgressWithBackground() {
        hideProgressBar()
        binding.viewEmpty.hide()
    }

    /*
    * toolbar
    * */
    fun showToolbar() {
        binding.mainToolbar.toolbar.show()
    }

    fun hideToolbar() {
        Utils.showLog(MainActivity::class.java.simpleName,"hideToolbar: called")
        binding.mainToolbar.toolbar.hide()
    }

    /*
    * app logo
    * */
    fun showToolbarLogo() {
        binding.mainToolbar.ivAppLogo.show()
    }

    fun hideToolbarLogo() {
        binding.mainToolbar.ivAppLogo.hide()
    }

    /*
    * add button on toolbar
    * */
    fun showAddButtonOnToolbar() {
        binding.mainToolbar.ivAddToolbar.show()
    }

    fun hideAddButtonOnToolbar() {
        binding.mainToolbar.ivAddToolbar.hide()
    }

    /**
     * The loader is dismissed first in every case. Back from login opens the dashboard instead of
     * returning to the stats tab that pushed it. Back on the dashboard closes this activity and
     * those below it in the task through finishAffinity. On any other screen, the default back
     * handling pops the stack.
     */
    override fun onBackPressed() {
        Utils.showLog(MainActivity::class.java.simpleName,"onBackPressed: called")
        hideProgressBar()

        when(navController.currentDestination?.id) {
            R.id.loginFragment -> {
                Utils.showLog(MainActivity::class.java.simpleName,"onBackPressed: login fragment")
                navController.navigate(R.id.fragment_dashboard)
            }
            R.id.fragment_dashboard -> {
                Utils.showLog(MainActivity::class.java.simpleName,"onBackPressed: finish activity")
                finishAffinity()
            }
            else -> {
                Utils.showLog(MainActivity::class.java.simpleName,"onBackPressed: popBackStack")
                super.onBackPressed()
            }
        }



    }

    /**
     * Dismisses the loader dialog so it is not left showing after the activity's window is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        customLoader.hideDialog()
    }


}

private const val TAG = "MainActivity"
