/*
 * Drives the profile, e-mail and password screens under Robolectric against AccountStandIn, which
 * is started before each test and stopped after it. The first test writes a profile through the
 * repository and waits for that call to end. It then checks what the edit screen shows, changes
 * several fields, saves, and reads the saved profile back from AccountStandIn. Last, it clicks the
 * e-mail, password and log-out controls and compares the navigator's recorded events. The second
 * test changes a new account's e-mail and then its password, and after each change it signs in
 * with the old and the new credentials.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.auth4.AuthManager
import app.auth5.AccountStandIn
import app.auth5.AccountStandIn.leave
import app.auth5.GenderStrings
import app.bridge.profile.ProfileRepositoryHolder
import app.core.ScreenHost
import app.support.AppGlobals
import app.support.NavigationEvent
import app.ui.binding.AddressCheckoutBinding
import app.ui.binding.CredentialsFormBinding
import app.ui.binding.InputsFormBinding
import app.ui.binding.LoginFormBinding
import auth.emailchange.EditEmailFragment
import editpassword.EditPasswordFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Edit the profile, change the e-mail and the password, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use reads AuthManager.authRepository at that moment instead of keeping a
     * value taken when the test object was built.
     */
    private val repository get() = AuthManager.authRepository

    @Before
    fun start() = AccountStandIn.start()

    @After
    fun stop() = AccountStandIn.stop()

    /**
     * Compares the blocking log-in result with null, so a null result counts as signed in and any
     * other value as a failed sign-in.
     */
    private fun signsIn(email: String, password: String) = repository.login(email, password).blockingGet() == null

    @Test
    fun editTheProfileThenLogOut() {
        val email = AccountStandIn.newAccount()
        // Seeds the profile before the screen opens, so the form's first values come from this
        // call; test() gives an observer the next step can wait on until it terminates.
        val update = ProfileRepositoryHolder.profileRepository.updateProfile(
            firstName = "Alex", lastName = "Walmsley", nickname = "alexw", dateOfBirth = "1990-03-12T00:00:00.000Z",
            gender = "F", county = "West Yorkshire", country = "GB", city = "Northbridge"
        ).test()
        ScreenHost.waitUntil { update.isTerminated }
        // Subscribes before any click, so every navigation event emitted later in this test is
        // recorded in order.
        val events = AppGlobals.navigator.getEvents().test()

        val screen = EditProfileFragment.newInstance(false)
        val host = ScreenHost.show(screen, ViewModelProvider.NewInstanceFactory())
        val form = AddressCheckoutBinding.bind(screen.requireView())
        // The form fills asynchronously, so the test waits until the stored ISO timestamp appears
        // as day, month name and year.
        ScreenHost.waitUntil { form.dobInput.text.toString() == "12 March 1990" }
        // The stored gender code is shown as its string resource, and the e-mail is the one the
        // account was registered with.
        assertEquals(listOf(app.getString(GenderStrings.female), email), listOf(form.genderInput, form.emailInput).map { it.text.toString() })
        assertEquals(listOf("alexw", "Alex", "Walmsley"), form.includedLayout.run { listOf(screenNameInput, firstNameInput, lastNameInput) }.map { it.text.toString() })
        val address = InputsFormBinding.bind(form.addressForm)
        // The two-letter country code seeded above is shown as the country's full name, and region
        // and town sit in input2 and input6.
        assertEquals(listOf("United Kingdom", "West Yorkshire", "Northbridge"), listOf(address.input1, address.input2, address.input6).map { it.text.toString() })

        // the names are required
        form.includedLayout.lastNameInput.setText("")
        form.includedLayout.lastNameInput.leave()
        // The error is read after leave(), once editing of the emptied field has ended.
        assertEquals(app.getString(GenderStrings.lastNameError), form.includedLayout.lastNameLayout.error)
        // A new valid surname, which the saved profile is expected to hold after saving.
        form.includedLayout.lastNameInput.setText("Walsh")
        form.includedLayout.lastNameInput.leave()
        // the picker's months count from 0: 0 is January
        screen.onDateSet(null, 1991, 0, 5)
        // The picker callback is called directly, and the field shows the day padded to two
        // digits.
        assertEquals("05 January 1991", form.dobInput.text.toString())
        form.genderInput.performClick()
        // Picking the first item of the gender dialog replaces the seeded code with the one
        // asserted after saving.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        address.input6.setText("Southbridge")
        form.saveButton.performClick()
        // Saving finishes asynchronously, so the wait ends only once the success text is in the
        // snackbar.
        ScreenHost.waitUntil { host.snackbarText() == app.getString(GenderStrings.saveSuccess) }
        val saved = AccountStandIn.profile()
        // The date is stored back as midnight UTC in ISO form, the country stays a code, and the
        // address fields are saved as town and region.
        assertEquals(listOf("1991-01-05T00:00:00.000Z", "M", "Walsh", "Southbridge", "West Yorkshire", "GB"),
            listOf(saved.dob, saved.gender, saved.lastName, saved.town, saved.region, saved.country))

        // The e-mail and password controls are expected to emit one navigation event each, and
        // nothing else.
        form.emailInput.performClick()
        form.passwordInput.performClick()
        form.logoutButton.performClick()
        // After log-out the repository reports no signed-in user, and the log-out click has added
        // LOGOUT followed by HOME to the two edit events.
        assertFalse(repository.userIsSignedIn().value!!)
        assertEquals(listOf(NavigationEvent.EDIT_EMAIL, NavigationEvent.EDIT_PASSWORD, NavigationEvent.LOGOUT, NavigationEvent.HOME), events.values())
    }

    @Test
    fun changeTheEmailThenThePassword() {
        // Registered with a known password, so the e-mail screen can be given both a wrong and a
        // right one.
        val email = AccountStandIn.newAccount("Touchline-1")
        // nanoTime keeps the new address apart from any account made earlier in the run.
        val newEmail = "moved-${System.nanoTime()}@example.com"

        val emailScreen = EditEmailFragment.newInstance()
        val emailHost = ScreenHost.show(emailScreen, ViewModelProvider.NewInstanceFactory())
        val emailForm = CredentialsFormBinding.bind(emailScreen.requireView())
        emailForm.usernameInput.setText("moved@")
        emailForm.usernameInput.leave()
        // An address with nothing after the @ is rejected once the field is left, and submit stays
        // disabled while the address is invalid.
        assertEquals(app.getString(GenderStrings.invalid_email), emailForm.usernameLayout.error)
        assertFalse(emailForm.submitButton.isEnabled)
        emailForm.usernameInput.setText(newEmail)
        emailForm.passwordInput.setText("Wrong-pass-1")
        // A wrong current password is caught only on submit, and it is reported through the
        // generic error snackbar and not as a field error.
        emailForm.submitButton.performClick()
        ScreenHost.waitUntil { emailHost.snackbarText() == app.getString(GenderStrings.generic_error) }
        emailForm.passwordInput.setText("Touchline-1")
        emailForm.submitButton.performClick()
        // The host finishing is the sign that the change succeeded.
        ScreenHost.waitUntil { emailHost.isFinishing }
        // With the same password, the old address no longer signs in and the new one does.
        assertFalse(signsIn(email, "Touchline-1"))
        assertTrue(signsIn(newEmail, "Touchline-1"))

        val passwordScreen = EditPasswordFragment.newInstance()
        val passwordHost = ScreenHost.show(passwordScreen, ViewModelProvider.NewInstanceFactory())
        val passwordForm = LoginFormBinding.bind(passwordScreen.requireView())
        // In this binding passwordInput takes the current password and emailInput the new one, as
        // the sign-in checks at the end show.
        passwordForm.passwordInput.setText("Touchline-1")
        passwordForm.emailInput.setText("short")
        passwordForm.emailInput.leave()
        // An invalid new password shows the password error on emailLayout and keeps the button
        // disabled.
        assertEquals(app.getString(GenderStrings.invalidPasswordError), passwordForm.emailLayout.error)
        assertFalse(passwordForm.loginButton.isEnabled)
        passwordForm.emailInput.setText("Prop-forward-8")
        passwordForm.loginButton.performClick()
        ScreenHost.waitUntil { passwordHost.isFinishing }
        // Once the host has finished, only the new password signs in.
        assertFalse(signsIn(newEmail, "Touchline-1"))
        assertTrue(signsIn(newEmail, "Prop-forward-8"))
    }
}
