/*
 * Most calls take one of four paths: in-app screens go through showRoot, showTab or showFragment
 * into the main container, web pages go through openUrl's custom tab, videos go out as navigation
 * events through FormsConfig, and feedback goes out as an email through AppGlobals.navigator. Many
 * methods only forward to another one. The activity and fragment manager passed in are the only
 * state the methods share. showRoot runs before any screen is placed, so home is in the container
 * before anything goes on top of it.
 */
package navigation

import about.AboutFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.bridge2.BridgeArticleFragment
import app.menu.SubMenuFragment
import app.navigation.events.NavigationEvent
import app.polls.PollsFragment
import app.predictor2.PredictorFragment
import app.qualedex.RlwcMoreMenuFragment
import app.qualedex.WebViewFragment
import app.res.Ids
import app.res.Strings
import app.settings.support.SupportFragment
import app.support.AppGlobals
import app.tables.TablesFragment
import app.torrotra.FormsConfig
import app.transition2.popAllBackStack
import app.transition2.replaceFragment
import app.ui.garremex.GarreMexFragment
import app.util2.openCustomTab
import app.viewmodel.names.SubMoreMenuCCBFragment
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.entities.VideoProvider
import com.cysanix.rugby.rfl.ui.fixtures.FixturesFragment
import com.cysanix.rugby.rfl.ui.home.HomeFragment
import com.cysanix.rugby.rfl.ui.more.MoreMenuFragment
import com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsFragment
import com.cysanix.rugby.rfl.ui.news.NewsFragment
import com.cysanix.rugby.rfl.ui.notifications.NotificationCentreFragment
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceFragment
import com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInFragment
import com.cysanix.rugby.rfl.ui.video.VideosFragment
import res.Colors
import settings.more.MoreMenuFragment as SettingsMoreMenuFragment

/** The main activity's navigator, as it makes it: AboutNavigator(this, supportFragmentManager). */
fun AboutNavigator(activity: FragmentActivity, fragmentManager: FragmentManager): AboutNavigator =
    MainNavigator(activity, fragmentManager)

/**
 * Shows the app's screens in the main activity's container. Home is the root; the other bottom
 * navigation screens stand over it on a cleared back stack, and every other screen goes on the
 * back stack over the one shown, so back always ends on home. Each screen shown becomes the
 * primary navigation fragment, which the main activity's toolbar and bottom navigation follow.
 */
class MainNavigator(
    private val activity: FragmentActivity,
    private val fragmentManager: FragmentManager
) : AboutNavigator {

    // The container is checked by id, not by tag. Any fragment already in it, not only home,
    // counts as the root, and then home is not added again, so repeated calls add nothing.
    private fun showRoot() {
        if (fragmentManager.findFragmentById(Ids.mainContainer) == null) {
            fragmentManager.replaceFragment(Ids.mainContainer, HomeFragment(), HomeFragment::class.java.name)
        }
    }

    // showRoot runs before the back stack is cleared so that home is what stays under the new tab.
    // The tag is the class's name, such as the fixtures fragment's fully qualified name.
    private fun showTab(fragment: Fragment) {
        showRoot()
        fragmentManager.replaceFragment(
            Ids.mainContainer, fragment, fragment::class.java.name, clearBackstack = true, addToBackStack = true
        )
    }

    // The whole back stack is popped first. showRoot then adds home only when nothing is left in
    // the container.
    override fun showHome() {
        fragmentManager.popAllBackStack()
        showRoot()
    }

    override fun showFixtures() = showTab(FixturesFragment())

    override fun showTables() = showTab(TablesFragment())

    override fun showPredictor() = showTab(PredictorFragment())

    override fun showMore() = showTab(MoreMenuFragment())

    override fun showArticle(articleId: String) = showFragment(BridgeArticleFragment.newInstance(articleId, true))

    // The tag is the class's name, so two screens of the same class share a tag.
    override fun showFragment(fragment: Fragment) {
        showRoot()
        fragmentManager.replaceFragment(Ids.mainContainer, fragment, fragment::class.java.name, addToBackStack = true)
    }

    // A score has no screen of its own and opens as its article.
    override fun showScore(articleId: String) = showArticle(articleId)

    // showRoot runs first, so when the user comes back from the browser tab, home is under it. The
    // primary colour is passed for both colour arguments.
    override fun openUrl(url: String) {
        showRoot()
        val color = activity.getColor(Colors.primary)
        openCustomTab(activity, url, color, color)
    }

    override fun openWebUrl(url: String) = openUrl(url)

    override fun openLink(url: String) = openUrl(url)

    override fun openAccount(url: String) = openUrl(url)

    override fun openButtonLink(url: String) = openUrl(url)

    override fun openDisclaimer(url: String) = openUrl(url)

    // This goes through showHome, so it also empties the back stack.
    override fun openHome() = showHome()

    override fun openNews() = showFragment(NewsFragment())

    override fun openNews(articleId: String) = showArticle(articleId)

    override fun openNewsList() = openNews()

    override fun openVideos() = showFragment(VideosFragment())

    // Matches and see-all both open the fixtures tab and clear the back stack, unlike the screens
    // that showFragment stacks.
    override fun openMatches() = showFixtures()

    override fun openAllVideos() = openVideos()

    override fun openArticle(articleId: String) = showArticle(articleId)

    override fun navigateTo(articleId: String) = showArticle(articleId)

    /** A video plays as a content block's does: the main activity handles the event. */
    override fun openVideo(videoId: String, provider: VideoProvider?) = FormsConfig.dispatchEvent(
        if (provider == VideoProvider.DICE) NavigationEvent.VideoEvent.DiceVideoEvent(videoId)
        else NavigationEvent.VideoEvent.YoutubeVideoEvent(videoId)
    )

    // A null provider, like any provider other than DICE, ends in openVideo's YouTube event.
    override fun navigateToVideo(videoId: String, provider: VideoProvider?) = openVideo(videoId, provider)

    override fun openSeeAll() = showFixtures()

    override fun openPolls() = showFragment(PollsFragment())

    override fun openMatch(matchId: String, provider: DataProvider) =
        showFragment(GarreMexFragment.newInstance(matchId, provider))

    override fun openFirstMenuItem(title: String) = showFragment(SettingsMoreMenuFragment())

    override fun openSecondMenuItem() = showFragment(SubMenuFragment())

    override fun openThirdMenuItem() = showFragment(MembershipAndBenefitsFragment())

    override fun openFourthMenuItem() = showFragment(NotificationCentreFragment())

    /** The more menu's header is the hero of the article whose blocks make its sub-menu. */
    override fun openHeaderArticle() = showFragment(SubMoreMenuCCBFragment())

    // Both pages load a URL from the string resources in an in-app web view, unlike openUrl's
    // browser tab. So they go on the back stack like any other screen.
    override fun openMyDay() = showFragment(WebViewFragment.newInstance(activity.getString(Strings.myDayUrl)))

    override fun openRanking() = showFragment(WebViewFragment.newInstance(activity.getString(Strings.rankingUrl)))

    // The predictor opens as a tab on a cleared back stack, not stacked over the current screen.
    override fun openPredictor() = showPredictor()

    override fun openAbout() = showFragment(AboutFragment())

    /** The grounds are the World Cup's venues, in its menu of links. */
    override fun openGrounds() = showFragment(RlwcMoreMenuFragment())

    /** A member without a Rewards4 account is offered one. */
    override fun openMembership() = showFragment(Rewards4SignInFragment())

    override fun openRewards() = showFragment(Rewards4BalanceFragment())

    override fun openSupport() = showFragment(SupportFragment.newInstance())

    // The email goes through the app-wide navigator, not this one. It has one recipient from the
    // resources, and only its subject differs from the video feedback email.
    override fun openAppFeedback() = AppGlobals.navigator.sendFeedbackEmail(
        arrayOf(activity.getString(Strings.feedbackEmail)), activity.getString(Strings.appFeedbackSubject)
    )

    override fun openVideoFeedback() = AppGlobals.navigator.sendFeedbackEmail(
        arrayOf(activity.getString(Strings.feedbackEmail)), activity.getString(Strings.videoFeedbackSubject)
    )

    override fun rateApp() = openUrl(activity.getString(Strings.rateAppUrl))

    override fun openTerms() = openUrl(activity.getString(Strings.termsUrl))

    // Going through the dispatcher lets any registered back callbacks handle the press before the
    // activity's default back handling.
    override fun navigateBack() = activity.onBackPressedDispatcher.onBackPressed()

    // This pops one back stack entry directly, without the dispatcher's callbacks, and does
    // nothing when the back stack is empty.
    override fun close() = fragmentManager.popBackStack()
}
