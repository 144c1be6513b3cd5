/*
 * Creates PollsRepository objects on demand from four stored providers. None of the providers is
 * read until get is called, and their values then pass in a fixed order through newInstance to the
 * constructor.
 */
package com.cysanix.elratec2.data.polls;

import io.reactivex.Scheduler;

import com.cysanix.fs.auth.data.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PollsRepository_Factory implements Factory {
  private final Provider pollsServiceProvider;

  private final Provider authRepositoryProvider;

  private final Provider ioSchedulerProvider;

  private final Provider uiSchedulerProvider;

  public PollsRepository_Factory(Provider pollsServiceProvider,
      Provider authRepositoryProvider, Provider ioSchedulerProvider,
      Provider uiSchedulerProvider) {
    this.pollsServiceProvider = pollsServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * Reads all four providers on each call and casts the raw results, so a provider yielding
   * another type fails with ClassCastException. ioScheduler and uiScheduler share a type, so only
   * their position keeps them apart.
   */
  @Override
  public PollsRepository get() {
    return newInstance((PollsService) pollsServiceProvider.get(), (AuthRepository) authRepositoryProvider.get(), (Scheduler) ioSchedulerProvider.get(), (Scheduler) uiSchedulerProvider.get());
  }

  public static PollsRepository_Factory create(Provider pollsServiceProvider,
      Provider authRepositoryProvider, Provider ioSchedulerProvider,
      Provider uiSchedulerProvider) {
    return new PollsRepository_Factory(pollsServiceProvider, authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Usable without any provider when the dependencies are already at hand.
   */
  public static PollsRepository newInstance(PollsService pollsService,
      AuthRepository authRepository, Scheduler ioScheduler, Scheduler uiScheduler) {
    return new PollsRepository(pollsService, authRepository, ioScheduler, uiScheduler);
  }
}
