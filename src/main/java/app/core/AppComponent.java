/*
 * Wires the app's Dagger Hilt object graph: a singleton component for app-wide services, an
 * activity-retained component, per-activity and per-fragment components, and a view model
 * component that can build 24 view models on demand. Setup runs top down: builder() and
 * setModule() produce the singleton part, which hands out retained builders, which hand out
 * activity builders, which in turn hand out fragment builders and, through the view model factory,
 * view model builders. Each component keeps references to its parents and reads their provider
 * fields, so app-wide objects such as the dispatcher provider or the bridge data source are shared
 * by everything below. At each level a SwitchingProvider picks what to construct by an integer id
 * fixed in initialize().
 */
package app.core;

import android.app.Activity;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import about.AboutFragment;

import analyticsdata.AnalyticsDataSource;

import app.di.AnalyticsModule_ProvideAnalyticsDataSourceFactory;
import app.di.ApplicationScopeModule_ProvideApplicationScopeFactory;
import app.di.BridgeDataSourceModule_ProvideBridgeDataSourceFactory;
import app.di.DispatchersModule_ProvideDispatchersFactory;
import app.di.ElratecAuthModule_ProvideElratecAuthFactory;
import app.di.PredictorModule_ProvidePredictorRepositoryFactory;
import app.di.PreferencesModule_ProvidePreferencesFactory;
import app.di.PrefsManagerModule_ProvidePrefsManagerFactory;
import app.di.ProfileDataSourceModule_ProvideProfileDataSourceFactory;
import app.di.RewardsServiceModule_ProvideRewards4ServiceFactory;
import app.di.RflServiceModule_ProvideRflServiceFactory;
import app.di.RugbyDataSourceModule_ProvideRugbyDataSourceFactory;
import app.di.SharedPreferencesModule_ProvideSharedPreferencesFactory;
import app.di.TablesPreferencesModule_ProvideTablesPreferencesFactory;
import app.di.TagRepositoryModule_ProvideTagRepositoryFactory;
import app.di.TeamIdModule_ProvideTeamIdFactory;

import app.bridge.ArticleRepository;
import app.bridge.ArticlesRepository;
import app.bridge.CampaignRepository;
import app.bridge.CmsListRepository;
import app.bridge.ContentBlockRepository;
import app.bridge.FormRepository;
import app.bridge.LinkedArticlesRepository;
import app.bridge.PollBlockRepository;
import app.bridge.PollRepository;

import app.bridge2.BridgeArticleFragment;
import bridgearticle.BridgeArticleViewModelLookup;

import datasource.BridgeDataSource;

import app.bridge3.BridgeFormBottomSheetFragment;
import app.bridge3.BridgeFormViewModelLookup;

import app.bridge2.BridgePollFragment;
import bridgepoll.BridgePollViewModelLookup;

import com.google.common.base.Functions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;

import com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel;
import com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel;
import com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel;
import com.cysanix.fs.predictor.data.PredictorRepository;
import com.cysanix.fs2.auth.ElratecAuthProvider;
import com.cysanix.fs2.profile.core.domain.ProfileDataSource;
import com.cysanix.rugby.rfl.data.home.HomeRepository;
import com.cysanix.rugby.rfl.data.providers.RugbyDataSource;
import com.cysanix.rugby.rfl.data.rewards4.Rewards4Service;
import com.cysanix.rugby.rfl.data.rfl.RflService;
import com.cysanix.rugby.rfl.ui.bridge.BridgeArticleViewModel;
import com.cysanix.rugby.rfl.ui.common.App;
import com.cysanix.rugby.rfl.ui.common.App_MembersInjector;
import com.cysanix.rugby.rfl.ui.fixtures.FixtureFilterDialogFragment;
import com.cysanix.rugby.rfl.ui.fixtures.FixtureFilterViewModel;
import com.cysanix.rugby.rfl.ui.fixtures.FixturesFragment;
import com.cysanix.rugby.rfl.ui.fixtures.FixturesViewModel;
import com.cysanix.rugby.rfl.ui.home.HomeFragment;
import com.cysanix.rugby.rfl.ui.home.HomeViewModel;
import com.cysanix.rugby.rfl.ui.main.MainActivity;
import com.cysanix.rugby.rfl.ui.main.MainViewModel;
import com.cysanix.rugby.rfl.ui.match.newmatchcentre.GarreMexViewModel;
import com.cysanix.rugby.rfl.ui.more.MoreMenuFragment;
import com.cysanix.rugby.rfl.ui.more.MoreMenuViewModel;
import com.cysanix.rugby.rfl.ui.more.ccbs.SubMoreMenuCCBViewModel;
import com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsFragment;
import com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsViewModel;
import com.cysanix.rugby.rfl.ui.news.NewsFragment;
import com.cysanix.rugby.rfl.ui.news.NewsViewModel;
import com.cysanix.rugby.rfl.ui.notifications.NotificationCentreFragment;
import com.cysanix.rugby.rfl.ui.notifications.NotificationCentreViewModel;
import com.cysanix.rugby.rfl.ui.onboarding.OnboardingActivity;
import com.cysanix.rugby.rfl.ui.onboarding.OnboardingViewModel;
import com.cysanix.rugby.rfl.ui.onboarding.fragments.OnboardingFragmentViewModel;
import com.cysanix.rugby.rfl.ui.polls.PollsViewModel;
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceFragment;
import com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceViewModel;
import com.cysanix.rugby.rfl.ui.rewards4.linkaccount.AlreadyHaveAccountFragment;
import com.cysanix.rugby.rfl.ui.rewards4.linkaccount.Rewards4LinkAccountViewModel;
import com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInFragment;
import com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInViewModel;
import com.cysanix.rugby.rfl.ui.splash.SplashActivity;
import com.cysanix.rugby.rfl.ui.splash.SplashViewModel;
import com.cysanix.rugby.rfl.ui.tables.KnockoutActivity;
import com.cysanix.rugby.rfl.ui.tables.TablesFilterDialogFragment;
import com.cysanix.rugby.rfl.ui.tables.TablesFilterViewModel;
import com.cysanix.rugby.rfl.ui.tables.TablesViewModel;
import com.cysanix.rugby.rfl.ui.video.VideosFragment;
import com.cysanix.rugby.rfl.ui.video.VideosViewModel;

import app.util2.DispatcherProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import app.fixtures2.FixtureFilterViewModelLookup;
import app.fixtures2.FixturesViewModelLookup;

import home.HomeViewModelLookup;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import torvenor.LiveBlogBottomSheetFragment;
import liveblog.BridgeLiveBlogViewModelLookup;

import main.MainViewModelLookup;

import app.ui.garremex.GarreMexFragment;
import app.ui.garremex.GarreMexViewModelResolver;

import membership.MembershipAndBenefitsViewModelLookup;
import membership.MembershipFragmentInjector;

import app.menu.SubMenuFragment;

import more.MoreMenuViewModelResolver;

import news.NewsViewModelLookup;

import notifications.NotificationCentreFragmentInjector;
import notifications.NotificationCentreViewModelLookup;

import app.onboarding2.NotificationsOnboardingFragment;

import onboarding.OnboardingViewModelLookup;

import onboardingpages.OnboardingFragmentViewModelLookup;

import app.polls.PollsFragment;
import app.polls.PollsViewModelLookup;

import app.predictor2.PredictorFragment;

import analytics3.AnalyticsReporter;

import rewardsbalance.Rewards4BalanceViewModelLookup;

import rewardslink.Rewards4LinkAccountViewModelLookup;

import rewardssignin.Rewards4SignInViewModelLookup;

import app.qualedex.RlwcMoreMenuFragment;

import app.settings2.AccountStore;

import app.ui.splash.SplashViewModelResolver;

import app.viewmodel.names.ViewModelClassResolver;

import tables.TablesFilterViewModelLookup;
import app.tables.TablesFragment;
import tables.TablesViewModelLookup;

import app.tags.store.TagRepository;

import videos.VideosViewModelLookup;

import app.qualedex.WebViewFragment;

import app.onboarding.OnboardingFragment;

import java.util.Map;
import java.util.Set;

/**
 * Entry point whose only public method is builder(); the concrete components are the private
 * nested classes below.
 */
public abstract class AppComponent {
	/**
	 * Returns a fresh builder on each call. Builders share nothing until build() creates a
	 * singleton graph.
	 */
	public static AppComponentBuilder builder() {
		return new AppComponentBuilder();
	}

	public static final class AppComponentBuilder {
		/**
		 * The one input the whole graph needs. Every binding that takes a Context reads it from
		 * this module.
		 */
		private ApplicationContextModule module;

		private AppComponentBuilder() {
		}

		/**
		 * Null is rejected here at once rather than at build(), so the error points at the call
		 * that supplied the bad value.
		 */
		public AppComponentBuilder setModule(ApplicationContextModule module) {
			this.module = Preconditions.checkNotNull(module);
			return this;
		}

		public SingletonComponent build() {
			// Fails if setModule() was never called. Each successful build() returns an
			// independent graph, so building twice yields two sets of singletons that share no
			// objects.
			Preconditions.checkBuilderRequirement(module, ApplicationContextModule.class);
			return new AppComponentImpl(module);
		}
	}

	/**
	 * Obtained from the singleton component's retainedComponentBuilder(). It carries that
	 * singleton parent into each retained component it builds.
	 */
	private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
		private final AppComponentImpl appComponent;

		/**
		 * Stays null until savedStateHandleHolder() is called.
		 */
		private SavedStateHandleHolder savedStateHandleHolder;

		private ActivityRetainedComponentBuilder(AppComponentImpl appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
			// A null holder is rejected immediately. build() then fails if this setter was never
			// called.
			this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
			return this;
		}

		@Override
		public ActivityRetainedComponent build() {
			Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
			// The new retained component keeps the same singleton parent, so every activity built
			// beneath it sees the same app-wide providers.
			return new ActivityRetainedComponentImpl(appComponent, savedStateHandleHolder);
		}
	}

	/**
	 * Obtained from ActivityRetainedComponentImpl.activityComponentBuilder() with both ancestors
	 * already fixed; only the activity must be supplied before build().
	 */
	private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
		private final AppComponentImpl appComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;

		private Activity activity;

		private ActivityComponentBuilder(AppComponentImpl appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public ActivityComponentBuilder activity(Activity activity) {
			// Null is refused here, and build() refuses a builder on which this setter was never
			// called.
			this.activity = Preconditions.checkNotNull(activity);
			return this;
		}

		@Override
		public ActivityComponent build() {
			Preconditions.checkBuilderRequirement(activity, Activity.class);
			return new ActivityComponentImpl(appComponent, activityRetainedComponent, activity);
		}
	}

	/**
	 * Created fresh inside ActivityComponentImpl.getHiltInternalFactoryFactory() and handed to
	 * Hilt's factory. The caller must set both the saved state handle and the lifecycle before
	 * build().
	 */
	private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
		private final AppComponentImpl appComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;

		/**
		 * Both fields start null and are filled only by the setters below.
		 */
		private SavedStateHandle savedStateHandle;
		private ViewModelLifecycle viewModelLifecycle;

		private ViewModelComponentBuilder(AppComponentImpl appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
		}

		@Override
		public ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
			this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
			return this;
		}

		@Override
		public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
			this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
			return this;
		}

		@Override
		public ViewModelComponent build() {
			// Both the handle and the lifecycle are required. Missing either one makes build() fail
			// before any view model component exists.
			Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
			Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
			// Each build() creates a separate view model component with its own set of 24
			// providers.
			return new ViewModelComponentImpl(appComponent, activityRetainedComponent, savedStateHandle,
					viewModelLifecycle);
		}
	}

	/**
	 * Obtained from ActivityComponentImpl.fragmentComponentBuilder(). It carries all three
	 * ancestors, so fragment injection can reach app-wide providers and pass view model factory
	 * requests to the activity.
	 */
	private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
		private final AppComponentImpl appComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;

		private Fragment fragment;

		private FragmentComponentBuilder(AppComponentImpl appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;
		}

		@Override
		public FragmentComponentBuilder fragment(Fragment fragment) {
			// Null is refused here, and build() fails if the fragment was never set.
			this.fragment = Preconditions.checkNotNull(fragment);
			return this;
		}

		@Override
		public FragmentComponent build() {
			Preconditions.checkBuilderRequirement(fragment, Fragment.class);
			return new FragmentComponentImpl(appComponent, activityRetainedComponent, activityComponent, fragment);
		}
	}

	/**
	 * Serves view model instances. Its providers are plain SwitchingProviders with no DoubleCheck,
	 * so each get() constructs a new view model. Repositories are also built new per call, while
	 * data sources and dispatchers come from the singleton parent and are shared.
	 */
	private static final class ViewModelComponentImpl extends ViewModelComponent {
		private final AppComponentImpl appComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		/**
		 * Self reference handed to each SwitchingProvider, so the static nested class can call
		 * this component's private repository factories.
		 */
		private final ViewModelComponentImpl viewModelComponentImpl = this;
		/**
		 * These 24 fields are assigned in initialize(), which the constructor calls. They are
		 * therefore set before getHiltViewModelMap() can read them.
		 */
		private Provider<BridgeArticleViewModel> bridgeArticleViewModelProvider;
		private Provider<BridgeFormViewModel> bridgeFormViewModelProvider;
		private Provider<BridgeLiveBlogViewModel> bridgeLiveBlogViewModelProvider;
		private Provider<BridgePollViewModel> bridgePollViewModelProvider;
		private Provider<FixtureFilterViewModel> fixtureFilterViewModelProvider;
		private Provider<FixturesViewModel> fixturesViewModelProvider;
		private Provider<HomeViewModel> homeViewModelProvider;
		private Provider<MainViewModel> mainViewModelProvider;
		private Provider<GarreMexViewModel> garreMexViewModelProvider;
		private Provider<MembershipAndBenefitsViewModel> membershipAndBenefitsViewModelProvider;
		private Provider<MoreMenuViewModel> moreMenuViewModelProvider;
		private Provider<NewsViewModel> newsViewModelProvider;
		private Provider<NotificationCentreViewModel> notificationCentreViewModelProvider;
		private Provider<OnboardingFragmentViewModel> onboardingFragmentViewModelProvider;
		private Provider<OnboardingViewModel> onboardingViewModelProvider;
		private Provider<PollsViewModel> pollsViewModelProvider;
		private Provider<Rewards4BalanceViewModel> rewards4BalanceViewModelProvider;
		private Provider<Rewards4LinkAccountViewModel> rewards4LinkAccountViewModelProvider;
		private Provider<Rewards4SignInViewModel> rewards4SignInViewModelProvider;
		private Provider<SplashViewModel> splashViewModelProvider;
		private Provider<SubMoreMenuCCBViewModel> subMoreMenuCCBViewModelProvider;
		private Provider<TablesFilterViewModel> tablesFilterViewModelProvider;
		private Provider<TablesViewModel> tablesViewModelProvider;
		private Provider<VideosViewModel> videosViewModelProvider;

		private ViewModelComponentImpl(AppComponentImpl appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandle,
				ViewModelLifecycle viewModelLifecycle) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;

			// The ancestors are assigned first because the providers built in initialize() capture
			// them.
			initialize(savedStateHandle, viewModelLifecycle);

		}

		/**
		 * Builds a new HomeRepository on each call from four app-wide singletons. Only
		 * HomeViewModel (id 6) asks for it.
		 */
		private HomeRepository getHomeRepository() {
			return new HomeRepository(appComponent.provideElratecAuthProvider.get(), appComponent.providePredictorRepositoryProvider.get(), appComponent.provideRflServiceProvider.get(), appComponent.provideProfileDataSourceProvider.get());
		}

		@SuppressWarnings("unchecked")
		private void initialize(final SavedStateHandle savedStateHandle,
				final ViewModelLifecycle viewModelLifecycle) {
			// The integer given to each SwitchingProvider is the case that get() runs. The field's
			// type must match what that case constructs, because the cast in get() is unchecked.
			// For example, pairing newsViewModelProvider with id 10 would hand out a
			// MoreMenuViewModel. That would fail with ClassCastException only where a caller uses
			// the result as a NewsViewModel.
			this.bridgeArticleViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 0);
			this.bridgeFormViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 1);
			this.bridgeLiveBlogViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 2);
			this.bridgePollViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 3);
			this.fixtureFilterViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 4);
			this.fixturesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 5);
			this.homeViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 6);
			this.mainViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 7);
			this.garreMexViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 8);
			this.membershipAndBenefitsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 9);
			this.moreMenuViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 10);
			this.newsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 11);
			this.notificationCentreViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 12);
			this.onboardingFragmentViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 13);
			this.onboardingViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 14);
			this.pollsViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 15);
			this.rewards4BalanceViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 16);
			this.rewards4LinkAccountViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 17);
			this.rewards4SignInViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 18);
			this.splashViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 19);
			this.subMoreMenuCCBViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 20);
			this.tablesFilterViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 21);
			this.tablesViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 22);
			this.videosViewModelProvider = new SwitchingProvider<>(appComponent, activityRetainedComponent, viewModelComponentImpl, 23);
		}

		/**
		 * Each repository factory below creates a new repository around the shared bridge data
		 * source and dispatcher provider. Two view models built one after another therefore get
		 * distinct repository objects over the same data source.
		 */
		private ArticlesRepository getArticlesRepository() {
			return new ArticlesRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		/**
		 * Only GarreMexViewModel (id 8) uses this factory.
		 */
		private LinkedArticlesRepository getLinkedArticlesRepository() {
			return new LinkedArticlesRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		/**
		 * Used by ids 0, 10 and 20, and each of those view models gets its own instance.
		 */
		private ArticleRepository getArticleRepository() {
			return new ArticleRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		/**
		 * CmsListRepository feeds HomeViewModel, NewsViewModel and VideosViewModel (ids 6, 11 and
		 * 23).
		 */
		private CmsListRepository getCmsListRepository() {
			return new CmsListRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		private FormRepository getFormRepository() {
			return new FormRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		/**
		 * ContentBlockRepository is shared by type, not by instance, among ids 5, 11, 22 and 23.
		 */
		private ContentBlockRepository getContentBlockRepository() {
			return new ContentBlockRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		private CampaignRepository getCampaignRepository() {
			return new CampaignRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		private PollBlockRepository getPollBlockRepository() {
			return new PollBlockRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		private PollRepository getPollRepository() {
			return new PollRepository(appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideDispatchersProvider.get());
		}

		/**
		 * Wraps the singleton analytics data source in a new reporter on each call.
		 * BridgeFormViewModel and BridgePollViewModel each receive their own reporter.
		 */
		private AnalyticsReporter getAnalyticsReporter() {
			return new AnalyticsReporter(appComponent.provideAnalyticsDataSourceProvider.get());
		}

		/**
		 * Keys are fully qualified class names as strings, and each key must equal the runtime
		 * name of the class its provider builds. The builder is sized for exactly 24 entries. A
		 * request for NewsViewModel finds newsViewModelProvider, whose get() runs case 11.
		 */
		@Override
		public Map getHiltViewModelMap() {
			return LazyClassKeyMap.of(MapBuilder.<String, Object>newMapBuilder(24).put("com.cysanix.rugby.rfl.ui.bridge.BridgeArticleViewModel", bridgeArticleViewModelProvider)
					.put("com.cysanix.bridge.ui.compose.sheets.forms.BridgeFormViewModel", bridgeFormViewModelProvider)
					.put("com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel", bridgeLiveBlogViewModelProvider)
					.put("com.cysanix.bridge.ui.compose.sheets.polls.BridgePollViewModel", bridgePollViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.fixtures.FixtureFilterViewModel", fixtureFilterViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.fixtures.FixturesViewModel", fixturesViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.home.HomeViewModel", homeViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.main.MainViewModel", mainViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.match.newmatchcentre.GarreMexViewModel", garreMexViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.more.submenues.membership.MembershipAndBenefitsViewModel", membershipAndBenefitsViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.more.MoreMenuViewModel", moreMenuViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.news.NewsViewModel", newsViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.notifications.NotificationCentreViewModel", notificationCentreViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.onboarding.fragments.OnboardingFragmentViewModel", onboardingFragmentViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.onboarding.OnboardingViewModel", onboardingViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.polls.PollsViewModel", pollsViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.rewards4.balance.Rewards4BalanceViewModel", rewards4BalanceViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.rewards4.linkaccount.Rewards4LinkAccountViewModel", rewards4LinkAccountViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.rewards4.signin.Rewards4SignInViewModel", rewards4SignInViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.splash.SplashViewModel", splashViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.more.ccbs.SubMoreMenuCCBViewModel", subMoreMenuCCBViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.tables.TablesFilterViewModel", tablesFilterViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.tables.TablesViewModel", tablesViewModelProvider)
					.put("com.cysanix.rugby.rfl.ui.video.VideosViewModel", videosViewModelProvider).build());
		}

		@Override
		public Map getHiltViewModelAssistedMap() {
			// Empty: no view model here is registered for assisted creation, so view models are
			// served from getHiltViewModelMap().
			return ImmutableMap.of();
		}

		// Creates the view model selected by id.
		private static final class SwitchingProvider<T> implements Provider<T> {
			/**
			 * Keeps both ancestors and the owning component, so any case can mix app-wide
			 * singletons with per-call repositories.
			 */
			private final AppComponentImpl appComponent;
			private final ActivityRetainedComponentImpl activityRetainedComponent;
			private final ViewModelComponentImpl viewModelComponentImpl;

			/**
			 * Selects the case in get(). initialize() assigns the values 0 to 23.
			 */
			private final int id;

			SwitchingProvider(AppComponentImpl appComponent,
					ActivityRetainedComponentImpl activityRetainedComponent,
					ViewModelComponentImpl viewModelComponentImpl, int id) {
				this.appComponent = appComponent;
				this.activityRetainedComponent = activityRetainedComponent;
				this.viewModelComponentImpl = viewModelComponentImpl;
				this.id = id;
			}

			@SuppressWarnings("unchecked")
			@Override
			public T get() {
				// Nothing here is cached. Each call runs the constructor again, so two get() calls
				// on the same provider return two distinct view models.
				switch (id) {
					case 0:
					// Id 0 gets the shared dispatcher provider and a new ArticleRepository.
					return (T) new BridgeArticleViewModel(appComponent.provideDispatchersProvider.get(), viewModelComponentImpl.getArticleRepository());

					case 1:
					// Id 1 gets a new FormRepository and a new AnalyticsReporter.
					return (T) new BridgeFormViewModel(appComponent.provideDispatchersProvider.get(), viewModelComponentImpl.getFormRepository(), viewModelComponentImpl.getAnalyticsReporter());

					case 2:
					// Id 2 needs only the dispatcher provider.
					return (T) new BridgeLiveBlogViewModel(appComponent.provideDispatchersProvider.get());

					case 3:
					// Id 3 receives the bridge data source directly and also a PollBlockRepository
					// built around the same instance, since both come from one DoubleCheck
					// provider.
					return (T) new BridgePollViewModel(appComponent.provideDispatchersProvider.get(), appComponent.provideBridgeDataSourceProvider.get(), viewModelComponentImpl.getPollBlockRepository(), viewModelComponentImpl.getAnalyticsReporter());

					case 4:
					// Id 4 reads providePreferencesProvider (app-level id 7), which is a different
					// SharedPreferences binding from the tables one used by ids 21 and 22.
					return (T) new FixtureFilterViewModel(appComponent.provideRugbyDataSourceProvider.get(), appComponent.provideDispatchersProvider.get(), appComponent.providePreferencesProvider.get());

					case 5:
					// Id 5 mixes shared singletons (dispatchers, bridge and rugby data sources,
					// team id, preferences) with a new ContentBlockRepository. The preferences
					// object is the same instance that id 4 receives.
					return (T) new FixturesViewModel(appComponent.provideDispatchersProvider.get(), appComponent.provideBridgeDataSourceProvider.get(), viewModelComponentImpl.getContentBlockRepository(), appComponent.provideRugbyDataSourceProvider.get(), appComponent.provideTeamIdProvider.get(), appComponent.providePreferencesProvider.get());

					case 6:
					// Id 6 builds a new HomeRepository whose auth provider is the same singleton
					// passed as the last argument here.
					return (T) new HomeViewModel(viewModelComponentImpl.getHomeRepository(), viewModelComponentImpl.getCampaignRepository(), appComponent.provideDispatchersProvider.get(), viewModelComponentImpl.getCmsListRepository(), appComponent.provideElratecAuthProvider.get());

					case 7:
					return (T) new MainViewModel(appComponent.provideElratecAuthProvider.get());

					case 8:
					// Id 8 gets a new LinkedArticlesRepository plus the shared rugby and bridge
					// data sources, team id and auth provider.
					return (T) new GarreMexViewModel(appComponent.provideDispatchersProvider.get(), appComponent.provideRugbyDataSourceProvider.get(), appComponent.provideBridgeDataSourceProvider.get(), appComponent.provideTeamIdProvider.get(), viewModelComponentImpl.getLinkedArticlesRepository(), appComponent.provideElratecAuthProvider.get());

					case 9:
					// Id 9 gets the same AccountStore instance that MembershipAndBenefitsFragment
					// receives during fragment injection.
					return (T) new MembershipAndBenefitsViewModel(appComponent.provideRewards4ServiceProvider.get(), appComponent.providePrefsManagerProvider.get(), appComponent.provideDispatchersProvider.get(), appComponent.provideElratecAuthProvider.get());

					case 10:
					return (T) new MoreMenuViewModel(appComponent.provideDispatchersProvider.get(), viewModelComponentImpl.getArticleRepository(), appComponent.provideTeamIdProvider.get());

					case 11:
					// Id 11 builds three new repositories. All three share the single bridge data
					// source and dispatcher provider from the app component.
					return (T) new NewsViewModel(viewModelComponentImpl.getContentBlockRepository(), viewModelComponentImpl.getArticlesRepository(), viewModelComponentImpl.getCmsListRepository(), appComponent.provideDispatchersProvider.get());

					case 12:
					// Id 12 takes the singleton TagRepository built by app-level id 13.
					return (T) new NotificationCentreViewModel(appComponent.provideTagRepositoryProvider.get(), appComponent.provideDispatchersProvider.get());

					case 13:
					// Id 13 takes no dependencies.
					return (T) new OnboardingFragmentViewModel();

					case 14:
					return (T) new OnboardingViewModel(appComponent.providePrefsManagerProvider.get());

					case 15:
					// Id 15 passes the team id string first. That string is computed once at app
					// level and then reused.
					return (T) new PollsViewModel(appComponent.provideTeamIdProvider.get(), viewModelComponentImpl.getPollRepository());

					case 16:
					// Ids 16, 17 and 18 take the same three singletons: the Rewards4 service, the
					// dispatchers and the auth provider.
					return (T) new Rewards4BalanceViewModel(appComponent.provideRewards4ServiceProvider.get(), appComponent.provideDispatchersProvider.get(), appComponent.provideElratecAuthProvider.get());

					case 17:
					return (T) new Rewards4LinkAccountViewModel(appComponent.provideRewards4ServiceProvider.get(), appComponent.provideDispatchersProvider.get(), appComponent.provideElratecAuthProvider.get());

					case 18:
					return (T) new Rewards4SignInViewModel(appComponent.provideRewards4ServiceProvider.get(), appComponent.provideDispatchersProvider.get(), appComponent.provideElratecAuthProvider.get());

					case 19:
					// Id 19 takes the dispatchers, AccountStore and auth provider singletons.
					return (T) new SplashViewModel(appComponent.provideDispatchersProvider.get(), appComponent.providePrefsManagerProvider.get(), appComponent.provideElratecAuthProvider.get());

					case 20:
					return (T) new SubMoreMenuCCBViewModel(appComponent.provideDispatchersProvider.get(), viewModelComponentImpl.getArticleRepository(), appComponent.provideTeamIdProvider.get());

					case 21:
					return (T) new TablesFilterViewModel(appComponent.provideRugbyDataSourceProvider.get(), appComponent.provideDispatchersProvider.get(), appComponent.provideTablesPreferencesProvider.get());

					case 22:
					// Ids 21 and 22 both receive the same SharedPreferences instance from
					// provideTablesPreferencesProvider.
					return (T) new TablesViewModel(appComponent.provideRugbyDataSourceProvider.get(), appComponent.provideDispatchersProvider.get(), viewModelComponentImpl.getContentBlockRepository(), appComponent.provideTeamIdProvider.get(), appComponent.provideTablesPreferencesProvider.get());

					case 23:
					return (T) new VideosViewModel(viewModelComponentImpl.getContentBlockRepository(), viewModelComponentImpl.getCmsListRepository(), appComponent.provideTeamIdProvider.get(), appComponent.provideDispatchersProvider.get());

					default:
					// Reached only for an id outside 0 to 23. initialize() never assigns such an
					// id, and the AssertionError carries the value.
					throw new AssertionError(id);
				}
			}
		}
	}

	/**
	 * Per-activity component. It sets no activity fields and mainly hands out fragment builders
	 * and the view model factory.
	 */
	private static final class ActivityComponentImpl extends ActivityComponent {
		private final AppComponentImpl appComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponentImpl = this;

		private ActivityComponentImpl(AppComponentImpl appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;


		}

		/**
		 * This body and the next three are empty, so these activities receive no fields from this
		 * component.
		 */
		@Override
		public void injectMainActivity(MainActivity mainActivity2) {
		}

		@Override
		public void injectKnockoutActivity(KnockoutActivity knockoutActivity2) {
		}

		@Override
		public void injectOnboardingActivity(OnboardingActivity onboardingActivity2) {
		}

		@Override
		public void injectSplashActivity(SplashActivity splashActivity2) {
		}

		/**
		 * Each call returns a new builder tied to this activity component, so fragments reach the
		 * activity's ancestors through it.
		 */
		@Override
		public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
			return new FragmentComponentBuilder(appComponent, activityRetainedComponent, activityComponentImpl);
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			// Builds a new factory on every call. Maps.asMap turns the name set into a map in
			// which every name maps to true. A fresh ViewModelComponentBuilder is supplied so that
			// each view model creation can get its own component.
			return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(LazyClassKeyMap.of(Maps.asMap(getActivityModuleSet(), Functions.constant(true))), new ViewModelComponentBuilder(appComponent, activityRetainedComponent));
		}

		public Set<String> getActivityModuleSet() {
			// This set names the same 24 view models as getHiltViewModelMap(), taken from the
			// Lookup classes. When a view model is added or removed, keep both in step. The first
			// six names go as separate arguments and the other eighteen in the trailing array.
			return ImmutableSet.of(BridgeArticleViewModelLookup.viewModelClassName(), BridgeFormViewModelLookup.viewModelClassName(), BridgeLiveBlogViewModelLookup.viewModelClassName(), BridgePollViewModelLookup.viewModelClassName(), FixtureFilterViewModelLookup.viewModelClassName(), FixturesViewModelLookup.viewModelClassName(),
					new String[]{HomeViewModelLookup.viewModelClassName(), MainViewModelLookup.viewModelClassName(), GarreMexViewModelResolver.resolveViewModel(), MembershipAndBenefitsViewModelLookup.viewModelClassName(), MoreMenuViewModelResolver.resolveViewModelName(), NewsViewModelLookup.viewModelClassName(), NotificationCentreViewModelLookup.viewModelClassName(),
					OnboardingFragmentViewModelLookup.viewModelClassName(), OnboardingViewModelLookup.viewModelClassName(), PollsViewModelLookup.viewModelClassName(), Rewards4BalanceViewModelLookup.viewModelClassName(), Rewards4LinkAccountViewModelLookup.viewModelClassName(), Rewards4SignInViewModelLookup.viewModelClassName(), SplashViewModelResolver.resolveViewModel(), ViewModelClassResolver.resolveClassName(),
					TablesFilterViewModelLookup.viewModelClassName(), TablesViewModelLookup.viewModelClassName(), VideosViewModelLookup.viewModelClassName()});
		}
	}

	/**
	 * Per-fragment component. Only MembershipAndBenefitsFragment and NotificationCentreFragment
	 * receive fields here; the other inject methods have empty bodies.
	 */
	private static final class FragmentComponentImpl extends FragmentComponent {
		private final AppComponentImpl appComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponent;
		private final ActivityComponentImpl activityComponent;
		private final FragmentComponentImpl fragmentComponentImpl = this;

		private FragmentComponentImpl(AppComponentImpl appComponent,
				ActivityRetainedComponentImpl activityRetainedComponent,
				ActivityComponentImpl activityComponent, Fragment fragmentParam) {
			this.appComponent = appComponent;
			this.activityRetainedComponent = activityRetainedComponent;
			this.activityComponent = activityComponent;


		}

		private MembershipAndBenefitsFragment injectMembershipAndBenefitsFragment(MembershipAndBenefitsFragment instance) {
			// Sets the fragment's AccountStore from the app-wide singleton. The fragment and the
			// view models at ids 9, 14 and 19 therefore share one AccountStore instance.
			MembershipFragmentInjector.injectPrefsManager(instance, appComponent.providePrefsManagerProvider.get());
			return instance;
		}

		private NotificationCentreFragment injectNotificationCentreFragment(
				NotificationCentreFragment instance) {
			// Sets the shared dispatcher provider on the fragment. This is the same instance that
			// NotificationCentreViewModel (id 12) receives.
			NotificationCentreFragmentInjector.injectDispatchers(instance, appComponent.provideDispatchersProvider.get());
			return instance;
		}

		@Override
		public void injectTablesFragment(TablesFragment tablesFragment2) {
		}

		@Override
		public void injectBridgeLiveBlogFragment(LiveBlogBottomSheetFragment bridgeLiveBlogFragment2) {
		}

		@Override
		public void injectBridgeFragment(BridgeArticleFragment bridgeFragment2) {
		}

		@Override
		public void injectRlwcMoreMenuFragment(RlwcMoreMenuFragment rlwcMoreMenuFragment2) {
		}

		@Override
		public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
			// Delegates to the activity, so fragments use the activity's set of view model names.
			// Each call still builds a new factory through the activity.
			return activityComponent.getHiltInternalFactoryFactory();
		}

		@Override
		public void injectHomeFragment(HomeFragment homeFragment2) {
		}

		@Override
		public void injectRewards4SignInFragment(Rewards4SignInFragment rewards4SignInFragment2) {
		}

		@Override
		public void injectAlreadyHaveAccountFragment(AlreadyHaveAccountFragment alreadyHaveAccountFragment2) {
		}

		@Override
		public void injectRlwcSubMenuFragment(RlwcMoreMenuFragment rlwcSubMenuFragment2) {
		}

		@Override
		public void injectBaseDialogFragment(BaseDialogFragment baseDialogFragment2) {
		}

		@Override
		public void injectAboutFragment(AboutFragment aboutFragment2) {
		}

		@Override
		public void injectWebViewFragment(WebViewFragment webViewFragment2) {
		}

		@Override
		public void injectPredictorFragment(PredictorFragment predictorFragment2) {
		}

		@Override
		public void injectGarreMexFragment(GarreMexFragment garreMexFragment2) {
		}

		@Override
		public void injectRewards4BalanceFragment(Rewards4BalanceFragment rewards4BalanceFragment2) {
		}

		@Override
		public void injectOnboardingFragment(OnboardingFragment onboardingFragment2) {
		}

		@Override
		public void injectMembershipFragment(MembershipAndBenefitsFragment membershipAndBenefitsFragment2) {
			// Routes to the private helper; the helper returns the instance, and that return value
			// is discarded here.
			injectMembershipAndBenefitsFragment(membershipAndBenefitsFragment2);
		}

		@Override
		public void injectBridgeFormFragment(BridgeFormBottomSheetFragment bridgeFormFragment2) {
		}

		@Override
		public void injectPollsFragment(PollsFragment pollsFragment2) {
		}

		@Override
		public void injectBridgePollFragment(BridgePollFragment bridgePollFragment2) {
		}

		@Override
		public void injectFixturesFragment(FixturesFragment fixturesFragment2) {
		}

		@Override
		public void injectNotificationsOnboardingFragment(NotificationsOnboardingFragment notificationsOnboardingFragment2) {
		}

		@Override
		public void injectMoreMenuFragment(MoreMenuFragment moreMenuFragment2) {
		}

		@Override
		public void injectFixtureFilterDialogFragment(FixtureFilterDialogFragment fixtureFilterDialogFragment2) {
		}

		@Override
		public void injectTablesFilterDialogFragment(TablesFilterDialogFragment tablesFilterDialogFragment2) {
		}

		@Override
		public void injectVideoFragment(VideosFragment videoFragment2) {
		}

		@Override
		public void injectNewsFragment(NewsFragment newsFragment2) {
		}

		@Override
		public void injectBridgeArticleFragment(BridgeArticleFragment bridgeArticleFragment2) {
		}

		@Override
		public void injectNotificationCenterFragment(NotificationCentreFragment notificationCentreFragment2) {
			// The public method is spelled Center and the helper Centre; both take the same
			// fragment type.
			injectNotificationCentreFragment(notificationCentreFragment2);
		}

		@Override
		public void injectSubMenuFragment(SubMenuFragment subMenuFragment2) {
		}
	}

	/**
	 * Retained component that holds one lifecycle object and hands out activity component
	 * builders.
	 */
	private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
		private final AppComponentImpl appComponent;
		private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;
		/**
		 * Assigned in initialize() and wrapped in DoubleCheck, so the lifecycle is created lazily
		 * and then kept.
		 */
		private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

		private ActivityRetainedComponentImpl(AppComponentImpl appComponent,
				SavedStateHandleHolder savedStateHandleHolderParam) {
			this.appComponent = appComponent;

			initialize(savedStateHandleHolderParam);

		}

		@SuppressWarnings("unchecked")
		private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
			// DoubleCheck caches the first result, so getActivityRetainedLifecycle() returns the
			// same lifecycle object for the life of this component.
			this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponent, activityRetainedComponentImpl, 0));
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
			// Each call returns a new builder, and every activity component it builds has this
			// retained component as its parent.
			return new ActivityComponentBuilder(appComponent, activityRetainedComponentImpl);
		}

		@Override
		public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
			// The lifecycle is created on the first call, not at construction, and the same object
			// is returned afterwards.
			return provideActivityRetainedLifecycleProvider.get();
		}

		// Creates the activity-retained binding selected by id.
		private static final class SwitchingProvider<T> implements Provider<T> {
			private final AppComponentImpl appComponent;
			private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

			private final int id;

			SwitchingProvider(AppComponentImpl appComponent,
					ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
				this.appComponent = appComponent;
				this.activityRetainedComponentImpl = activityRetainedComponentImpl;
				this.id = id;
			}

			@SuppressWarnings("unchecked")
			@Override
			public T get() {
				switch (id) {
					case 0:
					// Id 0 is the only id used at this level.
					return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

					default:
					// Reached only for an id other than 0, which initialize() never assigns.
					throw new AssertionError(id);
				}
			}
		}
	}

	/**
	 * Root of the graph. Each provider field below is a DoubleCheck-wrapped SwitchingProvider, so
	 * each binding is built lazily on first get() and then reused by every component beneath this
	 * one.
	 */
	private static final class AppComponentImpl extends SingletonComponent {
		private Provider<DispatcherProvider> provideDispatchersProvider;
		private Provider<ElratecAuthProvider> provideElratecAuthProvider;
		/**
		 * There are three separate SharedPreferences bindings (ids 3, 7 and 14). Id 3 backs the
		 * AccountStore, id 7 is used by the fixture view models (ids 4 and 5), and id 14 by the
		 * tables view models (ids 21 and 22).
		 */
		private Provider<SharedPreferences> provideSharedPreferencesProvider;
		private Provider<AccountStore> providePrefsManagerProvider;
		private Provider<BridgeDataSource> provideBridgeDataSourceProvider;
		private Provider<AnalyticsDataSource> provideAnalyticsDataSourceProvider;
		private Provider<RugbyDataSource> provideRugbyDataSourceProvider;
		private Provider<SharedPreferences> providePreferencesProvider;
		/**
		 * The team id is a plain String binding derived from the application context. View models
		 * at ids 5, 8, 10, 15, 20, 22 and 23 read it.
		 */
		private Provider<String> provideTeamIdProvider;
		private Provider<PredictorRepository> providePredictorRepositoryProvider;
		private Provider<RflService> provideRflServiceProvider;
		private Provider<ProfileDataSource> provideProfileDataSourceProvider;
		private Provider<Rewards4Service> provideRewards4ServiceProvider;
		private Provider<TagRepository> provideTagRepositoryProvider;
		private Provider<SharedPreferences> provideTablesPreferencesProvider;
		private final AppComponentImpl appComponentImpl = this;
		/**
		 * The context module given to the builder. Each Context-taking case in SwitchingProvider
		 * reads it through this field.
		 */
		private final ApplicationContextModule module;

		private AppComponentImpl(ApplicationContextModule applicationModule) {
			this.module = applicationModule;

			initialize(applicationModule);

		}

		@SuppressWarnings("unchecked")
		private void initialize(final ApplicationContextModule applicationModule) {
			// DoubleCheck.provider memoizes: the first get() runs the switch case, and every later
			// get() returns that same object.
			this.provideDispatchersProvider = DoubleCheck.provider(new SwitchingProvider<DispatcherProvider>(appComponentImpl, 0));
			this.provideElratecAuthProvider = DoubleCheck.provider(new SwitchingProvider<ElratecAuthProvider>(appComponentImpl, 1));
			// Assignment order does not matter here, because each SwitchingProvider reads sibling
			// fields only inside get(). For example, the AccountStore provider (id 2) reads
			// provideSharedPreferencesProvider only when first asked, and initialize() has set
			// that field by then.
			this.provideSharedPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponentImpl, 3));
			this.providePrefsManagerProvider = DoubleCheck.provider(new SwitchingProvider<AccountStore>(appComponentImpl, 2));
			this.provideBridgeDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BridgeDataSource>(appComponentImpl, 4));
			this.provideAnalyticsDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsDataSource>(appComponentImpl, 5));
			this.provideRugbyDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<RugbyDataSource>(appComponentImpl, 6));
			this.providePreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponentImpl, 7));
			this.provideTeamIdProvider = DoubleCheck.provider(new SwitchingProvider<String>(appComponentImpl, 8));
			this.providePredictorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PredictorRepository>(appComponentImpl, 9));
			this.provideRflServiceProvider = DoubleCheck.provider(new SwitchingProvider<RflService>(appComponentImpl, 10));
			this.provideProfileDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<ProfileDataSource>(appComponentImpl, 11));
			this.provideRewards4ServiceProvider = DoubleCheck.provider(new SwitchingProvider<Rewards4Service>(appComponentImpl, 12));
			this.provideTagRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TagRepository>(appComponentImpl, 13));
			this.provideTablesPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<SharedPreferences>(appComponentImpl, 14));
		}

		/**
		 * Fills the App's three injected members. The first line creates or reuses the singleton
		 * dispatcher provider, which provideApplicationScope() then reads again from the same
		 * cache.
		 */
		private App injectApp2(App instance) {
			App_MembersInjector.injectCoroutineDispatchers(instance, provideDispatchersProvider.get());
			// provideApplicationScope() is not cached, so each injectApp call builds a new scope.
			App_MembersInjector.injectApplicationScope(instance, provideApplicationScope());
			// Passes the Provider itself rather than its value, so the auth provider is not built
			// here. It is created on the App's first get() and then reused through DoubleCheck.
			App_MembersInjector.injectElratecAuthProviderWrapper(instance, provideElratecAuthProvider);
			return instance;
		}

		/**
		 * Creates a new coroutine scope on each call from the shared dispatcher provider. Only
		 * injectApp2 calls it.
		 */
		private CoroutineScope provideApplicationScope() {
			return ApplicationScopeModule_ProvideApplicationScopeFactory.provideApplicationScope(provideDispatchersProvider.get());
		}

		@Override
		public void injectApp(App app2) {
			injectApp2(app2);
		}

		@Override
		public Set<Boolean> getDisableFragmentGetContextFix() {
			// Returns an empty set, so nothing in this graph contributes a value to this flag set.
			return ImmutableSet.of();
		}

		@Override
		public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
			// Each call yields a new builder, and every retained component built from it shares
			// this singleton component as its parent.
			return new ActivityRetainedComponentBuilder(appComponentImpl);
		}

		// Creates the application-wide binding selected by id.
		private static final class SwitchingProvider<T> implements Provider<T> {
			/**
			 * Holds the root component, so cases can read the context module and sibling provider
			 * fields at get() time.
			 */
			private final AppComponentImpl appComponent;

			private final int id;

			SwitchingProvider(AppComponentImpl appComponent, int id) {
				this.appComponent = appComponent;
				this.id = id;
			}

			@SuppressWarnings("unchecked")
			@Override
			public T get() {
				// Each case runs at most once per component, because every provider at this level
				// is wrapped in DoubleCheck. Cases 0, 4, 5, 6, 9, 11 and 13 take no input, and
				// case 2 takes the SharedPreferences from id 3.
				switch (id) {
					case 0:
					return (T) DispatchersModule_ProvideDispatchersFactory.provideDispatchers();

					case 1:
					// Cases 1, 3, 7, 8, 10, 12 and 14 take the application Context from the
					// module.
					return (T) ElratecAuthModule_ProvideElratecAuthFactory.provideElratecAuth(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module));

					case 2:
					// Id 2 depends on id 3. Asking for the AccountStore first builds and caches
					// the SharedPreferences if nothing has asked for it yet.
					return (T) PrefsManagerModule_ProvidePrefsManagerFactory.providePrefsManager(appComponent.provideSharedPreferencesProvider.get());

					case 3:
					return (T) SharedPreferencesModule_ProvideSharedPreferencesFactory.provideSharedPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module));

					case 4:
					return (T) BridgeDataSourceModule_ProvideBridgeDataSourceFactory.provideBridgeDataSource();

					case 5:
					return (T) AnalyticsModule_ProvideAnalyticsDataSourceFactory.provideAnalyticsDataSource();

					case 6:
					return (T) RugbyDataSourceModule_ProvideRugbyDataSourceFactory.provideRugbyDataSource();

					case 7:
					return (T) PreferencesModule_ProvidePreferencesFactory.providePreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module));

					case 8:
					// The team id is computed from the context once and then cached as a String
					// for the whole app.
					return (T) TeamIdModule_ProvideTeamIdFactory.provideTeamId(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module));

					case 9:
					return (T) PredictorModule_ProvidePredictorRepositoryFactory.providePredictorRepository();

					case 10:
					return (T) RflServiceModule_ProvideRflServiceFactory.provideRflService(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module));

					case 11:
					return (T) ProfileDataSourceModule_ProvideProfileDataSourceFactory.provideProfileDataSource();

					case 12:
					return (T) RewardsServiceModule_ProvideRewards4ServiceFactory.provideRewards4Service(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module));

					case 13:
					return (T) TagRepositoryModule_ProvideTagRepositoryFactory.provideTagRepository();

					case 14:
					return (T) TablesPreferencesModule_ProvideTablesPreferencesFactory.provideTablesPreferences(ApplicationContextModule_ProvideContextFactory.provideContext(appComponent.module));

					default:
					// Reached only for an id outside 0 to 14; initialize() uses exactly those
					// fifteen values.
					throw new AssertionError(id);
				}
			}
		}
	}
}
