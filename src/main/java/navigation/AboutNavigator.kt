package navigation

import androidx.fragment.app.Fragment
import com.cysanix.rugby.rfl.domain.DataProvider
import com.cysanix.rugby.rfl.entities.VideoProvider

/**
 * Moves between the app's screens: the calls the main activity, its view model and the screens
 * make (through app.core.BaseFragment's navigator accessors and
 * BaseDialogFragment.getActivityController). The main activity holds the navigator, made by
 * AboutNavigator(activity, fragmentManager) (navigation/MainNavigator.kt), and hands it out as a
 * [Host].
 */
interface AboutNavigator {

    /** An activity that holds the navigator its fragments move with. */
    interface Host {
        val navigator: AboutNavigator
    }

    // the bottom navigation's screens, and any screen over them
    fun showHome()
    fun showFixtures()
    fun showTables()
    fun showPredictor()
    fun showMore()
    fun showArticle(articleId: String)
    fun showFragment(fragment: Fragment)
    fun showScore(articleId: String)

    // web pages: each opens the url in the browser's in-app tab
    fun openUrl(url: String)
    fun openWebUrl(url: String)
    fun openLink(url: String)
    fun openAccount(url: String)
    fun openButtonLink(url: String)
    fun openDisclaimer(url: String)

    // content
    fun openHome()
    fun openNews()
    fun openNews(articleId: String)
    fun openNewsList()
    fun openVideos()
    fun openMatches()
    fun openAllVideos()
    fun openArticle(articleId: String)
    fun navigateTo(articleId: String)
    fun openVideo(videoId: String, provider: VideoProvider?)
    fun navigateToVideo(videoId: String, provider: VideoProvider?)
    fun openSeeAll()
    fun openPolls()
    fun openMatch(matchId: String, provider: DataProvider)

    // the more menu and its sub-menus
    fun openFirstMenuItem(title: String)
    fun openSecondMenuItem()
    fun openThirdMenuItem()
    fun openFourthMenuItem()
    fun openHeaderArticle()
    fun openMyDay()
    fun openRanking()
    fun openPredictor()
    fun openAbout()
    fun openGrounds()

    // membership and rewards
    fun openMembership()
    fun openRewards()
    fun openSupport()

    // about the app
    fun openAppFeedback()
    fun openVideoFeedback()
    fun rateApp()
    fun openTerms()

    // back
    fun navigateBack()
    fun close()
}
