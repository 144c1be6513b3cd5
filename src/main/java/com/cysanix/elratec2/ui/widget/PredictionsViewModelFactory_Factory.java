/*
 * Builds PredictionsViewModelFactory instances from eight providers: the ElraTec, auth, profile,
 * sponsor and odds repositories, a CountryChecker and two RxJava Schedulers. The constructor only
 * stores the providers, and nothing is resolved until get() is called. get() pulls one value from
 * every provider and passes them to newInstance. create is a static equivalent of the constructor,
 * and newInstance lets a caller that already holds the dependencies build the factory directly.
 */
package com.cysanix.elratec2.ui.widget;

import io.reactivex.Scheduler;

import com.cysanix.elratec2.data.elratec.ElraTecRepository;
import com.cysanix.elratec2.data.sponsor.SponsorRepository;
import com.cysanix.fs.auth.data.AuthRepository;

import javax.inject.Provider;

import app.betting2.OddsRepository;

import dagger.internal.Factory;

import app.bridge.util.CountryChecker;

import app.profile3.ElraTecProfileRepository;

public final class PredictionsViewModelFactory_Factory implements Factory<PredictionsViewModelFactory> {
  private final Provider<ElraTecRepository> elraTecRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<ElraTecProfileRepository> profileRepositoryProvider;

  private final Provider<SponsorRepository> sponsorRepositoryProvider;

  private final Provider<OddsRepository> bettingRepositoryProvider;

  private final Provider<CountryChecker> locationCheckerProvider;

  /**
   * Both scheduler providers have the same type, Provider<Scheduler>, so nothing in the types
   * stops the io and ui arguments from being swapped without a compile error.
   */
  private final Provider<Scheduler> ioSchedulerProvider;

  private final Provider<Scheduler> uiSchedulerProvider;

  public PredictionsViewModelFactory_Factory(Provider<ElraTecRepository> elraTecRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ElraTecProfileRepository> profileRepositoryProvider,
      Provider<SponsorRepository> sponsorRepositoryProvider,
      Provider<OddsRepository> bettingRepositoryProvider,
      Provider<CountryChecker> locationCheckerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    this.elraTecRepositoryProvider = elraTecRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.sponsorRepositoryProvider = sponsorRepositoryProvider;
    this.bettingRepositoryProvider = bettingRepositoryProvider;
    this.locationCheckerProvider = locationCheckerProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public PredictionsViewModelFactory get() {
    // Calls get() on each provider in constructor order on every call, so whether a dependency is
    // shared or rebuilt depends on that provider. An exception from any provider propagates before
    // the factory is built.
    return newInstance(elraTecRepositoryProvider.get(), authRepositoryProvider.get(), profileRepositoryProvider.get(), sponsorRepositoryProvider.get(), bettingRepositoryProvider.get(), locationCheckerProvider.get(), ioSchedulerProvider.get(), uiSchedulerProvider.get());
  }

  public static PredictionsViewModelFactory_Factory create(
      Provider<ElraTecRepository> elraTecRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ElraTecProfileRepository> profileRepositoryProvider,
      Provider<SponsorRepository> sponsorRepositoryProvider,
      Provider<OddsRepository> bettingRepositoryProvider,
      Provider<CountryChecker> locationCheckerProvider,
      Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
    return new PredictionsViewModelFactory_Factory(elraTecRepositoryProvider, authRepositoryProvider, profileRepositoryProvider, sponsorRepositoryProvider, bettingRepositoryProvider, locationCheckerProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  public static PredictionsViewModelFactory newInstance(ElraTecRepository elraTecRepository,
      AuthRepository authRepository, ElraTecProfileRepository profileRepository,
      SponsorRepository sponsorRepository, OddsRepository bettingRepository,
      CountryChecker locationChecker, Scheduler ioScheduler, Scheduler uiScheduler) {
    // Argument order must match the PredictionsViewModelFactory constructor, with the io scheduler
    // before the ui scheduler.
    return new PredictionsViewModelFactory(elraTecRepository, authRepository, profileRepository, sponsorRepository, bettingRepository, locationChecker, ioScheduler, uiScheduler);
  }
}
