/*
 * Drives the account screens under Robolectric against a fresh stub backend with anna logged in,
 * and checks the activity log and the about, help and terms pages. Ratings are saved straight
 * through the app's Retrofit API before the screen starts, so the log has server data to list.
 * AccountScreen helpers then navigate by menu or click and wait for each destination before
 * asserting. The page checks read the URL the WebView last loaded, through its Robolectric shadow.
 */
package org.brasabex.brasabex.account

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.brasabex.brasabex.BuildConfig
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.account.AccountScreen.click
import org.brasabex.brasabex.account.AccountScreen.main
import org.brasabex.brasabex.account.AccountScreen.menu
import org.brasabex.brasabex.account.AccountScreen.string
import org.brasabex.brasabex.account.AccountScreen.text
import org.brasabex.brasabex.account.AccountScreen.title
import org.brasabex.brasabex.account.AccountScreen.view
import org.brasabex.brasabex.account.AccountScreen.waitFor
import org.brasabex.brasabex.api.RetrofitInstance
import org.brasabex.brasabex.data.model.PerceptionPostModel
import org.brasabex.brasabex.utils.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The activity log (A8) and the terms, about and help pages (A9). */
@RunWith(RobolectricTestRunner::class)
class ActivityLogAndPagesTest {

    @Before
    fun setUp() {
        // The login comes after the backend reset, because rate sends AppConfig.authToken and
        // needs a session that the fresh backend knows.
        TestSupport.freshBackend()
        TestSupport.logIn("anna")
    }

    /**
     * Saves one rating for the logged-in user at a fixed position. In the log, sensation 1 shows
     * as too cold, 2 as too hot, and a null zone shows as Outdoor.
     */
    private fun rate(sensation: Int, zone: String?) = runBlocking {
        RetrofitInstance.API.savePerception(AppConfig.authToken, PerceptionPostModel(sensation, 21f, 5f, null, null, zone, null, null, 59.3, 18.0, null))
    }

    @Test
    fun activityLogListsMyRatingsWithZoneTimeAndSensation() {
        rate(1, TestSupport.addZone("Home", 59.3, 18.0).uuid)
        rate(2, null)
        AccountScreen.start()
        click(R.id.tvActvitiyText)
        waitFor(R.id.activityLogFragment)
        assertEquals(string(R.string.actvit_log_title), title())
        val list = view<RecyclerView>(R.id.rvActivityLog)
        // The adapter fills asynchronously, so the test waits until both saved ratings have
        // arrived before reading any row.
        waitUntil("rows") { list.adapter!!.itemCount == 2 }
        // Measuring and laying out creates the row views. Without this step
        // findViewHolderForAdapterPosition returns null and the !! in row() throws.
        list.measure(0, 0); list.layout(0, 0, 1080, 1800)
        fun row(i: Int, id: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(id).text.toString()
        // The rating saved last (outdoor, 2) is row 0 and the Home rating (1) is row 1, so the log
        // lists the newest rating first.
        assertEquals(listOf("Outdoor", string(R.string.too_hot)), listOf(row(0, R.id.tvZoneName), row(0, R.id.tvSensation)))
        assertEquals(listOf("Home", string(R.string.too_cold)), listOf(row(1, R.id.tvZoneName), row(1, R.id.tvSensation)))
        // Expects a three-letter word, a space and a 24-hour time, such as "Mon 14:05". The row
        // text is passed as the message so a failure shows it.
        assertTrue(row(1, R.id.tvDate), row(1, R.id.tvDate).matches(Regex("\\w{3} \\d\\d:\\d\\d")))
        assertEquals(View.GONE, view<View>(R.id.noDataLayout).visibility)
    }

    @Test
    fun activityLogFromProfileShowsEmptyState() {
        AccountScreen.start()
        menu(R.id.ProfileFragment)
        waitFor(R.id.ProfileFragment)
        click(R.id.btnActivityLog)
        waitFor(R.id.activityLogFragment)
        // Anna has no ratings in this test, so the log shows its empty-state layout instead of
        // rows.
        waitUntil("empty state") { view<View>(R.id.noDataLayout).visibility == View.VISIBLE }
        assertEquals(0, view<RecyclerView>(R.id.rvActivityLog).adapter!!.itemCount)
        // Back returns to the profile, which reloads and shows the username again.
        main.onBackPressed()
        waitFor(R.id.ProfileFragment)
        waitUntil("profile again") { text(R.id.etUsername) == "anna" }
    }

    /**
     * Reads the last URL loaded into the page's WebView through its Robolectric shadow.
     */
    private fun page() = shadowOf(view<WebView>(R.id.webView)).lastLoadedUrl

    @Test
    fun aboutHelpAndTermsPagesOpenWithTheirTitles() {
        AccountScreen.start()
        menu(R.id.aboutFragment)
        waitFor(R.id.aboutFragment)
        assertEquals(listOf(string(R.string.about), BuildConfig.VERSION_NAME), listOf(title(), text(R.id.VersionNumber)))
        assertEquals("https://www.brasabex.org/about.html", page())

        // Each page loads its own fixed URL; back goes to the dashboard before the next menu item
        // is opened.
        main.onBackPressed()
        waitFor(R.id.fragment_dashboard)
        menu(R.id.helpFragment)
        waitFor(R.id.helpFragment)
        assertEquals(string(R.string.help), title())
        assertEquals("https://www.helpcenter.example/help.html", page())

        main.onBackPressed()
        waitFor(R.id.fragment_dashboard)
        // While a user is logged in, this menu entry logs out and lands on login. From there
        // sign-up leads to the terms page.
        menu(R.id.loginFragment)
        waitFor(R.id.loginFragment)
        click(R.id.tvSignUp)
        waitFor(R.id.signUpFragment)
        click(R.id.tvTermsAndConditions)
        waitFor(R.id.termsFragment)
        assertEquals(string(R.string.terms_and_conditions), title())
        assertEquals("https://www.app-terms.example/terms.html", page())
    }
}
