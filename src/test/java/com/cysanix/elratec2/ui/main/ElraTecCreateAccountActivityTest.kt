/*
 * Runs the account activity under Robolectric, with ElraTecStandIn started before each test and
 * stopped after it. Each case opens the activity on one screen through the SCREEN extra, types
 * into ElraTecEditText fields by id and clicks buttons. It then reads field labels, the
 * ViewPager's current page, the result code, or the profile from ProfileRepositoryHolder. The
 * first test checks that bad input leaves each form on its page with error labels. The second
 * registers a fresh e-mail across both register steps, logs out and back in, and asks for a
 * password reset. Steps that finish later are waited on with await instead of being asserted at
 * once.
 */
package com.cysanix.elratec2.ui.main

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import app.auth4.AuthManager
import app.bridge.profile.ProfileRepositoryHolder
import com.cysanix.elratec2.ElraTecStandIn
import com.cysanix.elratec2.ElraTecStandIn.await
import com.cysanix.elratec2.ElraTecStandIn.value
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.common.ElraTecEditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The account flow: its forms' validation, then creating an account, logging in and resetting a password. */
@RunWith(RobolectricTestRunner::class)
class ElraTecCreateAccountActivityTest {
    @Before
    fun start() = ElraTecStandIn.start()

    @After
    fun stop() = ElraTecStandIn.stop()

    @Test
    fun formsShowTheirValidationErrors() {
        val register = open(ElraTecCreateAccountActivity.SCREEN_REGISTER)
        register.type(R.id.elratec_create_an_account_email, "not-an-email")
        register.type(R.id.elratec_create_an_account_password, "short")
        // Next is clicked with both first-step fields invalid, then Finish with the name fields
        // empty. The pager stays on SCREEN_REGISTER, so neither click moves the flow on.
        register.click(R.id.elratec_create_an_account_next)
        assertEquals(register.getString(R.string.elratec_create_an_account_email_error), register.label(R.id.elratec_create_an_account_email))
        assertEquals(register.getString(R.string.elratec_create_an_account_password_error), register.label(R.id.elratec_create_an_account_password))
        // Finish is found and clicked while the pager is still on the first step, so the second
        // step's views are already in the hierarchy.
        register.click(R.id.elratec_create_an_account_finish)
        assertEquals(register.getString(R.string.elratec_create_an_account_first_name_error), register.label(R.id.elratec_create_an_account_first_name))
        assertEquals(register.getString(R.string.elratec_create_an_account_last_name_error), register.label(R.id.elratec_create_an_account_last_name))
        assertEquals(ElraTecCreateAccountActivity.SCREEN_REGISTER, register.page())

        val logIn = open(ElraTecCreateAccountActivity.SCREEN_SIGN_IN)
        logIn.type(R.id.elratec_sign_in_email, "fan@example")
        // A seven-character password is expected to fail the sign-in check, alongside the e-mail
        // with no domain suffix.
        logIn.type(R.id.elratec_sign_in_password, "1234567")
        logIn.click(R.id.elratec_sign_in_button)
        assertEquals(logIn.getString(R.string.elratec_sign_in_email_error), logIn.label(R.id.elratec_sign_in_email))
        assertEquals(logIn.getString(R.string.elratec_sign_in_password_error), logIn.label(R.id.elratec_sign_in_password))
        logIn.type(R.id.elratec_sign_in_email, "fan@example.com")
        // Well-formed input with a wrong password passes validation, so the refusal shows up as
        // the login error text and the activity stays open.
        logIn.type(R.id.elratec_sign_in_password, "Wrong-password-1")
        logIn.click(R.id.elratec_sign_in_button)
        // shows() searches the whole window for the text, because the error's view is not looked
        // up by id.
        await("the refused log-in") { logIn.shows(logIn.getString(R.string.elratec_login_error)) }
        assertEquals(false, logIn.isFinishing)

        val forgotten = open(ElraTecCreateAccountActivity.SCREEN_FORGOT_PASSWORD)
        // An address with no @ fails the forgot-password field, which reuses the sign-in e-mail
        // error string.
        forgotten.type(R.id.elratec_edit_profile_forgot_password, "fan.example.com")
        forgotten.click(R.id.elratec_forgot_password_finish)
        assertEquals(forgotten.getString(R.string.elratec_sign_in_email_error), forgotten.label(R.id.elratec_edit_profile_forgot_password))
        assertEquals(ElraTecCreateAccountActivity.SCREEN_FORGOT_PASSWORD, forgotten.page())
    }

    @Test
    fun anAccountIsCreatedLoggedIntoAndItsPasswordReset() {
        // nanoTime makes the address unique per run, so registration is not refused as an existing
        // account.
        val email = "flow-${System.nanoTime()}@example.com"
        val register = open(ElraTecCreateAccountActivity.SCREEN_REGISTER)
        register.type(R.id.elratec_create_an_account_email, email)
        register.type(R.id.elratec_create_an_account_password, "Touchline-1")
        register.click(R.id.elratec_create_an_account_next)
        // The move to SCREEN_REGISTER2 happens after the click returns, so it is waited for.
        await("the second step") { register.page() == ElraTecCreateAccountActivity.SCREEN_REGISTER2 }
        register.type(R.id.elratec_create_an_account_screen_name, "Second Row")
        register.type(R.id.elratec_create_an_account_first_name, "Sam")
        register.type(R.id.elratec_create_an_account_last_name, "Reed")
        register.click(R.id.elratec_create_an_account_finish)
        // Finishing with RESULT_OK signals success, and the saved profile is then read back to
        // check that each typed field landed in its own property.
        await("the account") { register.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(register).resultCode)
        val profile = ProfileRepositoryHolder.getProfileRepository().fetchUserProfile().value()
        assertEquals(listOf(email, "Sam", "Reed", "Second Row"), listOf(profile.email, profile.firstName, profile.lastName, profile.screenName))

        // Logs out first so the sign-in screen performs a real log-in instead of finding the
        // session left by registration.
        AuthManager.authRepository.logout()
        val logIn = open(ElraTecCreateAccountActivity.SCREEN_SIGN_IN)
        logIn.type(R.id.elratec_sign_in_email, email)
        logIn.type(R.id.elratec_sign_in_password, "Touchline-1")
        logIn.click(R.id.elratec_sign_in_button)
        await("the log-in") { logIn.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(logIn).resultCode)
        // userIsSignedIn's value can be null, so it is compared with true.
        assertTrue(AuthManager.authRepository.userIsSignedIn().value == true)

        val forgotten = open(ElraTecCreateAccountActivity.SCREEN_FORGOT_PASSWORD)
        forgotten.type(R.id.elratec_edit_profile_forgot_password, email)
        forgotten.click(R.id.elratec_forgot_password_finish)
        // A reset for an existing address moves the pager to the completion page.
        await("the reset e-mail sent") { forgotten.page() == ElraTecCreateAccountActivity.SCREEN_FORGOT_PASSWORD_COMPLETE }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist before the
     * helpers look them up. The SCREEN extra picks the starting page.
     */
    private fun open(screen: Int): ElraTecCreateAccountActivity =
        Robolectric.buildActivity(
            ElraTecCreateAccountActivity::class.java,
            Intent(ApplicationProvider.getApplicationContext(), ElraTecCreateAccountActivity::class.java)
                .putExtra(ElraTecCreateAccountActivity.SCREEN, screen)
        ).setup().get()

    private fun Activity.type(field: Int, text: String) = findViewById<ElraTecEditText>(field).setText(text)

    /**
     * The label view also shows the error, so reading it tells which of the two texts is
     * displayed.
     */
    private fun Activity.label(field: Int) = findViewById<ElraTecEditText>(field).binding.elratecEdittextLabel.text.toString()

    private fun Activity.click(button: Int) = findViewById<Button>(button).performClick()

    /**
     * Depth-first search from the decor view for any TextView whose text equals the string
     * exactly. It returns true on the first match and false when none is found.
     */
    private fun Activity.shows(text: String): Boolean {
        fun find(view: View): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { find(view.getChildAt(it)) })
        return find(window.decorView)
    }

    /**
     * The pager's current index is compared with the SCREEN_ constants, so those constants also
     * serve as page indices.
     */
    private fun Activity.page() = findViewById<ViewPager>(R.id.elratec_create_view_pager).currentItem
}
