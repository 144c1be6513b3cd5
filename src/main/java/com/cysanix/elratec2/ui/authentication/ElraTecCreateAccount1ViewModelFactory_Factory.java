/*
 * Creates ElraTecCreateAccount1ViewModelFactory objects from an AuthRepository, two Schedulers and
 * a Navigator. The four providers are fixed at construction; get() reads each in turn, casts its
 * value and passes the results to newInstance, which calls the constructor.
 */
package com.cysanix.elratec2.ui.authentication;

import app.support.Navigator;

import io.reactivex.Scheduler;

import com.cysanix.fs.auth.data.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a new ElraTecCreateAccount1ViewModelFactory on each get(), drawing all four dependencies
 * from their providers.
 */
public final class ElraTecCreateAccount1ViewModelFactory_Factory implements Factory {
  private final Provider authRepositoryProvider;

  private final Provider ioSchedulerProvider;

  private final Provider uiSchedulerProvider;

  private final Provider navigatorProvider;

  /**
   * The four providers are stored by position, and create() passes them in this same order, so any
   * change to the parameter list must be made in both places and in get().
   */
  public ElraTecCreateAccount1ViewModelFactory_Factory(Provider authRepositoryProvider,
      Provider ioSchedulerProvider, Provider uiSchedulerProvider,
      Provider navigatorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ElraTecCreateAccount1ViewModelFactory get() {
    // Both scheduler providers yield Scheduler, so swapping them would still compile. The IO value must
    // stay second and the UI value third.
    return newInstance((AuthRepository) authRepositoryProvider.get(),
        (Scheduler) ioSchedulerProvider.get(), (Scheduler) uiSchedulerProvider.get(), (Navigator) navigatorProvider.get());
  }

  public static ElraTecCreateAccount1ViewModelFactory_Factory create(
      Provider authRepositoryProvider,
      Provider ioSchedulerProvider, Provider uiSchedulerProvider,
      Provider navigatorProvider) {
    return new ElraTecCreateAccount1ViewModelFactory_Factory(authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, navigatorProvider);
  }

  /**
   * Takes plain values rather than providers, so a caller already holding all four dependencies
   * can build the factory without any providers.
   */
  public static ElraTecCreateAccount1ViewModelFactory newInstance(AuthRepository authRepository,
      Scheduler ioScheduler, Scheduler uiScheduler, Navigator navigator) {
    return new ElraTecCreateAccount1ViewModelFactory(authRepository, ioScheduler, uiScheduler, navigator);
  }
}
