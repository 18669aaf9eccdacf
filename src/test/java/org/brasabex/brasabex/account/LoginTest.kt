/*
 * Covers logging in, logging out and the forced password change through the real screens, using a
 * StubServer whose store the tests both seed and inspect. setUp registers anna; each test then
 * either edits her stored account or drives the login form through AccountScreen helpers and waits
 * for the next destination. Assertions read back both sides: the session the app keeps in
 * AppConfig and TinyDB, and the tokens, devices and passwords the stub store records. ShadowToast
 * is reset or counted wherever an earlier toast could otherwise satisfy a later check.
 */
package org.brasabex.brasabex.account

import android.widget.Button
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.R
import org.brasabex.brasabex.utils.Constants
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.account.AccountScreen.click
import org.brasabex.brasabex.account.AccountScreen.destination
import org.brasabex.brasabex.account.AccountScreen.error
import org.brasabex.brasabex.account.AccountScreen.logInThroughScreen
import org.brasabex.brasabex.account.AccountScreen.main
import org.brasabex.brasabex.account.AccountScreen.menu
import org.brasabex.brasabex.account.AccountScreen.menuTitle
import org.brasabex.brasabex.account.AccountScreen.string
import org.brasabex.brasabex.account.AccountScreen.text
import org.brasabex.brasabex.account.AccountScreen.type
import org.brasabex.brasabex.account.AccountScreen.view
import org.brasabex.brasabex.account.AccountScreen.waitFor
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.LoginPostModel
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.helpers.LanguageManager
import org.brasabex.brasabex.utils.AppConfig
import org.brasabex.brasabex.utils.TinyDB
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Log in (A1), log out (A2) and change password after login (A5). */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * Kept so that tests can seed the stub's store before the app starts and inspect it
     * afterwards.
     */
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.freshBackend()
        AccountScreen.register("anna")
    }

    @Test
    fun logInSendsDeviceTokenCountsRatingsAppliesLanguageAndOpensDashboard() {
        val account = server.store.findAccount("anna")!!
        // Stores language 1 on anna's server-side account; after login the app is expected to
        // switch to Swedish.
        account.page = account.page.copy(language = 1)
        runBlocking { // a rating of anna's, made on another device
            // Logs in through the API alone, so this token is never stored in the app. The screen
            // login later starts with no session.
            val token = "Bearer " + RetrofitInstance.API.login(LoginPostModel("anna", "secret12")).token
            RetrofitInstance.API.savePerception(token, PerceptionPostModel(1, 21f, 5f, null, null, null, null, null, 59.3, 18.0, null))
        }
        AccountScreen.start()

        logInThroughScreen("anna")
        waitFor(R.id.fragment_dashboard)

        assertTrue(ShadowToast.showedToast("Welcome anna"))
        // The app keeps the token with its "Bearer " prefix. Stripped of that prefix, it must be
        // one of the tokens the stub issued.
        assertTrue(server.store.tokens.containsKey(AppConfig.authToken.removePrefix("Bearer ")))
        assertEquals(AppConfig.authToken, TinyDB(main).getString("authToken"))
        // single() fails unless exactly one device was registered by the login.
        val device = server.store.devices.single()
        assertEquals(account.id, device.userId)
        assertEquals(FirebaseMessaging.getInstance().token.result, device.device.registration_id)
        assertEquals("a1b2c3d4", device.device.device_id)
        // "1" counts the rating saved on the other session, so the dashboard's count comes from
        // the server rather than from this device.
        assertEquals("1", text(R.id.tvComfortExperience))
        // Language 1 yields "sv", and resources resolve in Swedish from then on, as the login
        // label shows.
        assertEquals("sv", LanguageManager.getLanguage(main))
        assertEquals("Logga in", string(R.string.login))
    }

    @Test
    fun logOutWipesTheSessionAndASecondLoginOnTheSameDeviceGoesOn() {
        AccountScreen.start()
        logInThroughScreen("anna")
        waitFor(R.id.fragment_dashboard)
        // While logged in, the login menu entry is titled log out; tapping it below ends the
        // session.
        assertEquals(string(R.string.logout), menuTitle(R.id.loginFragment))

        menu(R.id.loginFragment)
        waitFor(R.id.loginFragment)
        assertEquals("", AppConfig.authToken)
        assertEquals("", TinyDB(main).getString("authToken"))

        // the device is registered already: the backend answers 400 "This field must be unique."
        ShadowToast.reset()
        type(R.id.etUsername, "anna")
        type(R.id.etPassword, "secret12")
        click(R.id.btnLogin)
        waitFor(R.id.fragment_dashboard)
        assertTrue(ShadowToast.showedToast("Welcome anna"))
        // The repeated registration adds no second device, and the login still reaches the
        // dashboard.
        assertEquals(1, server.store.devices.size)
    }

    @Test
    fun loginFormRefusesEmptyNameShortPasswordAndWrongCredentials() {
        AccountScreen.start()
        menu(R.id.loginFragment)
        waitFor(R.id.loginFragment)
        val login = view<Button>(R.id.btnLogin)

        // Field errors appear as soon as the text changes, without tapping the button.
        type(R.id.etUsername, "")
        assertEquals(string(R.string.name_cannot_empty), error(R.id.etUsername))
        type(R.id.etUsername, "anna")
        type(R.id.etPassword, "12345")
        assertEquals(string(R.string.password_length_error), error(R.id.etPassword))
        // A five-character password keeps the button disabled; the nine-character one below
        // enables it.
        assertFalse(login.isEnabled)

        type(R.id.etPassword, "wrong-one")
        assertTrue(login.isEnabled)
        click(R.id.btnLogin)
        // the server's non_field_errors message, not its JSON
        TestSupport.waitUntil("refusal") { ShadowToast.getTextOfLatestToast() == "Unable to log in with provided credentials." }
        // A refused login stays on the login screen.
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun flaggedUserMustChangePasswordThenReachesDashboard() {
        // The cp flag sends anna to the change-password screen instead of the dashboard.
        server.store.findAccount("anna")!!.cp = true
        AccountScreen.start()
        logInThroughScreen("anna")
        waitFor(R.id.changePassFragment)
        // No device is registered while the password change is still pending.
        assertTrue(server.store.devices.isEmpty())

        type(R.id.etNewPassword, "12345")
        // Both form checks below refuse with a toast before any request is sent.
        click(R.id.btnSubmit)
        assertEquals(string(R.string.password_length_error), ShadowToast.getTextOfLatestToast())
        type(R.id.etNewPassword, "newpass1")
        type(R.id.etConfirmPassword, "newpass2")
        click(R.id.btnSubmit)
        assertEquals(string(R.string.password_didnot_match), ShadowToast.getTextOfLatestToast())

        type(R.id.etConfirmPassword, "newpass1")
        // a try that fails (the server does not answer), then one that succeeds: the failure shows once
        server.stop()
        assertEquals(1, TestSupport.toastsOf(Constants.SOMETHING_WENT_WRONG) { click(R.id.btnSubmit) })
        server.start()
        // An unchanged toast count after the successful submit means success shows no toast and
        // the earlier failure toast is not shown again.
        val shown = ShadowToast.shownToastCount()
        click(R.id.btnSubmit)
        waitFor(R.id.fragment_dashboard)
        assertEquals(shown, ShadowToast.shownToastCount())
        assertEquals("newpass1", server.store.findAccount("anna")!!.password)
        // Saving the new password clears the flag on the server.
        assertFalse(server.store.findAccount("anna")!!.cp)
    }
}
