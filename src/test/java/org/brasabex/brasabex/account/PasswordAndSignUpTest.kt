/*
 * Exercises the sign-up form and the forgot-password flow on a fresh stub backend, starting each
 * test on the login screen. Sign-up is checked by fixing one field at a time, so that each tap of
 * the button reveals the next refusal. It ends with a registration dialog and a new account in the
 * stub store. The reset flow sends an e-mail address, reads the token the stub recorded, then
 * fills the change-password dialog field by field. Each field's error is checked before a wrong
 * token and then the right one are tried.
 */
package org.brasabex.brasabex.account

import android.content.DialogInterface
import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import org.brasabex.brasabex.R
import org.brasabex.brasabex.TestSupport
import org.brasabex.brasabex.TestSupport.waitDialog
import org.brasabex.brasabex.TestSupport.waitUntil
import org.brasabex.brasabex.account.AccountScreen.click
import org.brasabex.brasabex.account.AccountScreen.menu
import org.brasabex.brasabex.account.AccountScreen.string
import org.brasabex.brasabex.account.AccountScreen.text
import org.brasabex.brasabex.account.AccountScreen.type
import org.brasabex.brasabex.account.AccountScreen.view
import org.brasabex.brasabex.account.AccountScreen.waitFor
import java.time.Duration
import org.brasabex.stubserver.StubServer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Sign up (A3) and reset a forgotten password (A4), each with its form's checks. */
@RunWith(RobolectricTestRunner::class)
class PasswordAndSignUpTest {
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = TestSupport.freshBackend()
        AccountScreen.start()
        menu(R.id.loginFragment)
        waitFor(R.id.loginFragment)
    }

    /**
     * Taps sign up and checks the latest toast. This works because each refused check shows its
     * message as a toast.
     */
    private fun refusedWith(message: Int) {
        click(R.id.btnSignUp)
        assertEquals(string(message), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signUpChecksEachFieldThenRegistersAndReturnsToLogin() {
        click(R.id.tvSignUp)
        waitFor(R.id.signUpFragment)
        // The checks run in a fixed order: name, e-mail, password length, matching confirmation,
        // then terms. Filling one field exposes the next.
        refusedWith(R.string.name_cannot_empty)
        type(R.id.etUsername, "bo")
        refusedWith(R.string.invalid_email)
        type(R.id.etEmail, "bo@example.org")
        refusedWith(R.string.password_length_error)
        type(R.id.etPassword, "secret12")
        type(R.id.etConfirmPassword, "secret13")
        refusedWith(R.string.password_didnot_match)
        type(R.id.etConfirmPassword, "secret12")
        refusedWith(R.string.please_accept_terms_and_conditions)

        // Ticking the terms box is the last missing condition, so the next tap registers.
        view<CheckBox>(R.id.cbTerms).performClick()
        click(R.id.btnSignUp)
        // Waits for the dialog titled with the success text; by then the stub already holds bo's
        // account.
        val dialog = waitDialog(string(R.string.registration_success))
        assertEquals(string(R.string.email_check), shadowOf(dialog).message)
        assertEquals("bo@example.org", server.store.findAccount("bo")!!.profile.email)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Advances the main looper by 600 ms, so work posted for later by the dialog's button runs
        // before the wait for login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        waitFor(R.id.loginFragment)
    }

    @Test
    fun forgotPasswordSendsTokenAndResetChecksThenSetsNewPassword() {
        // Registers anna without logging in, so the login form stays on screen.
        AccountScreen.register("anna")
        type(R.id.etUsername, "anna")
        click(R.id.tvForgotPassword)
        waitFor(R.id.forgotPassFragment)
        // The username typed on the login form is carried into the e-mail field.
        assertEquals("anna", text(R.id.etEmail))
        click(R.id.btnSubmit)
        // "anna" is not an e-mail address, so it is refused before any request.
        assertEquals(string(R.string.invalid_email), ShadowToast.getTextOfLatestToast())

        // a refused address, then the right one: each reply shows once
        type(R.id.etEmail, "nobody@example.org")
        // An unknown address gets the server's message, shown exactly once.
        assertEquals(1, TestSupport.toastsOf("No user with this e-mail.") { click(R.id.btnSubmit) })
        type(R.id.etEmail, "anna@example.org")
        val shown = ShadowToast.shownToastCount()
        click(R.id.btnSubmit)
        waitFor(R.id.changePasswordDialog)
        // An unchanged toast count means a successful send shows no toast and opens the dialog
        // instead.
        assertEquals(shown, ShadowToast.shownToastCount())
        // The token the stub stored when the reset was requested.
        val token = server.store.findAccount("anna")!!.resetToken!!
        val dialog = ShadowDialog.getLatestDialog()
        fun field(id: Int) = dialog.findViewById<EditText>(id)
        fun save() = dialog.findViewById<TextView>(R.id.tvSave).performClick()
        assertEquals("anna@example.org", field(R.id.etEmail).text.toString())

        // In the dialog, errors are set on the fields, not shown as toasts.
        field(R.id.etEmail).setText("")
        save()
        assertEquals(string(R.string.invalid_email), field(R.id.etEmail).error?.toString())
        field(R.id.etEmail).setText("anna@example.org")
        field(R.id.etNewPassword).setText("12345")
        save()
        assertEquals(string(R.string.password_length_error), field(R.id.etNewPassword).error?.toString())
        field(R.id.etNewPassword).setText("newpass1")
        save()
        assertEquals(string(R.string.enter_token_sent_to_email), field(R.id.etToken).error?.toString())

        // A wrong token is refused by the server with its own message.
        field(R.id.etToken).setText("000")
        assertEquals(1, TestSupport.toastsOf("Invalid token.") { save() })
        field(R.id.etToken).setText(token)
        // The right token shows the success message once and returns to login.
        assertEquals(1, TestSupport.toastsOf(string(R.string.password_change_message)) { save() })
        waitFor(R.id.loginFragment)
        assertEquals("newpass1", server.store.findAccount("anna")!!.password)
    }
}
