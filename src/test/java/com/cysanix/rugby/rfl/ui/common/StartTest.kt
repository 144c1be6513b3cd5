/*
 * Robolectric end-to-end tests that start the app through StartHost.launch, either plainly or with
 * a link, and then move through it by bottom tabs, menu items, taps on text and back presses.
 * After each step the tests assert which fragment sits in the main container and which texts its
 * view shows. The private MainActivity helpers all read the fragment in R.id.mainContainer at the
 * moment they run, so each check follows wherever the previous step navigated. StartHost.standIn
 * runs once before the class and StartHost.done once after it. The process-wide image loader and
 * sign-in are reset after every test. Compose content is polled through the compose rule's
 * waitUntil, with StartHost.idle on each poll so pending work runs first.
 */
package com.cysanix.rugby.rfl.ui.common

import app.tables.TablesFragment
import app.predictor2.PredictorFragment
import com.cysanix.rugby.rfl.R
import com.cysanix.rugby.rfl.ui.fixtures.FixturesFragment
import com.cysanix.rugby.rfl.ui.home.HomeFragment
import com.cysanix.rugby.rfl.ui.main.MainActivity
import com.cysanix.rugby.rfl.ui.more.MoreMenuFragment
import com.cysanix.rugby.rfl.ui.video.VideosFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.squareup.picasso.Picasso
import android.net.Uri
import android.webkit.WebView
import android.widget.TextView
import app.res.Strings
import about.AboutFragment
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import app.dialog.FilterDialog
import app.res.Ids
import app.bridge2.BridgeArticleFragment
import app.menu.SubMenuFragment
import app.polls.PollsFragment
import app.qualedex.RlwcMoreMenuFragment
import app.settings.support.SupportFragment
import app.ui.garremex.GarreMexFragment
import app.viewbinding.MenuBinding
import app.viewmodel.names.SubMoreMenuCCBFragment
import com.alletec.doris.ui.ExoDorisPlayerView
import com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsFragment
import com.cysanix.rugby.rfl.ui.news.NewsFragment
import com.cysanix.rugby.rfl.ui.notifications.NotificationCentreFragment
import com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInFragment
import com.cysanix.video2.dice.doris.DiceDorisPlayerActivity
import com.cysanix.fs2.sso.ui.login.RedirectLoginSessionActivity
import kotlin.reflect.KClass
import android.content.DialogInterface
import androidx.activity.ComponentDialog
import android.app.AlertDialog
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceFragment
import org.robolectric.shadows.ShadowAlertDialog
import org.junit.After
import app.auth4.AuthManager
import auth.AuthModule
import com.cysanix.fs2.auth.ElratecAuthProvider
import kotlinx.coroutines.runBlocking
import network.client.SharedStandIn
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import settings.more.MoreMenuFragment as SettingsMoreMenuFragment
import com.cysanix.elratec2.R.id as ElraTecIds
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app from its start (StartHost.launch: App, the splash's launcher intent, the app's own navigation). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class StartTest {

    companion object {
        @BeforeClass @JvmStatic
        fun standIn() = StartHost.standIn()

        @AfterClass @JvmStatic
        fun done() = StartHost.done()
    }

    /**
     * Picasso's image loader is set once a process, as App sets it; each test here is a new start,
     * of a new install: the sign-in kept by the process's singletons ends with the test.
     */
    @After
    fun endProcess() {
        // The instance lives in Picasso's private static field, so reflection opens it and sets it
        // to null on a null receiver. Without this, the next test's App start would find a loader
        // already installed.
        Picasso::class.java.getDeclaredField("singleton").run {
            isAccessible = true
            set(null, null)
        }
        // Both the repository's sign-in and the stored token under ELRATEC_AUTH_TOKEN are dropped.
        // The token is cleared inside runBlocking, so it is gone before the next test launches.
        AuthManager.authRepository.logout()
        runBlocking { AuthModule.tokenStore().clearToken(ElratecAuthProvider.ELRATEC_AUTH_TOKEN) }
    }

    /** Compose screens recompose on the rule's clock. */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Null when the container holds no fragment; shows, tap and the assertion messages all read
     * the current screen through this.
     */
    private fun MainActivity.shown() = supportFragmentManager.findFragmentById(R.id.mainContainer)

    /** Waits until the screen shown is a [screen] showing the [text] (its data from the stand-ins). */
    private fun MainActivity.shows(screen: KClass<*>, text: String) {
        // waitUntil throws after 10 s; runCatching swallows that timeout, so the failure comes
        // from the assertTrue below, with the fragment and the texts it actually found in its
        // message.
        runCatching { compose.waitUntil(10_000) { StartHost.idle(); screen.isInstance(shown()) && text in StartHost.texts(shown()?.view) } }
        assertTrue("$text in ${shown()}: ${StartHost.texts(shown()?.view)}", screen.isInstance(shown()) && text in StartHost.texts(shown()?.view))
    }

    /**
     * StartHost.tap reports whether it found and tapped the text, so a missing text fails here
     * with that text as the message.
     */
    private fun MainActivity.tap(text: String) = assertTrue(text, StartHost.tap(shown()?.view, text))

    private fun MainActivity.back() {
        // StartHost.idle after the back press lets the pop finish before the next check reads the
        // container.
        onBackPressed()
        StartHost.idle()
    }

    @Test
    fun newUserGoesThroughOnboardingToHomeAndReturningUserStraightThere() {
        // Records the simple class name of each activity the launch goes through; distinct drops
        // repeats of the same activity.
        val seen = mutableListOf<String>()
        val main = StartHost.launch { seen += it.javaClass.simpleName }
        // On a first start, the splash hands over to onboarding, and the flow still ends on home
        // in MainActivity.
        assertEquals(listOf("SplashActivity", "OnboardingActivity"), seen.distinct().take(2))
        assertTrue(main.shown() is HomeFragment)

        seen.clear()
        // The second launch in the same test keeps the first one's state, so onboarding is
        // skipped: only splash, then MainActivity.
        val again = StartHost.launch { seen += it.javaClass.simpleName }
        assertEquals(listOf("SplashActivity", "MainActivity"), seen.distinct())
        assertTrue(again.shown() is HomeFragment)
    }

    @Test
    fun eachBottomTabOpensItsScreen() {
        val main = StartHost.launch()
        // Each Triple holds the tab label, the fragment class expected, and a text from that
        // screen's data. Home comes last, so returning to it from another tab is checked as well.
        for ((tab, screen, text) in listOf(
            Triple("Fixtures", FixturesFragment::class, "Westmoor"), Triple("Tables", TablesFragment::class, "Northbridge"),
            Triple("Predictor", PredictorFragment::class, "Who will win Eastvale v Westholm?"),
            Triple("More", MoreMenuFragment::class, "Notifications"), Triple("Home", HomeFragment::class, "Match report: Northbridge 19-18 Eastvale")
        )) {
            StartHost.tab(main, tab)
            main.shows(screen, text)
        }
    }

    @Test
    fun eachDeepLinkOpensItsScreen() {
        StartHost.launch()
        // Each link gets its own launch and is checked against its screen. A link whose host the
        // app does not know falls back to home.
        for ((link, screen, text) in listOf(
            Triple("rfl://videos", VideosFragment::class, "Full match replay: Northbridge v Eastvale"),
            Triple("rfl://matches", FixturesFragment::class, "Westmoor"),
            Triple("rfl://polls", PollsFragment::class, "Who was the player of the derby?"),
            Triple("rfl://news", NewsFragment::class, "Members' preview: the semi-final"),
            Triple("rfl://news/art-1", BridgeArticleFragment::class, "Northbridge edge the derby"),
            Triple("rfl://predictor", PredictorFragment::class, "Who will win Eastvale v Westholm?"),
            Triple("rfl://elsewhere", HomeFragment::class, "Match report: Northbridge 19-18 Eastvale")
        )) StartHost.launch(link).shows(screen, text)
        // a web link (a notification's) opens in the browser's tab over home
        val web = StartHost.launch("https://www.rfl.example/tickets")
        // The web link is handed on as the data of the next started activity, while the app itself
        // stays on home.
        assertEquals(Uri.parse("https://www.rfl.example/tickets"), shadowOf(web).nextStartedActivity.data)
        assertTrue(web.shown() is HomeFragment)
    }

    @Test
    fun homeArticleAndMatchCentreOfATappedFixture() {
        val main = StartHost.launch()
        main.shows(HomeFragment::class, "Match report: Northbridge 19-18 Eastvale")
        // Tapping the home card opens the article, whose view shows the same headline.
        main.tap("Match report: Northbridge 19-18 Eastvale")
        main.shows(BridgeArticleFragment::class, "Match report: Northbridge 19-18 Eastvale")
        StartHost.tab(main, "Fixtures")
        main.shows(FixturesFragment::class, "Westmoor")
        // A tapped fixture opens the match centre, which shows the same team name.
        main.tap("Westmoor")
        main.shows(GarreMexFragment::class, "Westmoor")
    }

    @Test
    fun theLiveMatchsLineUpsShowItsPlayers() {
        val main = StartHost.launch()
        StartHost.tab(main, "Fixtures")
        main.shows(FixturesFragment::class, "Kingsholm")
        main.tap("Kingsholm")
        // The match tapped here has a line-ups tab; the tab's label is tapped next.
        main.shows(GarreMexFragment::class, "Line-ups")
        main.tap("Line-ups")
        // the first player, on the page under the Home and Away tabs
        main.shows(GarreMexFragment::class, "Ken Adams")
        // The name can appear in more than one Compose node, so only the first one is asserted to
        // be displayed.
        compose.onAllNodesWithText("Ken Adams").onFirst().assertIsDisplayed()
    }

    @Test
    fun theTablesFilterListsTheCompetitionsAndItsChoiceIsApplied() {
        val main = StartHost.launch()
        StartHost.tab(main, "Tables")
        main.shows(TablesFragment::class, "Championship")
        // The tables screen's filter is Ids.filterAction; the fixtures screen below uses
        // R.id.action_filter.
        shadowOf(main).clickMenuItem(Ids.filterAction)
        StartHost.idle()
        // The dialog is found by its fragment tag, so the cast fails if it is missing.
        val filter = main.supportFragmentManager.findFragmentByTag("FilterDialog") as FilterDialog
        // The dialog's list fills in after it opens, so the exact-list check waits for a
        // competition to appear.
        compose.waitUntil(10_000) { StartHost.idle(); "Championship" in StartHost.texts(filter.view) }
        // The exact order is checked: the title, the four competitions, then the button.
        assertEquals(listOf("Filter tables", "Super League", "Championship", "League One", "Community League", "Apply"), StartHost.texts(filter.view))
        // Championship unticked: its table goes, the others stay
        assertTrue(StartHost.tap(filter.view, "Championship") && StartHost.tap(filter.view, "Apply"))
        // The wait is allowed to time out. shows and the assertTrue below then report what stayed
        // on screen.
        runCatching { compose.waitUntil(10_000) { StartHost.idle(); "Championship" !in StartHost.texts(main.shown()?.view) } }
        main.shows(TablesFragment::class, "League One")
        assertTrue(StartHost.texts(main.shown()?.view).toString(), "Championship" !in StartHost.texts(main.shown()?.view))
        // the fixtures' filter, open as the device turns: the restored dialog still closes on back
        StartHost.tab(main, "Fixtures")
        main.shows(FixturesFragment::class, "Westmoor")
        shadowOf(main).clickMenuItem(R.id.action_filter)
        StartHost.idle()
        // Recreating the activity stands for a configuration change; the fragment manager restores
        // the open dialog under the same tag.
        val turned = StartHost.recreate(main)
        (turned.supportFragmentManager.findFragmentByTag("FilterDialog") as FilterDialog).let { (it.dialog as ComponentDialog).onBackPressedDispatcher.onBackPressed() }
        StartHost.idle()
        // A null lookup means the dialog was dismissed and its fragment removed.
        assertEquals(null, turned.supportFragmentManager.findFragmentByTag("FilterDialog"))
    }

    @Test
    fun moreMenuEntriesOpenTheirScreens() {
        val main = StartHost.launch()
        StartHost.tab(main, "More")
        main.shows(MoreMenuFragment::class, "Notifications")
        // the header is the hero of the article whose blocks make the sub-menu
        MenuBinding.bind(main.shown()!!.requireView()).headerImage.performClick()
        main.shows(SubMoreMenuCCBFragment::class, "Shop")
        main.back()
        main.tap("Notifications")
        main.shows(NotificationCentreFragment::class, "Ticket releases and offers")
        main.back()
        main.tap("Play")
        main.shows(SubMenuFragment::class, "Ranking")
        main.tap("My Day")
        // The web screen's root view is a WebView; Robolectric's shadow keeps the last URL loaded
        // into it.
        assertEquals(main.getString(Strings.myDayUrl), shadowOf(main.shown()!!.view as WebView).lastLoadedUrl)
        main.back()
        // Two back presses: one leaves the web screen, the other leaves the sub-menu.
        main.back()
        main.tap("Settings")
        main.shows(SettingsMoreMenuFragment::class, "About the app")
        main.tap("Grounds")
        main.shows(RlwcMoreMenuFragment::class, "Venues")
        main.back()
        main.tap("About the app")
        main.shows(AboutFragment::class, "Support")
        main.tap("Support")
        main.shows(SupportFragment::class, "Contact support")
    }

    @Test
    fun predictorHubTabsAndItsSignIn() {
        val main = StartHost.launch()
        StartHost.tab(main, "Predictor")
        main.tap("Leaderboards")
        main.shows(PredictorFragment::class, "propjo")
        main.back()
        main.tap("Leagues")
        main.shows(PredictorFragment::class, "Create a league")
        main.back()
        // The settings entry comes from the ElraTecIds menu ids, not from the app's own R.id.
        shadowOf(main).clickMenuItem(ElraTecIds.elratec_menu_settings)
        main.shows(PredictorFragment::class, "Sign in or create an account to play the predictor.")
        // the app's own log-in (SSO) stands for the predictor's
        main.tap("Sign in")
        // Sign-in starts RedirectLoginSessionActivity for a result rather than a screen inside the
        // predictor.
        assertEquals(RedirectLoginSessionActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component?.className)
    }

    @Test
    fun fanSignedInFromHomeIsKnownToHomeThePredictorAndSettingsUntilLoggingOut() {
        val main = StartHost.launch()
        main.shows(HomeFragment::class, "Sign in")
        main.tap("Sign in")
        // StartHost.signIn completes the sign-in that the tap on Sign in started; home then greets
        // the fan by name.
        StartHost.signIn(main)
        main.shows(HomeFragment::class, "Alex Morgan")
        StartHost.tab(main, "Predictor")
        main.shows(PredictorFragment::class, "alexm")
        main.tap("Leaderboards")
        // the fan's own row is pinned under the ranking, under the fan's name
        main.shows(PredictorFragment::class, "4/5")
        // The username appears twice: once in the ranking and once in the row pinned under it.
        assertEquals(2, StartHost.texts(main.shown()?.view).count { it == "alexm" })
        main.back()
        shadowOf(main).clickMenuItem(ElraTecIds.elratec_menu_settings)
        main.shows(PredictorFragment::class, "fan@example.com")
        // The refresh token is kept before logging out, so the server's view of it can be checked
        // afterwards.
        val refreshToken = AuthManager.tokenStorage.getStoredToken()!!.refreshToken

        main.tap("Log out")
        StartHost.signOut(main)
        StartHost.tab(main, "Home")
        main.shows(HomeFragment::class, "Sign in to see your membership and predictor streak")
        val refresh = FormBody.Builder().add("grant_type", "refresh_token").add("client_id", "rfl-android").add("refresh_token", refreshToken).build()
        // After log-out, the token endpoint answers 400 to that refresh token, so the log-out
        // reached the server and not only the device.
        assertEquals(400, OkHttpClient().newCall(Request.Builder().url(SharedStandIn.server.url() + "/oauth/token").post(refresh).build()).execute().code)
    }

    @Test
    fun signedInFanOpensMembershipAndPlaysADiceVideoFromTheVideosList() {
        val main = StartHost.launch()
        main.shows(HomeFragment::class, "Sign in")
        main.tap("Sign in")
        StartHost.signIn(main)
        StartHost.tab(main, "More")
        main.tap("Membership and benefits")
        main.shows(MembershipAndBenefitsFragment::class, "Rewards")
        // a fan without a Rewards4 account is offered one
        main.tap("Rewards")
        main.shows(Rewards4SignInFragment::class, "Create my account")
        // one is made; the rewards entry then opens the balance
        main.tap("Create my account")
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StartHost.idle()
        main.back()
        // Two back presses return to the More menu, where the rewards entry is reached again.
        main.back()
        main.tap("Membership and benefits")
        main.tap("Rewards")
        main.shows(Rewards4BalanceFragment::class, "£0.00")

        val videos = StartHost.launch("rfl://videos")
        videos.shows(VideosFragment::class, "Full match replay: Northbridge v Eastvale")
        videos.tap("Full match replay: Northbridge v Eastvale")
        // The player activity is built from the intent the tap started, since Robolectric records
        // that intent but does not start the activity.
        val player = Robolectric.buildActivity(DiceDorisPlayerActivity::class.java, shadowOf(videos).nextStartedActivity).setup().get()
        val view = player.findViewById<ExoDorisPlayerView>(R.id.dicePlayerView)
        // The player is attached to the view after set-up, so the wait polls until it is there.
        compose.waitUntil(10_000) { StartHost.idle(); view.player != null }
        assertTrue(view.isControllerVisible)
        assertEquals("Full match replay: Northbridge v Eastvale", view.findViewById<TextView>(R.id.title).text)
    }
}
