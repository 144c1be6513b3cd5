package com.cysanix.elratec2.data.polls;

import bn.u_2;

import com.cysanix.fs.auth.data.AuthRepository;

import fo.a_2;

import pm.c_2;

/**
 * Builds a PollsRepository. The providers are stored and read only when get runs.
 */
public final class PollsRepository_Factory implements c_2 {
  private final a_2 pollsServiceProvider;

  private final a_2 authRepositoryProvider;

  private final a_2 ioSchedulerProvider;

  private final a_2 uiSchedulerProvider;

  public PollsRepository_Factory(a_2 pollsServiceProvider,
      a_2 authRepositoryProvider, a_2 ioSchedulerProvider,
      a_2 uiSchedulerProvider) {
    this.pollsServiceProvider = pollsServiceProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public PollsRepository get() {
    // Each call builds a new repository from fresh get results, passed in constructor order.
    return newInstance((PollsService) pollsServiceProvider.get(), (AuthRepository) authRepositoryProvider.get(), (u_2) ioSchedulerProvider.get(), (u_2) uiSchedulerProvider.get());
  }

  public static PollsRepository_Factory create(a_2 pollsServiceProvider,
      a_2 authRepositoryProvider, a_2 ioSchedulerProvider,
      a_2 uiSchedulerProvider) {
    return new PollsRepository_Factory(pollsServiceProvider, authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * ioScheduler comes before uiScheduler. Both have the same type, so a swap would not be caught
   * at compile time.
   */
  public static PollsRepository newInstance(PollsService pollsService,
      AuthRepository authRepository, u_2 ioScheduler, u_2 uiScheduler) {
    return new PollsRepository(pollsService, authRepository, ioScheduler, uiScheduler);
  }
}
