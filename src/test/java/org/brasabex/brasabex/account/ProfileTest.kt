/*
 * Checks the profile screen of a logged-in anna against a fresh stub backend: loading the stored
 * profile, editing fields and the date of birth, e-mail checks on save, and uploading a picked
 * picture. setUp logs in before the activity starts and opens the profile through the menu. It
 * waits until the username is filled, so later assertions see loaded data. Saved values are read
 * back from the stub store, and the completion bar is compared before and after a save.
 */
package org.brasabex.brasabex.account

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.account.AccountScreen.click
import org.brasabex.brasabex.account.AccountScreen.main
import org.brasabex.brasabex.account.AccountScreen.menu
import org.brasabex.brasabex.account.AccountScreen.string
import org.brasabex.brasabex.account.AccountScreen.text
import org.brasabex.brasabex.account.AccountScreen.title
import org.brasabex.brasabex.account.AccountScreen.type
import org.brasabex.brasabex.account.AccountScreen.view
import org.brasabex.brasabex.account.AccountScreen.waitFor
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** View and edit the profile (A6) and change the profile picture (A7). */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.freshBackend()
        TestSupport.logIn("anna")
        AccountScreen.start()
        openProfile()
    }

    /**
     * The profile loads asynchronously, so this waits for the username before anything is read or
     * typed.
     */
    private fun openProfile() {
        menu(R.id.ProfileFragment)
        waitFor(R.id.ProfileFragment)
        waitUntil("profile") { text(R.id.etUsername) == "anna" }
    }

    private fun completion() = view<ProgressBar>(R.id.progressProfileComplete).progress

    @Test
    fun profileLoadsEditsDateOfBirthChecksEmailAndSaves() {
        assertEquals(string(R.string.profile), title())
        assertEquals("anna@example.org", text(R.id.etEmail))
        assertEquals("+46", text(R.id.etPhone))
        // The test expects this completion value for the initial stub profile, and 16 + 5 * 12
        // after the save.
        assertEquals(16 + 2 * 12, completion())

        type(R.id.etFirstName, "Anna")
        type(R.id.etHeight, "171")
        view<RadioButton>(R.id.rbFemale).performClick()
        click(R.id.etDateOfBirth)
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePicker months start at zero, so 4 is May and the field shows "1990-05-17".
        picker.updateDate(1990, 4, 17)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("date of birth") { text(R.id.etDateOfBirth) == "1990-05-17" }

        // "anna@" is refused with a toast, and nothing is saved.
        type(R.id.etEmail, "anna@")
        click(R.id.btnSave)
        assertEquals(string(R.string.invalid_email), ShadowToast.getTextOfLatestToast())
        type(R.id.etEmail, "anna.b@example.org")
        click(R.id.btnSave)
        waitUntil("saved") { ShadowToast.getTextOfLatestToast() == string(R.string.profile_update_success) }

        val saved = server.store.findAccount("anna")!!.profile
        assertEquals(listOf("anna.b@example.org", "Anna", "1990-05-17", "+46"), listOf(saved.email, saved.first_name, saved.dob, saved.tel))
        assertEquals(171.0, saved.height!!, 0.0)
        // Picking the female button is stored as gender false.
        assertFalse(saved.gender!!)
        assertEquals(16 + 5 * 12, completion())
    }

    @Test
    fun pickedPictureIsResizedSentAndShownOnTheNextOpen() {
        // A 300 x 200 PNG is encoded in memory and served for the content URI through the shadow
        // content resolver.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", it) }
        val uri = Uri.parse("content://media/external/images/media/7")
        shadowOf(main.contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))

        click(R.id.ivAvatar)
        // Tapping the avatar starts an ACTION_PICK for images and waits for a result.
        val pick = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        assertEquals("image/*", pick.intent.type)
        // Returning the URI as the pick result makes the app read the registered PNG and upload
        // it.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        waitUntil("upload") { server.store.findAccount("anna")!!.image != null }
        val shown = (view<ImageView>(R.id.ivAvatar).drawable as BitmapDrawable).bitmap
        // The 300 x 200 picture is shown as a 100 x 100 bitmap.
        assertEquals(100 to 100, shown.width to shown.height)

        main.onBackPressed()
        waitFor(R.id.fragment_dashboard)
        openProfile()
        // After reopening, the picture comes from the server, so the drawable is no longer built
        // from the default avatar resource.
        waitUntil("picture") { shadowOf(view<ImageView>(R.id.ivAvatar).drawable).createdFromResId != R.drawable.avatar }
        assertNotEquals(R.drawable.avatar, shadowOf(view<ImageView>(R.id.ivAvatar).drawable).createdFromResId)
    }
}
