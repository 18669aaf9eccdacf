/*
 * Base class for the app's fragments. On view creation it applies the stored language to the
 * context, opens a TinyDB instance, hides the bottom navigation and toolbar logo, and keeps the
 * host activity's add button. The other methods forward toolbar, progress and navigation changes
 * to MainActivity, so they work only after onViewCreated has run.
 */
package org.brasabex.brasabex.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import java.util.Locale
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.ui.activities.main.MainActivity
import org.brasabex.brasabex.utils.TinyDB
import org.brasabex.brasabex.utils.Utils

private const val TAG = "BaseFragment"

/**
 * The layout id goes to Fragment's constructor, so subclasses get their view inflated without
 * overriding onCreateView.
 */
abstract class BaseFragment(val contentLayoutId: Int) : Fragment(contentLayoutId) {

    private lateinit var mainActivity: MainActivity
    protected lateinit var ivAddToolbar: ImageView
    /**
     * These are lateinit, so reading tinyDB or ivAddToolbar before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tinyDB: TinyDB

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utils.showLog(TAG, "onViewCreated: called")
        // The cast throws ClassCastException under any other host activity, and every forwarding
        // method below depends on this field.
        mainActivity = requireActivity() as MainActivity
        //get language, update fragment with new language
        val language = LanguageManager.getLanguage((requireContext()))
        val locale = Locale(language)
        // This runs on each view creation, so a language changed elsewhere takes effect when this
        // fragment's view is rebuilt.
        LanguageManager.updateLocale((requireContext()), locale)
        tinyDB = TinyDB(requireContext())

        // Each fragment starts with the bottom navigation and toolbar logo hidden, and a subclass
        // that wants them calls the show methods after super.onViewCreated.
        hideBottomNavigationView()

        hideToolbarLogo()
        // This holds the activity's own ImageView, so subclasses attach listeners to the shared
        // toolbar button.
        ivAddToolbar = mainActivity.ivAdd
    }


    fun popBackStack() {
        findNavController().popBackStack()
    }

    fun setTitleToToolbar(title: String) {
        mainActivity.setTitleToToolbar(title)
    }

    fun changeFabIcon(ratingCount: Int) {
        mainActivity.changeFabIcon(ratingCount)
    }

    fun showProgressBar() {
        mainActivity.showProgressBar()
    }

    fun hideProgressBar() {
        // The isAdded check lets late callbacks call this once the fragment is detached without
        // reaching the activity.
        if (isAdded)
            mainActivity.hideProgressBar()
    }

    fun showProgressWithBackground() {
        mainActivity.showProgressWithBackground()
    }

    fun hideProgressWithBackground() {
        mainActivity.hideProgressWithBackground()
    }

    fun showBottomNavigationView() {
        Utils.showLog(TAG,"showBottomNavigationView: called")
        mainActivity.showBottomNavigationView()
    }

    fun hideBottomNavigationView() {
        Utils.showLog(TAG,"hideBottomNavigationView: called")
        mainActivity.hideBottomNavigationView()
    }

    fun setMarginForFragmentContainer(top: Int, bottom: Int) {
        mainActivity.setMarginForFragmentContainer(top, bottom)
    }

    fun showToolbar() {
        mainActivity.showToolbar()
    }

    fun hideToolbar() {
        mainActivity.hideToolbar()
    }

    fun showAddButtonOnToolbar() {
        mainActivity.showAddButtonOnToolbar()
    }

    fun hideAddButtonOnToolbar() {
        mainActivity.hideAddButtonOnToolbar()
    }

    fun showToolbarLogo() {
        mainActivity.showToolbarLogo()
    }

    fun hideToolbarLogo() {
        mainActivity.hideToolbarLogo()
    }


}
