package settings.home

import android.app.Application
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.auth5.AccountStandIn
import app.core.ScreenHost
import app.databinding.FragmentElratecRulesBinding
import app.di2.AppServices
import app.fragment.SupportSection
import app.profile.EditProfileFragment
import app.settings.SignInPromptFragment
import app.settings.databinding.FragmentSettingsSupportBinding
import app.support.AppGlobals
import app.support.NavigationEvent
import com.cysanix.fs.settings.ui.databinding.FragmentElratecPrizesBinding
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsHomeBinding
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsSignInPromptBinding
import elratec.prizes.PrizesSettingsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import prizes.inCountry
import rules.RulesFragment

/** Settings home's tabs and pages: sign-in prompt or profile, prizes, rules, support. */
@RunWith(RobolectricTestRunner::class)
class SettingsHomeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        AccountStandIn.start()
        // AppServices is initialized before inCountry, which reads the prizes repository it
        // builds.
        AppServices.init(app)
        // prizes and rules show in the UK and Ireland
        inCountry("gb")
    }

    @After
    fun stop() = AccountStandIn.stop()

    @Test
    fun tabsFollowTheSignInAndEachPageDoesItsJob() {
        // Subscribing before any click means every navigation event is captured, in order.
        val events = AppGlobals.navigator.getEvents().test()
        val screen = SettingsHomeFragment.newInstance(false, "en")
        val host = ScreenHost.show(screen, ViewModelProvider.NewInstanceFactory())
        val home = FragmentSettingsHomeBinding.bind(screen.requireView())
        fun titles() = (0 until home.tabLayout.tabCount).map { home.tabLayout.getTabAt(it)!!.text.toString() }
        fun page(position: Int): Fragment {
            home.viewPager.currentItem = position
            var page: Fragment? = null
            // The wait ends only once the page has a view, and on that pass it stores the fragment
            // in page.
            ScreenHost.waitUntil { screen.childFragmentManager.findFragmentByTag("f$position")?.takeIf { it.view != null }.also { page = it } != null }
            return page!!
        }
        // The tab titles are awaited first, with "Profile" at position 0, because they appear only
        // after the screen has set up its tabs.
        ScreenHost.waitUntil { titles() == listOf("Profile", "Prizes", "Rules", "Support") }

        // signed out: the prompt, whose buttons ask for the sign-in and sign-up flows
        val prompt = FragmentSettingsSignInPromptBinding.bind((page(0) as SignInPromptFragment).requireView())
        prompt.signInButton.performClick()
        prompt.signUpButton.performClick()
        // One click each gives exactly SIGN_IN and then SIGN_UP.
        assertEquals(listOf(NavigationEvent.SIGN_IN, NavigationEvent.SIGN_UP), events.values())

        // the prize image from the stand-in, and its rules, the first a title
        val prizes = FragmentElratecPrizesBinding.bind((page(1) as PrizesSettingsFragment).requireView())
        // The container must hold exactly one child, and that child must be the image.
        ScreenHost.waitUntil { prizes.container.childCount == 1 && prizes.container.getChildAt(0) is ImageView }
        val rules = FragmentElratecRulesBinding.bind((page(2) as RulesFragment).requireView())
        // More than one child means the rules have loaded beyond a single entry.
        ScreenHost.waitUntil { rules.rulesContainer.childCount > 1 }
        assertEquals("How to play", (rules.rulesContainer.getChildAt(0) as TextView).text.toString())

        // support: an e-mail to the support address; language goes to the host as a request
        val support = FragmentSettingsSupportBinding.bind(page(3).requireView())
        support.contactSupportButton.performClick()
        // The button starts a chooser, and the e-mail intent is carried inside it as EXTRA_INTENT.
        val chooser = shadowOf(app).nextStartedActivity
        val email = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("mailto:", email.dataString)
        assertEquals(listOf("support@rugby-league.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        val requests = mutableListOf<Any?>()
        // The listener is registered on the host's fragment manager, with the host as its
        // lifecycle owner. It collects each request's NAVIGATION_DATA_KEY value in arrival order.
        host.supportFragmentManager.setFragmentResultListener("NAVIGATION_REQUEST_KEY", host) { _, result -> requests += result.getSerializable("NAVIGATION_DATA_KEY") }
        support.languageButton.performClick()
        support.softwareLicensesButton.performClick()
        // The language and licences buttons produce only requests, in click order.
        assertEquals(listOf(SupportSection.LANGUAGE, SupportSection.SOFTWARE_LICENSES), requests)

        // signed in: the profile takes the prompt's place
        AccountStandIn.newAccount()
        // Moving back to position 0 brings up the page tagged f0, and the wait below holds until
        // it is the profile fragment.
        home.viewPager.currentItem = 0
        ScreenHost.waitUntil { screen.childFragmentManager.findFragmentByTag("f0") is EditProfileFragment }
    }
}
