/*
 * Builds one dependency graph from a single ElraTecModule and uses it to fill fields on fragments
 * and activities. The builder checks that the module was supplied. The component's constructor
 * then creates every provider once, in initialize(), in an order where each provider exists before
 * the factories that take it. The inject methods hand each target its one dependency through a
 * members injector. The accessor methods return graph members directly. Most providers are wrapped
 * in DoubleCheck, so they yield one instance per component. The scheduler, navigator, tracking
 * broadcaster and location checker providers are left unwrapped and go back to the module on each
 * get().
 */
package com.cysanix.elratec2.di;

import com.cysanix.elratec2.data.elratec.ElraTecRepository;
import com.cysanix.elratec2.data.elratec.ElraTecRepository_Factory;
import com.cysanix.elratec2.data.polls.PollsRepository;
import com.cysanix.elratec2.data.polls.PollsRepository_Factory;
import com.cysanix.elratec2.data.pundits.PunditRepository;
import com.cysanix.elratec2.data.pundits.PunditRepository_Factory;
import com.cysanix.elratec2.data.sponsor.SponsorRepository;
import com.cysanix.elratec2.data.sponsor.SponsorRepository_Factory;
import com.cysanix.elratec2.ui.PredictorContainerFragment;
import com.cysanix.elratec2.ui.PredictorContainerFragment_MembersInjector;
import com.cysanix.elratec2.ui.PredictorContainerViewModelFactory;
import com.cysanix.elratec2.ui.PredictorContainerViewModelFactory_Factory;
import com.cysanix.elratec2.ui.authentication.ElraTecCreateAccount1Fragment;
import com.cysanix.elratec2.ui.authentication.ElraTecCreateAccount1Fragment_MembersInjector;
import com.cysanix.elratec2.ui.authentication.ElraTecCreateAccount1ViewModelFactory;
import com.cysanix.elratec2.ui.authentication.ElraTecCreateAccount1ViewModelFactory_Factory;
import com.cysanix.elratec2.ui.authentication.contactpreferences.ContactPreferencesFragment;
import com.cysanix.elratec2.ui.authentication.contactpreferences.ContactPreferencesFragment_MembersInjector;
import com.cysanix.elratec2.ui.authentication.contactpreferences.ContactPreferencesViewModelFactory;
import com.cysanix.elratec2.ui.authentication.contactpreferences.ContactPreferencesViewModelFactory_Factory;
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailActivity;
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailActivity_MembersInjector;
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailViewModelFactory;
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailViewModelFactory_Factory;
import com.cysanix.elratec2.ui.contact.ElraTecContactPreferencesActivity;
import com.cysanix.elratec2.ui.contact.ElraTecContactPreferencesActivity_MembersInjector;
import com.cysanix.elratec2.ui.main.ElraTec1x2PredictorFragment;
import com.cysanix.elratec2.ui.main.ElraTec1x2PredictorFragment_MembersInjector;
import com.cysanix.elratec2.ui.main.ElraTecFirstTryScorerPredictorFragment;
import com.cysanix.elratec2.ui.main.ElraTecFirstTryScorerPredictorFragment_MembersInjector;
import com.cysanix.elratec2.ui.main.ElraTecFullTimePredictorFragment;
import com.cysanix.elratec2.ui.main.ElraTecFullTimePredictorFragment_MembersInjector;
import com.cysanix.elratec2.ui.motm.ElraTecManualMotmFragment;
import com.cysanix.elratec2.ui.motm.ElraTecManualMotmFragment_MembersInjector;
import com.cysanix.elratec2.ui.motm.ElraTecManualMotmViewModelFactory;
import com.cysanix.elratec2.ui.motm.ElraTecManualMotmViewModelFactory_Factory;
import com.cysanix.elratec2.ui.widget.PredictionsFragment;
import com.cysanix.elratec2.ui.widget.PredictionsFragment_MembersInjector;
import com.cysanix.elratec2.ui.widget.PredictionsViewModelFactory;
import com.cysanix.elratec2.ui.widget.PredictionsViewModelFactory_Factory;
import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.predictor.data.PredictorRepository;

import app.betting2.OddsRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.profile3.ElraTecProfileRepository;

/**
 * Entry point for ElraTecComponent. The only route to an instance is
 * builder().elraTecModule(module).build().
 */
public final class DaggerElraTecComponent {
  /**
   * Private and empty: the class only hosts the static builder() entry point and the nested types.
   */
  private DaggerElraTecComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until elraTecModule(...) is called. build() rejects a builder where it is still
     * null.
     */
    private ElraTecModule elraTecModule;

    private Builder() {
    }

    public Builder elraTecModule(ElraTecModule elraTecModule) {
      // A null argument throws NullPointerException at once. A second call replaces the earlier
      // module, and returning this allows chaining into build().
      this.elraTecModule = Preconditions.checkNotNull(elraTecModule);
      return this;
    }

    public ElraTecComponent build() {
      // build() throws IllegalStateException if elraTecModule was never set. The module has no
      // default.
      Preconditions.checkBuilderRequirement(elraTecModule, ElraTecModule.class);
      // Each build() makes a new graph with its own DoubleCheck caches. Two components built from
      // one module share that module but none of the memoized objects this class holds.
      return new ElraTecComponentImpl(elraTecModule);
    }
  }

  private static final class ElraTecComponentImpl implements ElraTecComponent {
    private final ElraTecComponentImpl elraTecComponentImpl = this;

    /**
     * Memoized auth repository. It feeds the create-account, confirm-email, polls, ElraTec,
     * predictions and predictor-container providers and is also returned by authRepository().
     */
    private Provider<AuthRepository> provideAuthRepoProvider;

    // The value types of these module providers are not referenced here, so they are kept raw.
    private Provider provideIoSchedulerProvider;

    private Provider provideUiSchedulerProvider;

    private Provider provideNavigatorProvider;

    private Provider<ElraTecCreateAccount1ViewModelFactory> elraTecCreateAccount1ViewModelFactoryProvider;

    private Provider<ElraTecConfirmEmailViewModelFactory> elraTecConfirmEmailViewModelFactoryProvider;

    private Provider<ElraTecProfileRepository> provideProfileRepoProvider;

    private Provider provideSponsorServiceProvider;

    private Provider<SponsorRepository> sponsorRepositoryProvider;

    private Provider providePollsServiceProvider;

    private Provider<PollsRepository> pollsRepositoryProvider;

    private Provider<ElraTecManualMotmViewModelFactory> elraTecManualMotmViewModelFactoryProvider;

    private Provider<PredictorRepository> providePredictorRepoProvider;

    private Provider provideTrackingBroadcasterProvider;

    private Provider<ContactPreferencesViewModelFactory> contactPreferencesViewModelFactoryProvider;

    private Provider<ElraTecRepository> elraTecRepositoryProvider;

    private Provider<OddsRepository> provideBettingRepoProvider;

    private Provider provideLocationCheckerProvider;

    private Provider<PredictionsViewModelFactory> predictionsViewModelFactoryProvider;

    private Provider<PredictorContainerViewModelFactory> predictorContainerViewModelFactoryProvider;

    private Provider providePunditServiceProvider;

    private Provider<PunditRepository> punditRepositoryProvider;

    /**
     * The constructor only runs initialize(), so every provider field is assigned before any
     * inject or accessor method can be called on the instance.
     */
    private ElraTecComponentImpl(ElraTecModule elraTecModuleParam) {
      initialize(elraTecModuleParam);

    }

    /**
     * Order matters here: each create(...) call receives the current value of the provider fields
     * passed to it. Moving a line above a provider it takes would pass null into that factory. For
     * example, pollsRepositoryProvider at this point reads providePollsServiceProvider, set just
     * before it, and provideAuthRepoProvider, set first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final ElraTecModule elraTecModuleParam) {
      // DoubleCheck.provider makes the first get() call the module's provideAuthRepo() and every
      // later get() return that same object.
      this.provideAuthRepoProvider = DoubleCheck.provider(ElraTecModule_ProvideAuthRepoFactory.create(elraTecModuleParam));
      // Not wrapped, so each get() calls the module's provideIoScheduler() again rather than
      // returning a stored instance.
      this.provideIoSchedulerProvider = ElraTecModule_ProvideIoSchedulerFactory.create(elraTecModuleParam);
      this.provideUiSchedulerProvider = ElraTecModule_ProvideUiSchedulerFactory.create(elraTecModuleParam);
      this.provideNavigatorProvider = ElraTecModule_ProvideNavigatorFactory.create(elraTecModuleParam);
      // The factory is memoized, so every ElraTecCreateAccount1Fragment injected by this
      // component receives the same factory object.
      this.elraTecCreateAccount1ViewModelFactoryProvider = DoubleCheck.provider(ElraTecCreateAccount1ViewModelFactory_Factory.create(provideAuthRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideNavigatorProvider));
      // Uses the same memoized auth repository as the create-account factory, plus the unmemoized
      // scheduler providers.
      this.elraTecConfirmEmailViewModelFactoryProvider = DoubleCheck.provider(ElraTecConfirmEmailViewModelFactory_Factory.create(provideAuthRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // One profile repository per component. ContactPreferencesViewModelFactory,
      // ElraTecRepository, PredictionsViewModelFactory and ElraTecContactPreferencesActivity all
      // receive it.
      this.provideProfileRepoProvider = DoubleCheck.provider(ElraTecModule_ProvideProfileRepoFactory.create(elraTecModuleParam));
      this.provideSponsorServiceProvider = DoubleCheck.provider(ElraTecModule_ProvideSponsorServiceFactory.create(elraTecModuleParam));
      // The sponsor service must be assigned first, since this repository's factory is created
      // from it. The repository is later shared by the manual MOTM and predictions factories.
      this.sponsorRepositoryProvider = DoubleCheck.provider(SponsorRepository_Factory.create(provideSponsorServiceProvider));
      this.providePollsServiceProvider = DoubleCheck.provider(ElraTecModule_ProvidePollsServiceFactory.create(elraTecModuleParam));
      // Combines the polls service with the shared auth repository and schedulers.
      // pollsRepository() and the manual MOTM factory get the same instance.
      this.pollsRepositoryProvider = DoubleCheck.provider(PollsRepository_Factory.create(providePollsServiceProvider, provideAuthRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      this.elraTecManualMotmViewModelFactoryProvider = DoubleCheck.provider(ElraTecManualMotmViewModelFactory_Factory.create(sponsorRepositoryProvider, pollsRepositoryProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideNavigatorProvider));
      // The same memoized predictor repository goes into ElraTecRepository and directly into the
      // three predictor fragments.
      this.providePredictorRepoProvider = DoubleCheck.provider(ElraTecModule_ProvidePredictorRepoFactory.create(elraTecModuleParam));
      // Left unwrapped, it keeps no instance of its own. In this graph its only consumer is the
      // memoized ContactPreferencesViewModelFactory.
      this.provideTrackingBroadcasterProvider = ElraTecModule_ProvideTrackingBroadcasterFactory.create(elraTecModuleParam);
      this.contactPreferencesViewModelFactoryProvider = DoubleCheck.provider(ContactPreferencesViewModelFactory_Factory.create(provideProfileRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider, provideTrackingBroadcasterProvider));
      // Must follow the auth, profile and predictor repository lines, whose providers it takes.
      this.elraTecRepositoryProvider = DoubleCheck.provider(ElraTecRepository_Factory.create(provideAuthRepoProvider, provideProfileRepoProvider, providePredictorRepoProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Memoized odds repository. In this graph it is read only by the predictions view model
      // factory.
      this.provideBettingRepoProvider = DoubleCheck.provider(ElraTecModule_ProvideBettingRepoFactory.create(elraTecModuleParam));
      // Unwrapped, with the predictions view model factory as its only consumer here.
      this.provideLocationCheckerProvider = ElraTecModule_ProvideLocationCheckerFactory.create(elraTecModuleParam);
      // This has the widest set of dependencies. It must stay after elraTecRepositoryProvider,
      // sponsorRepositoryProvider, provideBettingRepoProvider and provideLocationCheckerProvider.
      this.predictionsViewModelFactoryProvider = DoubleCheck.provider(PredictionsViewModelFactory_Factory.create(elraTecRepositoryProvider, provideAuthRepoProvider, provideProfileRepoProvider, sponsorRepositoryProvider, provideBettingRepoProvider, provideLocationCheckerProvider, provideIoSchedulerProvider, provideUiSchedulerProvider));
      // Needs only the auth repository and the navigator, both assigned near the top of this
      // method.
      this.predictorContainerViewModelFactoryProvider = DoubleCheck.provider(PredictorContainerViewModelFactory_Factory.create(provideAuthRepoProvider, provideNavigatorProvider));
      this.providePunditServiceProvider = DoubleCheck.provider(ElraTecModule_ProvidePunditServiceFactory.create(elraTecModuleParam));
      // The pundit service and repository are reached only through punditRepository(); no inject
      // method uses them.
      this.punditRepositoryProvider = DoubleCheck.provider(PunditRepository_Factory.create(providePunditServiceProvider));
    }

    /**
     * Each inject overload delegates to a private helper and ignores the instance that helper
     * returns.
     */
    @Override
    public void inject(ElraTecCreateAccount1Fragment elratecCreateAccount1Fragment) {
      injectElraTecCreateAccount1Fragment(elratecCreateAccount1Fragment);
    }

    @Override
    public void inject(ElraTecConfirmEmailActivity elratecConfirmEmailActivity) {
      injectElraTecConfirmEmailActivity(elratecConfirmEmailActivity);
    }

    @Override
    public void inject(ElraTecManualMotmFragment elratecManualMotmFragment) {
      injectElraTecManualMotmFragment(elratecManualMotmFragment);
    }

    @Override
    public void inject(ElraTec1x2PredictorFragment elratec1x2PredictorFragment) {
      injectElraTec1x2PredictorFragment(elratec1x2PredictorFragment);
    }

    @Override
    public void inject(ElraTecFullTimePredictorFragment elratecFullTimePredictorFragment) {
      injectElraTecFullTimePredictorFragment(elratecFullTimePredictorFragment);
    }

    @Override
    public void inject(ElraTecFirstTryScorerPredictorFragment elratecFirstTryScorerPredictorFragment) {
      injectElraTecFirstTryScorerPredictorFragment(elratecFirstTryScorerPredictorFragment);
    }

    @Override
    public void inject(PredictionsFragment predictionsFragment) {
      injectPredictionsFragment(predictionsFragment);
    }

    @Override
    public void inject(PredictorContainerFragment predictorContainerFragment) {
      injectPredictorContainerFragment(predictorContainerFragment);
    }

    @Override
    public void inject(ContactPreferencesFragment contactPreferencesFragment) {
      injectContactPreferencesFragment(contactPreferencesFragment);
    }

    @Override
    public void inject(ElraTecContactPreferencesActivity elratecContactPreferencesActivity) {
      injectElraTecContactPreferencesActivity(elratecContactPreferencesActivity);
    }

    @Override
    public AuthRepository authRepository() {
      // The first call creates the auth repository through the module. Later calls, and every
      // provider built on it, see the same object.
      return provideAuthRepoProvider.get();
    }

    /**
     * Memoized, so repeated calls return the ElraTecRepository that PredictionsViewModelFactory
     * was built with.
     */
    @Override
    public ElraTecRepository elraTecRepository() {
      return elraTecRepositoryProvider.get();
    }

    @Override
    public PollsRepository pollsRepository() {
      // Returns the instance that ElraTecManualMotmViewModelFactory was created with, once either
      // has been requested.
      return pollsRepositoryProvider.get();
    }

    @Override
    public PunditRepository punditRepository() {
      // Memoized, so repeated calls return a single PunditRepository built from the single pundit
      // service.
      return punditRepositoryProvider.get();
    }

    private ElraTecCreateAccount1Fragment injectElraTecCreateAccount1Fragment(
        ElraTecCreateAccount1Fragment instance) {
      // Every fragment injected by this component is handed the cached factory. The first
      // injection is what constructs it.
      ElraTecCreateAccount1Fragment_MembersInjector.injectViewModelFactory(instance, elraTecCreateAccount1ViewModelFactoryProvider.get());
      return instance;
    }

    private ElraTecConfirmEmailActivity injectElraTecConfirmEmailActivity(
        ElraTecConfirmEmailActivity instance) {
      ElraTecConfirmEmailActivity_MembersInjector.injectViewModelFactory(instance, elraTecConfirmEmailViewModelFactoryProvider.get());
      return instance;
    }

    private ElraTecManualMotmFragment injectElraTecManualMotmFragment(
        ElraTecManualMotmFragment instance) {
      // The first injection here can trigger creation of the sponsor repository, polls repository
      // and their services through the memoized chain.
      ElraTecManualMotmFragment_MembersInjector.injectViewModelFactory(instance, elraTecManualMotmViewModelFactoryProvider.get());
      return instance;
    }

    private ElraTec1x2PredictorFragment injectElraTec1x2PredictorFragment(
        ElraTec1x2PredictorFragment instance) {
      // These three predictor fragments take the repository itself rather than a view model
      // factory, and all three receive the same memoized instance.
      ElraTec1x2PredictorFragment_MembersInjector.injectPredictorRepo(instance, providePredictorRepoProvider.get());
      return instance;
    }

    private ElraTecFullTimePredictorFragment injectElraTecFullTimePredictorFragment(
        ElraTecFullTimePredictorFragment instance) {
      ElraTecFullTimePredictorFragment_MembersInjector.injectPredictorRepo(instance, providePredictorRepoProvider.get());
      return instance;
    }

    private ElraTecFirstTryScorerPredictorFragment injectElraTecFirstTryScorerPredictorFragment(
        ElraTecFirstTryScorerPredictorFragment instance) {
      ElraTecFirstTryScorerPredictorFragment_MembersInjector.injectPredictorRepository(instance, providePredictorRepoProvider.get());
      return instance;
    }

    private PredictionsFragment injectPredictionsFragment(PredictionsFragment instance) {
      // The first call builds the whole predictions chain: ElraTecRepository, profile and sponsor
      // repositories, odds repository and the factory itself. Later injections reuse the cached
      // factory.
      PredictionsFragment_MembersInjector.injectViewModelFactory(instance, predictionsViewModelFactoryProvider.get());
      return instance;
    }

    private PredictorContainerFragment injectPredictorContainerFragment(
        PredictorContainerFragment instance) {
      // Gets the cached container factory, built from the shared auth repository and a navigator
      // obtained from the module.
      PredictorContainerFragment_MembersInjector.injectViewModelFactory(instance, predictorContainerViewModelFactoryProvider.get());
      return instance;
    }

    private ContactPreferencesFragment injectContactPreferencesFragment(
        ContactPreferencesFragment instance) {
      // The cached factory's profile repository is the same object injected into
      // ElraTecContactPreferencesActivity below.
      ContactPreferencesFragment_MembersInjector.injectViewModelFactory(instance, contactPreferencesViewModelFactoryProvider.get());
      return instance;
    }

    private ElraTecContactPreferencesActivity injectElraTecContactPreferencesActivity(
        ElraTecContactPreferencesActivity instance) {
      // This activity receives the profile repository directly, with no view model factory. It is
      // the same memoized instance that ContactPreferencesViewModelFactory and ElraTecRepository
      // use.
      ElraTecContactPreferencesActivity_MembersInjector.injectProfileRepo(instance, provideProfileRepoProvider.get());
      // Returned so the helper matches its siblings. The public inject method discards it.
      return instance;
    }
  }
}
