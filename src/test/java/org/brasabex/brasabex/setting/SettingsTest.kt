/*
 * Checks the general settings page and a zone's comfort preferences against a stub backend. Each
 * test starts with a fresh server and a logged-in user, and reaches its screen either through
 * SettingSteps or by navigating with arguments. It then changes controls and reads the saved
 * values both from the server's store and, after a recreation, from the reloaded page. The default
 * locale is captured when the test instance is built and restored after each test, since a
 * language change may alter it.
 */
package org.brasabex.brasabex.setting

import android.widget.EditText
import android.widget.Spinner
import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.slider.Slider
import org.brasabex.brasabex.R
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.setting.SettingSteps.activity
import org.brasabex.brasabex.setting.SettingSteps.view
import org.brasabex.stubserver.StubServer
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.setting.SettingSteps.nav
import org.brasabex.brasabex.setting.SettingSteps.screen
import org.brasabex.brasabex.ui.adjust_setting.AdjustSettingsFragment
import org.brasabex.brasabex.ui.adjust_setting.AdjustSettingsFragmentArgs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var server: StubServer
    private val locale = Locale.getDefault()

    @Before
    fun setUp() {
        server = TestSupport.freshBackend()
        TestSupport.logIn("mira")
    }

    @After
    fun tearDown() = Locale.setDefault(locale)

    /**
     * The page of the only stored account; single() throws if the store holds no account or
     * several.
     */
    private val page get() = server.store.accounts.single().page

    @Test
    fun settingsLoadAndSave() {
        SettingSteps.openSettings()
        // The fields fill in asynchronously, so the wait keys on the away temperature loaded from
        // the server.
        waitUntil("settings shown") { view<EditText>(R.id.etAwayTemperature).text.toString() == "16.0" }
        assertEquals(R.id.controlOn, view<MaterialButtonToggleGroup>(R.id.control).checkedButtonId)
        assertEquals(R.id.onSeasonal, view<MaterialButtonToggleGroup>(R.id.seasonal).checkedButtonId)
        assertEquals(R.id.vacancyManual, view<MaterialButtonToggleGroup>(R.id.vancancyDetection).checkedButtonId)
        assertEquals(2f, view<Slider>(R.id.sliderEcoComfort).value)

        // an empty away temperature is refused at its field
        view<EditText>(R.id.etAwayTemperature).setText("")
        // An empty away temperature makes the save set an error text on that field.
        view<android.view.View>(R.id.btnUpdate).performClick()
        assertEquals(activity.getString(R.string.provide_temperature), view<EditText>(R.id.etAwayTemperature).error?.toString())

        view<MaterialButton>(R.id.controlOff).performClick()
        view<MaterialButton>(R.id.offSeasonal).performClick()
        view<MaterialButton>(R.id.vacancyAuto).performClick()
        view<EditText>(R.id.etAwayTemperature).setText("14.5")
        view<Slider>(R.id.sliderEcoComfort).value = 7f
        // A save recreates the activity, so the old instance is kept in order to detect the new
        // one.
        val before = activity
        view<android.view.View>(R.id.btnUpdate).performClick()

        // Server values are polled because the save is asynchronous; the slider's 7f arrives as
        // the integer 7.
        waitUntil("saved") { page.away_temperature == 14.5f }
        assertEquals(false, page.global_automatic_control)
        assertEquals(false, page.seasonal_adaptation)
        assertEquals(true, page.automatic_vacancy_detection)
        assertEquals(7, page.demand_side_setting)
        // the page is recreated and loads the saved settings again
        waitUntil("reloaded") { activity !== before && SettingSteps.screen.view != null &&
            view<EditText>(R.id.etAwayTemperature).text.toString() == "14.5" }
        assertEquals(R.id.controlOff, view<MaterialButtonToggleGroup>(R.id.control).checkedButtonId)
        assertEquals(7f, view<Slider>(R.id.sliderEcoComfort).value)
        // The language spinner stays on its first entry because this test never touches it.
        assertEquals(0, view<Spinner>(R.id.spLanguageSelection).selectedItemPosition)
    }

    @Test
    fun languageChosenInSettingsAppliesWhenTheActivityIsRecreated() {
        SettingSteps.openSettings()
        waitUntil("settings shown") { view<EditText>(R.id.etAwayTemperature).text.isNotEmpty() }
        val before = activity
        // Index 2 corresponds to the language code "DE", as the later assertions show.
        view<Spinner>(R.id.spLanguageSelection).setSelection(2)
        // a save that fails (the server does not answer) shows why and keeps the language
        server.stop()
        // toastsOf counts toasts with that text shown during the block. Exactly one failure toast
        // appears, and the activity is neither recreated nor switched to German.
        assertEquals(1, TestSupport.toastsOf(Constants.SOMETHING_WENT_WRONG) { view<android.view.View>(R.id.btnUpdate).performClick() })
        assertTrue(activity === before && LanguageManager.getLanguage(activity) != "DE")
        // With the server back, the same selection is saved and the activity is recreated.
        server.start()
        view<android.view.View>(R.id.btnUpdate).performClick()

        waitUntil("recreated") { activity !== before && screen.view != null }
        assertEquals("DE", LanguageManager.getLanguage(activity))
        assertEquals("de", activity.resources.configuration.locales[0].language)
        // German strings come from the recreated activity's resources, which shows the new
        // configuration took effect.
        assertEquals("Einstellungen", activity.getString(R.string.setting))
        assertEquals("Sprache", activity.getString(R.string.label_language))
        waitUntil("saved") { page.language == 2 }
    }

    @Test
    fun comfortPreferencesLoadSaveResetAndManageTheZonesSetbacks() {
        // The zone has one kitchen (room type 3), so its setback schedule later offers only the
        // Kitchens category.
        val zone = TestSupport.addZone("Home", 59.33, 18.06)
        TestSupport.addRoom(zone, "Kitchen", roomType = 3)
        TestSupport.startMain()
        nav.navigate(R.id.adjustSettingFragment, AdjustSettingsFragmentArgs(zone).toBundle())
        // Room negotiation loads as 5; waiting on it ensures the page has its data before the
        // sliders are moved.
        waitUntil("preferences shown") { screen is AdjustSettingsFragment && screen.view != null && view<Slider>(R.id.sliderRoomNegotiation).value == 5f }

        view<Slider>(R.id.sliderGeneralOffset).value = 2f
        view<Slider>(R.id.sliderRoomNegotiation).value = 7f
        // Exactly one success toast appears per save.
        assertEquals(1, TestSupport.toastsOf(activity.getString(R.string.success_message)) { view<android.view.View>(R.id.btnUpdate).performClick() })
        val account = server.store.accounts.single()
        // The offset is saved on the account's settings, while negotiation is saved on the room.
        assertEquals(2.0, account.settings.globalOffset, 1e-6)
        assertEquals(7.0, server.store.rooms.single().negotiation, 1e-6)
        // After the save, the reset countdown starts at 23 hours.
        assertTrue(view<android.widget.TextView>(R.id.tvResetInTime).text.startsWith("23 h"))

        // each save's reply shows once
        assertEquals(1, TestSupport.toastsOf(activity.getString(R.string.success_message)) { view<android.view.View>(R.id.btnResetNow).performClick() })
        // Reset now clears only the general offset; negotiation stays at 7.
        waitUntil("reset") { account.settings.globalOffset == 0.0 && view<Slider>(R.id.sliderGeneralOffset).value == 0f }
        assertEquals(7f, view<Slider>(R.id.sliderRoomNegotiation).value)

        view<android.view.View>(R.id.btnManageSetback).performClick()
        // Manage setbacks opens the schedule limited to this zone's categories.
        waitUntil("the zone's categories") { nav.currentDestination?.id == R.id.setbacksFragment &&
            screen.view != null && view<Spinner>(R.id.spRoomType).adapter?.count == 1 }
        assertEquals("Kitchens", view<Spinner>(R.id.spRoomType).selectedItem)
    }
}
