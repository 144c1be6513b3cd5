/*
 * Holds the member injectors for screens scoped to a fragment. Hilt bases reach them by casting
 * generatedComponent() to one of the inherited injector interfaces. Screens on app.core's bases
 * reach them through inject(Fragment), which tests the fragment's runtime type against a fixed
 * chain and calls one typed method. Two of the abstract methods share a parameter type with
 * another injector method: injectBridgeFragment with the inherited injectBridgeArticleFragment,
 * and injectRlwcSubMenuFragment with injectRlwcMoreMenuFragment.
 */
package app.core;

import about.AboutFragment;
import androidx.fragment.app.Fragment;
import app.bridge2.BridgeArticleFragment;
import app.menu.SubMenuFragment;
import app.onboarding.OnboardingFragment;
import app.onboarding2.NotificationsOnboardingFragment;
import app.predictor2.PredictorFragment;
import app.qualedex.RlwcMoreMenuFragment;
import app.qualedex.WebViewFragment;
import app.tables.TablesFragment;
import com.cysanix.rugby.rfl.ui.fixtures.FixtureFilterDialogFragmentInjector;
import com.cysanix.rugby.rfl.ui.fixtures.FixturesFragment;
import com.cysanix.rugby.rfl.ui.home.HomeFragment;
import com.cysanix.rugby.rfl.ui.more.MoreMenuFragment;
import com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsFragment;
import com.cysanix.rugby.rfl.ui.news.NewsFragment;
import com.cysanix.rugby.rfl.ui.notifications.NotificationCentreFragment;
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceFragment;
import com.cysanix.rugby.rfl.ui.rewards4.linkaccount.AlreadyHaveAccountFragment;
import com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInFragment;
import com.cysanix.rugby.rfl.ui.tables.TablesFilterDialogFragment;
import com.cysanix.rugby.rfl.ui.video.VideosFragment;

import app.bridge3.FormSheetInjector;
import app.polls.PollsInjector;
import torvenor.LiveBlogSheetInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * A fragment's component: the screens' member injection, through the injectors their Hilt bases
 * reach and the methods of the screens on app.core's bases, and the view-model factory of
 * `by viewModels()`.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, app.bridge2.FragmentInjector, app.ui.garremex.FragmentInjector,
        LiveBlogSheetInjector, FormSheetInjector, PollsInjector, FixtureFilterDialogFragmentInjector {

    public abstract void injectTablesFragment(TablesFragment tablesFragment);

    /**
     * Takes the same type as the inherited injectBridgeArticleFragment, which BaseFragment of
     * app.bridge2 calls from its own inject().
     */
    public abstract void injectBridgeFragment(BridgeArticleFragment bridgeFragment);

    public abstract void injectRlwcMoreMenuFragment(RlwcMoreMenuFragment rlwcMoreMenuFragment);

    public abstract void injectHomeFragment(HomeFragment homeFragment);

    public abstract void injectRewards4SignInFragment(Rewards4SignInFragment rewards4SignInFragment);

    public abstract void injectAlreadyHaveAccountFragment(AlreadyHaveAccountFragment alreadyHaveAccountFragment);

    /**
     * Takes RlwcMoreMenuFragment, as injectRlwcMoreMenuFragment does; the type chain below calls
     * only the latter.
     */
    public abstract void injectRlwcSubMenuFragment(RlwcMoreMenuFragment rlwcSubMenuFragment);

    /**
     * Member injection works on this declared type, so a dialog sent here gets only the members of
     * BaseDialogFragment and its supertypes, not those of its own subclass.
     */
    public abstract void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment);

    public abstract void injectAboutFragment(AboutFragment aboutFragment);

    public abstract void injectWebViewFragment(WebViewFragment webViewFragment);

    public abstract void injectPredictorFragment(PredictorFragment predictorFragment);

    public abstract void injectRewards4BalanceFragment(Rewards4BalanceFragment rewards4BalanceFragment);

    public abstract void injectOnboardingFragment(OnboardingFragment onboardingFragment);

    public abstract void injectMembershipFragment(MembershipAndBenefitsFragment membershipAndBenefitsFragment);

    public abstract void injectFixturesFragment(FixturesFragment fixturesFragment);

    public abstract void injectNotificationsOnboardingFragment(NotificationsOnboardingFragment notificationsOnboardingFragment);

    public abstract void injectMoreMenuFragment(MoreMenuFragment moreMenuFragment);

    public abstract void injectTablesFilterDialogFragment(TablesFilterDialogFragment tablesFilterDialogFragment);

    public abstract void injectVideoFragment(VideosFragment videoFragment);

    public abstract void injectNewsFragment(NewsFragment newsFragment);

    public abstract void injectNotificationCenterFragment(NotificationCentreFragment notificationCentreFragment);

    public abstract void injectSubMenuFragment(SubMenuFragment subMenuFragment);

    /**
     * Injects a screen on app.core's bases, which has no Hilt base of its own, with the method of
     * its type; BaseActivity calls it as the screen attaches.
     */
    public void inject(Fragment fragment) {
        // Branches are tested top to bottom and only the first match runs. A subtype must
        // therefore sit above any supertype it extends, or the supertype's branch would take it. A
        // fragment that matches none of these types is left uninjected, with no error.
        if (fragment instanceof HomeFragment) {
            injectHomeFragment((HomeFragment) fragment);
        } else if (fragment instanceof FixturesFragment) {
            injectFixturesFragment((FixturesFragment) fragment);
        } else if (fragment instanceof TablesFragment) {
            injectTablesFragment((TablesFragment) fragment);
        } else if (fragment instanceof PredictorFragment) {
            injectPredictorFragment((PredictorFragment) fragment);
        } else if (fragment instanceof MoreMenuFragment) {
            injectMoreMenuFragment((MoreMenuFragment) fragment);
        } else if (fragment instanceof NewsFragment) {
            // For example, a NewsFragment fails the five tests above and is injected here by
            // injectNewsFragment.
            injectNewsFragment((NewsFragment) fragment);
        } else if (fragment instanceof VideosFragment) {
            injectVideoFragment((VideosFragment) fragment);
        } else if (fragment instanceof MembershipAndBenefitsFragment) {
            injectMembershipFragment((MembershipAndBenefitsFragment) fragment);
        } else if (fragment instanceof NotificationCentreFragment) {
            injectNotificationCenterFragment((NotificationCentreFragment) fragment);
        } else if (fragment instanceof Rewards4BalanceFragment) {
            injectRewards4BalanceFragment((Rewards4BalanceFragment) fragment);
        } else if (fragment instanceof Rewards4SignInFragment) {
            injectRewards4SignInFragment((Rewards4SignInFragment) fragment);
        } else if (fragment instanceof AlreadyHaveAccountFragment) {
            injectAlreadyHaveAccountFragment((AlreadyHaveAccountFragment) fragment);
        } else if (fragment instanceof SubMenuFragment) {
            injectSubMenuFragment((SubMenuFragment) fragment);
        } else if (fragment instanceof RlwcMoreMenuFragment) {
            // Uses injectRlwcMoreMenuFragment, not injectRlwcSubMenuFragment, even though both
            // take this type.
            injectRlwcMoreMenuFragment((RlwcMoreMenuFragment) fragment);
        } else if (fragment instanceof WebViewFragment) {
            injectWebViewFragment((WebViewFragment) fragment);
        } else if (fragment instanceof AboutFragment) {
            injectAboutFragment((AboutFragment) fragment);
        } else if (fragment instanceof OnboardingFragment) {
            injectOnboardingFragment((OnboardingFragment) fragment);
        } else if (fragment instanceof NotificationsOnboardingFragment) {
            injectNotificationsOnboardingFragment((NotificationsOnboardingFragment) fragment);
        } else if (fragment instanceof TablesFilterDialogFragment) {
            // Sits above the BaseDialogFragment branch, so if this dialog extends that base it
            // still gets its own injector and not the general one.
            injectTablesFilterDialogFragment((TablesFilterDialogFragment) fragment);
        } else if (fragment instanceof BaseDialogFragment) {
            // The last branch, for any dialog on app.core's base that none of the earlier types
            // matched.
            injectBaseDialogFragment((BaseDialogFragment) fragment);
        }
    }
}
