/*
 * Checks what the home fragment does for a newly registered account. Hosted through
 * ElraTecStandIn, the fragment starts the contact-preferences and e-mail-confirmation activities,
 * and the test captures their intents from the host's shadow and builds the activities itself. The
 * preferences pager is answered yes then no, and the saved choices are read back from the profile
 * repository. The confirmation activity is built twice from one intent: once to resend and close,
 * and once to continue with RESULT_OK.
 */
package com.cysanix.elratec2.ui.main

import android.app.Activity
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import app.bridge.profile.ProfileRepositoryHolder
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.ElraTecStandIn
import com.cysanix.elratec2.ElraTecStandIn.await
import com.cysanix.elratec2.ElraTecStandIn.value
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailActivity
import com.cysanix.elratec2.ui.contact.ElraTecContactPreferencesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** After log-in the predictor asks for the unset contact preferences and an e-mail confirmation. */
@RunWith(RobolectricTestRunner::class)
class ElraTecHomeFragmentTest {
    @Before
    fun start() = ElraTecStandIn.start()

    @After
    fun stop() = ElraTecStandIn.stop()

    @Test
    fun aNewAccountSetsItsContactPreferencesAndConfirmsItsEmail() {
        // A new account leaves the contact preferences unset and the e-mail unconfirmed, which is
        // what makes the home fragment start both screens.
        ElraTecStandIn.newAccount()
        val host = ElraTecStandIn.host(ElraTecHomeFragment())
        val started = mutableListOf<android.content.Intent>()
        await("the contact preferences") {
            // nextStartedActivity removes each intent it returns, so the intents are drained on
            // every poll and kept. generateSequence stops at the first null.
            generateSequence { shadowOf(host).nextStartedActivity }.forEach { started.add(it) }
            started.any { it.component?.className == ElraTecContactPreferencesActivity::class.java.name }
        }
        // The set of started class names must equal these two; repeats collapse in the set.
        assertEquals(
            setOf(ElraTecContactPreferencesActivity::class.java.name, ElraTecConfirmEmailActivity::class.java.name),
            started.map { it.component?.className }.toSet()
        )

        // yes to the first client asked, no to the second
        val preferences = Robolectric.buildActivity(
            ElraTecContactPreferencesActivity::class.java,
            started.first { it.component?.className == ElraTecContactPreferencesActivity::class.java.name }
        ).setup().get()
        val pages = preferences.findViewById<ViewPager>(R.id.elratec_contact_preferences_view_pager)
        assertEquals(2, pages.adapter?.count)
        // fragments[0] is taken as the first page's fragment, and await yields its Yes button once
        // that view exists.
        await { (preferences.supportFragmentManager.fragments[0].view)?.findViewById<Button>(R.id.elratec_terms_yes) }.performClick()
        await("the second client") { pages.currentItem == 1 }
        // Once the pager has moved, the last fragment is taken as the second page.
        await { preferences.supportFragmentManager.fragments.last().view?.findViewById<Button>(R.id.elratec_terms_no) }.performClick()
        await("the preferences saved") { preferences.isFinishing }
        // Preferences are read back for the config's client id and a fixed second id. Each pair is
        // set-flag to e-mail-flag: the first client is set with e-mail on, and the second is set
        // with e-mail off.
        val saved = ProfileRepositoryHolder.getProfileRepository().fetchContactPreferences(ElraTec.config.clientId, "BELRALIN").value()
        assertEquals(listOf(true to true, true to false), saved.map { it.preferences.set to it.preferences.email })

        // the confirmation screen resends the e-mail and closes; continuing returns OK
        val confirmIntent = started.first { it.component?.className == ElraTecConfirmEmailActivity::class.java.name }
        // Resend closes its activity, so a fresh one is built from the same intent to test
        // Continue.
        val resend = Robolectric.buildActivity(ElraTecConfirmEmailActivity::class.java, confirmIntent).setup().get()
        resend.findViewById<Button>(R.id.elratec_confirm_email_resend).performClick()
        await("the e-mail resent") { resend.isFinishing }
        val confirm = Robolectric.buildActivity(ElraTecConfirmEmailActivity::class.java, confirmIntent).setup().get()
        confirm.findViewById<Button>(R.id.elratec_confirm_email_continue).performClick()
        // The result code is read right after the click with no wait, so Continue sets RESULT_OK
        // within the click.
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).resultCode)
    }
}
