package com.cysanix.rugby.rfl.ui.rewards4

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import app.core.ScreenHost
import app.core.ScreensStandIn
import app.res.Strings
import app.viewbinding.InfoPanelBinding
import app.viewbinding.ScrollInputBinding
import app.viewbinding.ScrollTextBinding
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceFragment
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceViewModel
import com.cysanix.rugby.rfl.ui.rewards4.linkaccount.AlreadyHaveAccountFragment
import com.cysanix.rugby.rfl.ui.rewards4.linkaccount.Rewards4LinkAccountViewModel
import com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInFragment
import com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class Rewards4ScreensTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: StubServer
    private val auth by lazy { ScreensStandIn.authProvider(app) }
    private val rewards4 by lazy { ScreensStandIn.rewards4(app) }

    @Before
    fun startStandIn() {
        server = ScreensStandIn.start()
    }

    @After
    fun stopStandIn() = server.stop()

    @Test
    fun linkAnAccountByEmailThenSeeItsBalanceAndLinks() {
        // runBlocking finishes the sign-in before the screen is shown.
        runBlocking { auth.login("fan@example.com", "Touchline-1") }

        val link = AlreadyHaveAccountFragment()
        val linkHost = ScreenHost.show(link, viewModelFactory {
            initializer { Rewards4LinkAccountViewModel(rewards4, ScreensStandIn.dispatchers, auth) }
        })
        val form = ScrollInputBinding.bind(link.requireView())
        // the e-mail of the signed-in member is offered; no Rewards4 account uses it
        ScreenHost.waitUntil { form.inputField.text.toString() == "fan@example.com" }
        // Submitting the address that was offered must end in the "no account" snackbar before
        // another address is tried.
        form.submitButton.performClick()
        ScreenHost.waitUntil { linkHost.snackbarText() == "No Rewards4 account uses that e-mail address" }
        // A second address is typed over the first and submitted; this time the account must link.
        form.inputField.setText("Fan@example.org")
        form.submitButton.performClick()
        ScreenHost.waitUntil { linkHost.snackbarText() == "Your Rewards4 account is now linked" }

        val balance = Rewards4BalanceFragment()
        val balanceHost = ScreenHost.show(balance, viewModelFactory {
            initializer { Rewards4BalanceViewModel(rewards4, ScreensStandIn.dispatchers, auth) }
        })
        val panel = InfoPanelBinding.bind(balance.requireView())
        // The balance title is filled asynchronously, so the test waits for the exact "£12.50"
        // text.
        ScreenHost.waitUntil { panel.titleText.text.toString() == "£12.50" }
        panel.row3.performClick()
        // The test waits for row3's call before it clicks the icon. That keeps index 0 for the
        // row's openUrl and index 1 for the help URL.
        ScreenHost.waitUntil { balanceHost.navigatorCalls.isNotEmpty() }
        panel.icon.performClick()
        // The failure message is the recorded call itself, so a wrong URL shows in the report.
        assertTrue(balanceHost.navigatorCalls[0], balanceHost.navigatorCalls[0].startsWith("openUrl(") && balanceHost.navigatorCalls[0].endsWith("member=7001)"))
        assertEquals("openUrl(${app.getString(Strings.rewards4_help_url)})", balanceHost.navigatorCalls[1])
    }

    @Test
    fun createAnAccountThenOpenTheWelcomePage() {
        runBlocking { auth.registerAccount("new-fan-${System.nanoTime()}@example.com", "Scrum-half-9") }
        val signIn = Rewards4SignInFragment()
        val host = ScreenHost.show(signIn, viewModelFactory {
            initializer { Rewards4SignInViewModel(rewards4, ScreensStandIn.dispatchers, auth) }
        })
        ScrollTextBinding.bind(signIn.requireView()).button.performClick()
        // The confirmation dialog is captured so that a later dialog can be told apart from it by
        // identity.
        val confirm = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // latest() re-reads the shadow on every call, because each new dialog replaces the latest
        // one.
        fun latest() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // The wait ends either on a new dialog or on an error snackbar, so a refusal fails the
        // next assertion straight away instead of timing out.
        ScreenHost.waitUntil { latest() !== confirm || host.snackbarText() != null }
        assertEquals(null, host.snackbarText())
        assertEquals(app.getString(Strings.dlg_sign_in_success_message), shadowOf(latest()).message)
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ScreenHost.waitUntil { host.navigatorCalls.isNotEmpty() }
        // Exactly one navigator call, the welcome link, is allowed.
        assertEquals(listOf("openUrl(${app.getString(Strings.config_component_awin4_welcome4_link)})"), host.navigatorCalls)

        // a second account for the same member is refused, with the service's message
        ScrollTextBinding.bind(signIn.requireView()).button.performClick()
        // latest() here is the new confirmation dialog opened by the second click.
        latest().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ScreenHost.waitUntil { host.snackbarText() == "A Rewards4 account is already linked to this member" }
    }
}
