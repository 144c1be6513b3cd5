/*
 * Drives AuthActivity through signing in and completing a profile, registering in the full flow,
 * and resetting a password. AccountStandIn sets up the account objects before each test, signed
 * out. Each screen is reached through step, bound, typed into and blurred with leave so its checks
 * run, then asserted on errors and on whether its action button is enabled. Both sign-up tests end
 * on the opt-in pages and read the saved profile back from the shared test server.
 */
package app.auth5

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.auth4.AuthManager
import app.auth5.AccountStandIn.leave
import app.core.ScreenHost
import app.profile.address.CreateProfileAddressFragment
import app.profile.address.CreateProfileFragment
import app.profile2.RegisterAccountFragment
import app.ui.binding.AddressFormBinding
import app.ui.binding.ButtonPanelBinding
import app.ui.binding.IncludedFormBinding
import app.ui.binding.InputsFormBinding
import app.ui.binding.ItemFormBinding
import app.ui.binding.PasswordFormBinding
import app.ui.binding.ProfileFormBinding
import app.ui.binding.TitleBinding
import com.cysanix.elratec2.ui.authentication.AuthActivity
import com.google.android.material.textfield.TextInputEditText
import elratec.optin.ElratecOptInFragment
import forgotpassword.ForgotPasswordFragment
import forgotpassword.ForgotPasswordSuccessFragment
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import signin.SignInFragment

/** The sign-in flow (AuthActivity with AuthFragment) against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class AuthFlowTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() = AccountStandIn.start()

    @After
    fun stop() = AccountStandIn.stop()

    /**
     * Builds AuthActivity from its start intent for the flow and takes it through setup, so it is
     * created, started and resumed before the test touches it.
     */
    private fun open(flow: AuthFragment.AuthFlow): AuthActivity =
        Robolectric.buildActivity(AuthActivity::class.java, AuthActivity.getStartIntent(app, flow)).setup().get()

    /**
     * Waits until the single AuthFragment's newest child fragment is an F whose view exists, then
     * returns it; single throws if there is no AuthFragment or more than one. Because F is
     * reified, the as? cast checks the real type.
     */
    private inline fun <reified F : Fragment> AuthActivity.step(): F {
        lateinit var step: F
        ScreenHost.waitUntil {
            val auth = supportFragmentManager.fragments.filterIsInstance<AuthFragment>().single()
            (auth.childFragmentManager.fragments.lastOrNull() as? F)?.takeIf { it.view != null }?.also { step = it } != null
        }
        return step
    }

    /**
     * setText replaces the whole content, so typing again overwrites: the email typed after
     * "not-an-email" leaves only the email.
     */
    private fun TextInputEditText.type(text: String) = setText(text)

    /** The opt-in pages of the two clients: opts in to the first, out of the second. */
    private fun AuthActivity.answerOptIns() {
        // Both opt-in pages are the same fragment type; the first shows the first client's name in
        // its third text, which is what tells them apart.
        val platform = ButtonPanelBinding.bind(step<ElratecOptInFragment>().requireView())
        assertEquals("Belralin", platform.thirdText.text.toString())
        platform.secondButton.performClick()
        // Since step matches either page, only the change of that text proves the second page is
        // shown.
        ScreenHost.waitUntil { ButtonPanelBinding.bind(step<ElratecOptInFragment>().requireView()).thirdText.text != "Belralin" }
        ButtonPanelBinding.bind(step<ElratecOptInFragment>().requireView()).firstButton.performClick()
        // Answering the last page is expected to finish the activity with RESULT_OK.
        ScreenHost.waitUntil { isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(this).resultCode)
    }

    @Test
    fun signInThenCompleteTheProfileWithAnAvatarAndOptIn() {
        // Registering signs the new account in, so it is logged out again to start the flow from
        // the sign-in form with an existing account.
        val email = AccountStandIn.newAccount()
        AuthManager.authRepository.logout()
        val activity = open(AuthFragment.AuthFlow.SIGN_IN_SHORT)

        val form = ItemFormBinding.bind(activity.step<SignInFragment>().requireView())
        form.firstInput.type("not-an-email")
        // leave runs the field's focus-loss listener, which is where the test expects the check to
        // show its error.
        form.firstInput.leave()
        assertEquals(app.getString(GenderStrings.emailError), form.firstLayout.error)
        form.secondInput.type("short")
        form.secondInput.leave()
        assertEquals(app.getString(GenderStrings.passwordError), form.secondLayout.error)
        assertFalse(form.firstButton.isEnabled)
        form.firstInput.type(email)
        form.secondInput.type("Touchline-1")
        assertTrue(form.firstButton.isEnabled)
        // The test expects the error to clear once a valid address is typed, without another focus
        // loss.
        assertNull(form.firstLayout.error)
        form.firstButton.performClick()

        // a new account has no names: the profile step, whose names are required
        val profile = IncludedFormBinding.bind(activity.step<CreateProfileFragment>().requireView())
        assertEquals("2 OF 2", profile.primaryText.text.toString())
        // An empty first name shows its required-field error, and the action button stays disabled
        // until screen name, first and last name are filled.
        profile.includedLayout.firstNameInput.leave()
        assertEquals(app.getString(GenderStrings.firstNameError), profile.includedLayout.firstNameLayout.error)
        assertFalse(profile.actionButton.isEnabled)
        profile.includedLayout.screenNameInput.type("Kicker7")
        profile.includedLayout.firstNameInput.type("Sam")
        profile.includedLayout.lastNameInput.type("Tomkins")
        assertTrue(profile.actionButton.isEnabled)

        // the avatar: a picture picked from the device, sent as a 400 px Base64 PNG
        val picture = File(app.cacheDir, "avatar.jpg").apply {
            // An 800 x 600 JPEG at quality 90; the saved avatar is expected at 400 px wide, half
            // this picture's width.
            outputStream().use { Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        profile.includedLayout.avatarFrame.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the pick as if the user chose this file, handing back its file uri.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // The save waits until the picture is decoded into the avatar view.
        ScreenHost.waitUntil { profile.includedLayout.avatarShape.drawable is android.graphics.drawable.BitmapDrawable }
        profile.actionButton.performClick()

        activity.answerOptIns()
        val saved = AccountStandIn.profile()
        assertEquals(listOf("Kicker7", "Sam", "Tomkins"), listOf(saved.screenName, saved.firstName, saved.lastName))
        val png = Base64.decode(saved.profilePictureUrl, Base64.DEFAULT)
        // Bytes 1 to 3 of every PNG are the ASCII letters PNG, so this checks that the Base64
        // decodes to a PNG rather than the picked JPEG.
        assertEquals("PNG", String(png, 1, 3))
        assertEquals(400, BitmapFactory.decodeByteArray(png, 0, png.size).width)
    }

    @Test
    fun registerWithDateOfBirthGenderAndAddressInTheFullFlow() {
        val activity = open(AuthFragment.AuthFlow.SIGN_UP_FULL)
        val register = activity.step<RegisterAccountFragment>()
        val form = ProfileFormBinding.bind(register.requireView())
        assertEquals("1 OF 3", form.subtitleText.text.toString())
        form.firstInput.type("someone@")
        form.firstInput.leave()
        assertEquals(app.getString(GenderStrings.invalidEmail), form.firstInputLayout.error)
        // A fresh address each run, so registering does not meet an account already on the shared
        // server.
        val email = "register-${System.nanoTime()}@example.com"
        form.firstInput.type(email)
        form.secondInput.type("Scrum-half-9")
        // the picker's months count from 0: 2 is March
        register.onDateSet(null, 1990, 2, 12)
        assertEquals(listOf("12", "March", "1990"), listOf(form.headerText, form.subheaderText, form.sectionSubtitleText).map { it.text.toString() })
        form.labelTwoText.performClick()
        // Item 1 of the gender dialog is female, which the profile stores as "F".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        assertEquals(app.getString(GenderStrings.female), form.labelTwoText.text.toString())
        assertTrue(form.submitButton.isEnabled)
        form.submitButton.performClick()

        val address = AddressFormBinding.bind(activity.step<CreateProfileAddressFragment>().requireView())
        val fields = InputsFormBinding.bind(address.addressForm)
        // The numbered inputs are not in screen order; the final assertion maps input3 to the
        // first address line, input6 to the town, input2 to the region and input5 to the postcode.
        fields.input3.type("1 Stadium Way")
        fields.input6.type("Northbridge")
        fields.input2.type("West Yorkshire")
        fields.input5.type("NB1 2AB")
        fields.input1.performClick()
        val countries = ShadowAlertDialog.getLatestAlertDialog()
        // The country is found by name in the dialog's adapter, not by a fixed index; it shows as
        // a name but is saved as the code "GB".
        shadowOf(countries).clickOnItem(countries.listView.adapter.let { list -> (0 until list.count).first { list.getItem(it) == "United Kingdom" } })
        assertEquals("United Kingdom", fields.input1.text.toString())
        address.submitButton.performClick()

        val profile = IncludedFormBinding.bind(activity.step<CreateProfileFragment>().requireView())
        assertEquals("3 OF 3", profile.primaryText.text.toString())
        profile.includedLayout.firstNameInput.type("Jo")
        profile.includedLayout.lastNameInput.type("Lane")
        profile.actionButton.performClick()
        activity.answerOptIns()

        val saved = AccountStandIn.profile()
        assertEquals(email, saved.email)
        // The date of birth is stored as midnight UTC of the chosen day, with milliseconds.
        assertEquals(listOf("1990-03-12T00:00:00.000Z", "F", "Jo", "Lane"), listOf(saved.dob, saved.gender, saved.firstName, saved.lastName))
        assertEquals(listOf("1 Stadium Way", "Northbridge", "West Yorkshire", "NB1 2AB", "GB"),
            listOf(saved.address1, saved.town, saved.region, saved.postcode, saved.country))
    }

    @Test
    fun resetAPasswordThenGoBackToSignIn() {
        val activity = open(AuthFragment.AuthFlow.SIGN_IN_SHORT)
        ItemFormBinding.bind(activity.step<SignInFragment>().requireView()).secondButton.performClick()

        val form = PasswordFormBinding.bind(activity.step<ForgotPasswordFragment>().requireView())
        form.confirmInput.type("fan@example.com")
        form.newPasswordInput.type("fan-at-example.com")
        form.newPasswordInput.leave()
        // The second field is also checked as an e-mail address on focus loss.
        assertEquals(app.getString(GenderStrings.emailError), form.newPasswordLayout.error)
        form.newPasswordInput.type("fan@example.co")
        assertFalse("the two addresses differ", form.confirmButton.isEnabled)
        // Confirm is enabled once both fields hold the same valid address.
        form.newPasswordInput.type("fan@example.com")
        assertTrue(form.confirmButton.isEnabled)
        form.confirmButton.performClick()

        val sent = TitleBinding.bind(activity.step<ForgotPasswordSuccessFragment>().requireView())
        assertEquals("fan@example.com", sent.subtitleText.text.toString())
        sent.actionButton.performClick()
        // step waits for the sign-in form to come back, which is the check for the action button.
        activity.step<SignInFragment>()
    }
}
