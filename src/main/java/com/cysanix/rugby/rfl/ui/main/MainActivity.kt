/*
 * Hosts the app's main screen: a bottom navigation bar, a toolbar with a centred title or logo,
 * and a main container whose current fragment sets how the toolbar looks. Bar taps, form events
 * and view-model events all go to the navigator, which swaps fragments. Each back stack change
 * then runs updateToolbarForFragment to work out the title, colour, back arrow and checked tab.
 * Login and logout use activity-result launchers and report only failures, as snackbars. Deep
 * links arrive as intent extras in onCreate and onNewIntent and go to the view model along with
 * the navigator, while an Rx subscription held from onStart to onStop shows or hides the app bar.
 */
package com.cysanix.rugby.rfl.ui.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.cysanix.elratec2.data.auth.ElraTecLoginCallback
import com.cysanix.fs2.sso.ui.login.LogInContract
import com.cysanix.fs2.sso.ui.login.LogOutContract
import com.cysanix.notification.core.models.DeepLink
import com.cysanix.rugby.rfl.ui.bridge.BridgeGalleryActivity
import com.cysanix.rugby.rfl.ui.fixtures.FixtureFilterDialogFragment
import com.cysanix.rugby.rfl.ui.fixtures.FixturesFragment
import com.cysanix.rugby.rfl.ui.home.HomeFragment
import com.cysanix.rugby.rfl.ui.more.MoreMenuFragment
import com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsFragment
import com.cysanix.rugby.rfl.ui.news.NewsFragment
import com.cysanix.rugby.rfl.ui.notifications.NotificationCentreFragment
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceFragment
import com.cysanix.rugby.rfl.ui.rewards4.linkaccount.AlreadyHaveAccountFragment
import com.cysanix.rugby.rfl.ui.video.VideosFragment as VideoFragment
import com.cysanix.video2.dice.doris.DiceDoris
import viewbinding.ActivityMainBinding
import app.viewmodel.names.SubMoreMenuCCBFragment
import app.menu.SubMenuFragment
import app.qualedex.RlwcMoreMenuFragment
import app.qualedex.WebViewFragment
import app.res.Ids
import app.res.LayoutIds
import res.Drawables
import app.res.Strings
import res.Colors
import res.Themes
import torrotra.BridgeStrings
import app.torrotra.FormsConfig
import app.support.AppGlobals
import app.navigation.events.NavigationEvent
import app.bridge2.BridgeArticleFragment
import app.bridge2.BridgePollFragment
import app.bridge3.BridgeFormBottomSheetFragment
import app.util2.openCustomTab
import app.util2.launch as playYoutubeVideo
import app.util2.setVisibilityState
import app.util2.showSnackbar
import app.tables.TablesFragment
import app.predictor2.PredictorFragment
import app.android.scheduling.MainThreadScheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable as SubscriptionHandle
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import navigation.AboutNavigator
import torvenor.LiveBlogBottomSheetFragment
import app.ui.events.EventObserver
import logging.Logger
import settings.more.MoreMenuFragment as SettingsMoreMenuFragment
import app.ui.garremex.GarreMexFragment
import app.core.BaseActivity

/**
 * Implements the login callback, so the login and registration screens can report back here, and
 * AboutNavigator.Host, so other code can reach this activity's navigator.
 */
class MainActivity : BaseActivity(), ElraTecLoginCallback, AboutNavigator.Host {

    /**
     * viewModels() creates the view model lazily and scopes it to this activity, so it outlives
     * configuration changes.
     */
    private val viewModel: MainViewModel by viewModels()
    private lateinit var binding: ActivityMainBinding
    /**
     * Built during construction around this activity's fragment manager; the private setter lets
     * only this class replace it, while Host exposes it for reading.
     */
    override var navigator: AboutNavigator = AboutNavigator(this, supportFragmentManager)
        private set
    /**
     * Holds the app-bar flags subscription; each onStart replaces it and each onStop disposes it.
     */
    private var subscription: SubscriptionHandle? = null

    /**
     * The result callback is empty, so the outcome of the notification permission request is not
     * acted on here.
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { }

    /**
     * Result launchers must be registered before the activity is started, which is why both are
     * property initialisers; each takes Unit and returns a Boolean success flag.
     */
    private val loginLauncher =
        registerForActivityResult(LogInContract) { success ->
            handleLoginResult(success)
        }

    private val logoutLauncher =
        registerForActivityResult(LogOutContract) { success ->
            handleLogoutResult(success)
        }

    /**
     * Success only logs; failure shows a snackbar on the root view and does not retry.
     */
    private fun handleLoginResult(success: Boolean) {
        if (success) {
            Logger.info("Login Successful")
        } else {
            showSnackbar(getString(Strings.loginError), binding.root, null)
        }
    }

    private fun handleLogoutResult(success: Boolean) {
        if (success) {
            Logger.info("Logout Successful")
        } else {
            showSnackbar(getString(Strings.logoutError), binding.root, null)
        }
    }

    /**
     * Both overloads write to the centred title view, because the action bar's own title is hidden
     * in onCreate; a null title becomes an empty string, so the logo image shows instead.
     */
    override fun setTitle(title: CharSequence?) {
        setToolbarTitle(title?.toString() ?: "")
    }

    override fun setTitle(titleId: Int) {
        setToolbarTitle(getString(titleId))
    }

    /**
     * Login and registration are handled the same way: the home screen is shown first, then the
     * login contract is launched over it.
     */
    override fun onElraTecLogin() {
        navigator.showHome()
        logIn()
    }

    override fun onElraTecLogout() {
        logOut()
    }

    override fun onElraTecRegister() {
        navigator.showHome()
        logIn()
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices never see the
     * prompt; it is also skipped once granted.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    /**
     * If playback cannot start, the failure callback shows the generic error snackbar.
     */
    fun openVideo(videoId: String) {
        playYoutubeVideo(this, videoId) {
            showGenericError()
        }
    }

    /**
     * Uses the video error string; within this class it is called only from openVideo's failure
     * callback.
     */
    fun showGenericError() {
        showSnackbar(getString(Strings.videoError), anchorView = null)
    }


    /**
     * Any other result code is passed only to the base class and gets no further handling here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result codes returned by the ElraTec login and registration screens
        if (resultCode == 29546) {
            onElraTecLogin()
        } else if (resultCode == 29547) {
            onElraTecRegister()
        }
    }

    /**
     * Back presses are handled in order. An open fixture filter dialog comes first: the default
     * back runs only when its handleBackPress returns false. Next, a tagged nested container
     * inside the main fragment pops its own back stack. Otherwise the default back runs.
     */
    override fun onBackPressed() {
        val mainFragment = supportFragmentManager.findFragmentById(Ids.mainContainer)
        val schedulesFragmentContainer =
            mainFragment?.childFragmentManager?.findFragmentByTag("ELRATEC_CONTAINER_FRAGMENT_TAG")

        if (mainFragment is FixturesFragment) {
            val filterDialog = mainFragment.filterDialog?.currentFragment()
            if (filterDialog is FixtureFilterDialogFragment) {
                val isCalendarShown = filterDialog.handleBackPress()
                if (!isCalendarShown) {
                    super.onBackPressed()
                }
                return
            }
        }

        // A missing main fragment or tagged container counts as zero entries. For example, with no
        // tagged container the count is 0, so super.onBackPressed runs.
        if ((schedulesFragmentContainer?.childFragmentManager?.backStackEntryCount ?: 0) > 0) {
            schedulesFragmentContainer?.childFragmentManager?.popBackStack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The binding must be inflated before the bottom bar and toolbar setup, which read it.
     * Listeners are registered before openDeepLink runs, so any back stack change the deep link
     * causes still reaches updateToolbarForFragment.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBottomNavigation()
        setSupportActionBar(binding.toolbar)
        // The bar shows only the centred title or logo (setToolbarTitle), not its own title
        supportActionBar?.setDisplayShowTitleEnabled(false)


        observeEvents()
        addBackStackListener()
        observeViewModelEvents()
        requestNotificationPermission()

        // These keys match the ones createIntent writes; either value is null when the activity is
        // launched without them.
        val deepLink =
            IntentCompat.getParcelableExtra(intent, "DEEPLINK", DeepLink::class.java)
        val notificationUrlKey = intent.getStringExtra("URL_KEY")

        // No fourth argument here, unlike onNewIntent, which passes true.
        viewModel.openDeepLink(navigator, deepLink, notificationUrlKey)
    }

    private fun setupBottomNavigation() {
        // Returning true always shows the tapped item as selected, even when handleNavigationItem
        // matches no id.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            handleNavigationItem(item)
            true
        }
    }

    private fun addBackStackListener() {
        // This listener is the only caller of updateToolbarForFragment, so the toolbar refreshes
        // only after a back stack change.
        supportFragmentManager.addOnBackStackChangedListener {
            updateToolbarForFragment()
        }
    }

    private fun updateToolbarForFragment() {
        // If no primary navigation fragment is set, none of the type checks below match: the title
        // becomes " " and no tab is checked.
        val currentFragment = supportFragmentManager.primaryNavigationFragment
        // For these fragments the collapsing toolbar is hidden, because its visibility is set from
        // the negation of this flag.
        val isColorToolbar = currentFragment is BridgeArticleFragment ||
                currentFragment is RlwcMoreMenuFragment ||
                currentFragment is WebViewFragment ||
                currentFragment is GarreMexFragment ||
                currentFragment is SubMoreMenuCCBFragment

        // Every fragment gets the same primary colour for both the toolbar and the status bar.
        val toolbarColor = Colors.primary

        val showBackButton = currentFragment is MembershipAndBenefitsFragment ||
                currentFragment is SubMenuFragment ||
                currentFragment is SettingsMoreMenuFragment  ||
                currentFragment is NotificationCentreFragment

        // A null title (Home, Predictor, More) makes setToolbarTitle show the logo. The else
        // branch's single space is not empty, so an unlisted fragment gets a visible but blank
        // title and no logo. AlreadyHaveAccountFragment reuses the Rewards4 title.
        val title = when (currentFragment) {
            is NotificationCentreFragment -> getString(Strings.notificationCentreTitle)
            is MembershipAndBenefitsFragment -> getString(Strings.membershipTitle)
            is SubMenuFragment -> getString(Strings.subMenuTitle)
            is SettingsMoreMenuFragment -> getString(Strings.settingsTitle)
            is FixturesFragment -> getString(Strings.fixturesTitle)
            is NewsFragment -> getString(Strings.newsTitle)
            is Rewards4BalanceFragment -> getString(Strings.rewards4Title)
            is VideoFragment -> getString(Strings.videoTitle)
            is TablesFragment -> getString(Strings.tablesTitle)
            is AlreadyHaveAccountFragment -> getString(Strings.rewards4Title)
            is HomeFragment -> null
            is PredictorFragment,
            is MoreMenuFragment -> null
            else -> " "
        }

        // Only the five bottom-bar destinations sync the checked tab, so back navigation
        // re-highlights the right tab; any other fragment leaves the previous tab checked.
        when (currentFragment) {
            is HomeFragment -> setCheckedNavItem(Ids.navHome)
            is PredictorFragment -> setCheckedNavItem(Ids.navPredictor)
            is TablesFragment -> setCheckedNavItem(Ids.navTables)
            is MoreMenuFragment -> setCheckedNavItem(Ids.navMore)
            is FixturesFragment -> setCheckedNavItem(Ids.navFixtures)
        }
        binding.collapsingToolbar.setVisibilityState(isColorToolbar.not())
        applyStatusBarColor(toolbarColor)
        configureToolbar(title, toolbarColor, showBackButton)
    }

    /**
     * The navigation click listener is set again on every call and routes through onBackPressed,
     * so the arrow follows the same precedence as the system back button; with no back button the
     * icon is null.
     */
    private fun configureToolbar(title: String?, colorRes: Int, showBackButton: Boolean) {
        val toolbar = binding.toolbar
        setToolbarTitle(title)
        toolbar.setBackgroundColor(ContextCompat.getColor(this, colorRes))
        toolbar.navigationIcon =
            if (showBackButton) {
                ContextCompat.getDrawable(
                    toolbar.context,
                    Drawables.back
                )
            } else {
                null
            }
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * Exactly one of the centred title and the centred image is visible. Null or "" shows the
     * image, while " " or any other text shows the title.
     */
    private fun setToolbarTitle(title: String?) {
        binding.toolbarCenteredTitle.text = title
        if (title.isNullOrEmpty().not()) {
            binding.toolbarCenteredTitle.setVisibilityState(isVisible = true)
            binding.toolbarCenteredImage.setVisibilityState(isVisible = false)
        } else {
            binding.toolbarCenteredTitle.setVisibilityState(isVisible = false)
            binding.toolbarCenteredImage.setVisibilityState(isVisible = true)
        }
    }


    /**
     * The up/home item triggers a back press, yet the result of super is still returned, so this
     * method does not itself mark the item as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect; colorRes is a
     * resource id resolved through getColor.
     */
    fun applyStatusBarColor(@ColorRes colorRes: Int) {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = getColor(colorRes)
        }
    }

    /**
     * The flags are read on the io scheduler and delivered on the main thread, because the
     * callback changes views. When shown, the content gets ScrollingViewBehavior so it sits below
     * the app bar and scrolls with it. When hidden, the behaviour is removed and requestLayout
     * applies the change. An error is only logged and ends the stream until the next onStart.
     */
    private fun observeAppBarState() {
        subscription = AppGlobals.navigator.getFlags()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.getMainThread())
            .subscribe({ shouldShow ->
                binding.appBarLayout.setVisibilityState(shouldShow)
                val params = binding.contentContainer.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = if (shouldShow) AppBarLayout.ScrollingViewBehavior() else null
                params.behavior = behavior
                binding.root.requestLayout()
            }, { e ->
                Logger.error(e)
            })
    }

    /**
     * The subscription starts here and is disposed in onStop, so the app bar is updated only while
     * the activity is started.
     */
    override fun onStart() {
        super.onStart()
        observeAppBarState()
    }

    override fun onStop() {
        super.onStop()
        subscription?.dispose()
    }

    /**
     * Ids not listed here are ignored.
     */
    private fun handleNavigationItem(item: MenuItem) {
        when (item.itemId) {
            Ids.navHome -> navigator.showHome()
            Ids.navFixtures -> navigator.showFixtures()
            Ids.navTables -> navigator.showTables()
            Ids.navPredictor -> navigator.showPredictor()
            Ids.navMore -> navigator.showMore()
        }
    }

    /**
     * Called from updateToolbarForFragment so the highlighted tab follows the fragment on screen.
     */
    private fun setCheckedNavItem(itemId: Int) {
        binding.bottomNavigation.menu.findItem(itemId).isChecked = true
    }

    /**
     * The dialog's custom layout is inflated without a parent, since the dialog supplies its own
     * container. Both buttons launch login and then dismiss.
     */
    private fun showLoginPromptDialog() {
        AlertDialogBuilder(this, Themes.loginPromptDialog)
            .setView(LayoutInflater.from(this).inflate(LayoutIds.loginPromptDialog, null, false))
            .setNegativeButton(Strings.loginPromptNegativeButton) { dialog, _ ->
                logIn()
                dialog.dismiss()
            }
            .setPositiveButton(Strings.loginPromptPositiveButton) { dialog, _ ->
                logIn()
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Launches the login contract; its Boolean result reaches handleLoginResult.
     */
    fun logIn() {
        loginLauncher.launch(Unit)
    }

    fun logOut() {
        logoutLauncher.launch(Unit)
    }

    /**
     * The listener returns true when this activity handled the event, and false for stream video
     * events and any type not listed.
     */
    private fun observeEvents() {
        FormsConfig.setEventListener { event ->
            when (event) {
                is NavigationEvent.ViewArticleEvent -> {
                    navigator.showArticle(event.article.articleId)
                    true
                }

                is NavigationEvent.ViewGalleryEvent -> {
                    val intent = BridgeGalleryActivity.createIntent(
                        this@MainActivity,
                        event.galleryBlock,
                        event.currentImage
                    )
                    startActivity(intent)
                    true
                }

                is NavigationEvent.VideoEvent.YoutubeVideoEvent -> {
                    openVideo(event.videoId)
                    true
                }

                is NavigationEvent.WebLinkEvent -> {
                    val color = getColor(Colors.primary)
                    openCustomTab(
                        this@MainActivity,
                        event.url,
                        color,
                        color
                    )
                    true
                }

                is NavigationEvent.OpenPollEvent -> {
                    viewModel.onPollEvent(event)
                    true
                }

                is NavigationEvent.OpenFormEvent -> {
                    showFormDialog(event)
                    true
                }

                is NavigationEvent.OpenLiveBlogEvent -> {
                    showLiveBlogDialog(event)
                    true
                }

                is NavigationEvent.SharePollEvent -> {
                    // Shares the poll message as plain text through a titled chooser;
                    // FLAG_ACTIVITY_NEW_TASK is added to the chooser intent.
                    val sendIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, event.shareMessage)
                        type = "text/plain"
                    }
                    val shareIntent =
                        Intent.createChooser(sendIntent, this@MainActivity.getString(BridgeStrings.share))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    this@MainActivity.startActivity(shareIntent)
                    true
                }

                is NavigationEvent.VideoEvent.StreamVideoEvent -> {
                    false
                }

                is NavigationEvent.VideoEvent.DiceVideoEvent -> {
                    DiceDoris.launch(this@MainActivity, event.videoId)
                    true
                }

                is NavigationEvent.DeepLinkEvent -> {
                    // The raw deep-link string is parsed here and then routed by the view model
                    // through the same navigator used for notification deep links.
                    val deepLink = DeepLink.parse(event.deepLinkString)
                    viewModel.handleDeepLink(deepLink, navigator)
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    /**
     * Observed with this activity as lifecycle owner. NoPollEvent shows the login prompt, and
     * PollEvent opens the poll screen for its entry id.
     */
    private fun observeViewModelEvents() {
        viewModel.navigation.observe(this, EventObserver { event ->
            when (event) {
                MainViewModel.NavigationEvent.NoPollEvent -> showLoginPromptDialog()
                is MainViewModel.NavigationEvent.PollEvent -> navigator.showFragment(
                    BridgePollFragment.newInstance(event.entryId)
                )
            }
        })
    }

    /**
     * The fragment's canonical class name is used as the tag when it is shown on the activity's
     * fragment manager.
     */
    private fun showFormDialog(event: NavigationEvent.OpenFormEvent) {
        val formDialog = BridgeFormBottomSheetFragment.create(event.form.formId, event.clientId)
        formDialog.show(supportFragmentManager, formDialog::class.java.canonicalName)
    }

    private fun showLiveBlogDialog(event: NavigationEvent.OpenLiveBlogEvent) {
        // Shown the same way as the form sheet, tagged with its canonical class name.
        val liveBlogDialog = LiveBlogBottomSheetFragment.newInstance(event.liveBlog.liveBlogId, event.clientId)
        liveBlogDialog.show(supportFragmentManager, liveBlogDialog::class.java.canonicalName)
    }

    /**
     * Takes no action here; login outcomes go through handleLoginResult instead.
     */
    override fun onUserLoggedIn() {}

    /**
     * Reads the same extras as onCreate, but passes true as the fourth argument so the view model
     * can tell a new intent from the first launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val deepLink = intent?.let {
            IntentCompat.getParcelableExtra(it, "DEEPLINK", DeepLink::class.java)
        }
        val notificationUrlKey = intent?.getStringExtra("URL_KEY")
        viewModel.openDeepLink(navigator, deepLink, notificationUrlKey, true)
    }

    companion object {
        /**
         * Writes the two extras that onCreate and onNewIntent read. Assigning flags replaces any
         * others with FLAG_ACTIVITY_NEW_TASK, which lets a non-activity context start this screen.
         */
        fun createIntent(context: Context, deepLink: DeepLink?, url: String?): Intent =
            Intent(context, MainActivity::class.java).apply {
                putExtra("DEEPLINK", deepLink)
                putExtra("URL_KEY", url)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
    }
}
