/*
 * Supplies ElraTecRepository instances to Dagger. The stored providers are read only when get
 * runs, and their results pass through newInstance into the repository constructor. Each get call
 * reads all five providers and constructs a new repository, so the providers passed in decide how
 * long the dependencies live.
 */
package com.cysanix.elratec2.data.elratec;

import app.profile3.ElraTecProfileRepository;

import io.reactivex.Scheduler;

import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.predictor.data.PredictorRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * Builds a ElraTecRepository from five providers. The constructor only stores the providers and
 * calls get on none of them.
 */
public final class ElraTecRepository_Factory implements Factory {
  private final Provider authRepositoryProvider;

  private final Provider profileRepositoryProvider;

  private final Provider predictorRepositoryProvider;

  private final Provider ioSchedulerProvider;

  private final Provider uiSchedulerProvider;

  public ElraTecRepository_Factory(Provider authRepositoryProvider,
      Provider profileRepositoryProvider,
      Provider predictorRepositoryProvider,
      Provider ioSchedulerProvider, Provider uiSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.predictorRepositoryProvider = predictorRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  /**
   * The providers are raw, so each cast checks its value at run time. A provider of the wrong type
   * throws ClassCastException here rather than at construction. The argument order must match
   * newInstance, with the io scheduler before the ui scheduler.
   */
  @Override
  public ElraTecRepository get() {
    return newInstance((AuthRepository) authRepositoryProvider.get(), (ElraTecProfileRepository) profileRepositoryProvider.get(), (PredictorRepository) predictorRepositoryProvider.get(), (Scheduler) ioSchedulerProvider.get(), (Scheduler) uiSchedulerProvider.get());
  }

  /**
   * Static entry point that takes the same arguments in the same order as the constructor and only
   * calls it.
   */
  public static ElraTecRepository_Factory create(
      Provider authRepositoryProvider,
      Provider profileRepositoryProvider,
      Provider predictorRepositoryProvider,
      Provider ioSchedulerProvider, Provider uiSchedulerProvider) {
    return new ElraTecRepository_Factory(authRepositoryProvider, profileRepositoryProvider, predictorRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Both schedulers have type Scheduler, so swapping ioScheduler and uiScheduler would still compile.
   */
  public static ElraTecRepository newInstance(AuthRepository authRepository,
      ElraTecProfileRepository profileRepository, PredictorRepository predictorRepository,
      Scheduler ioScheduler, Scheduler uiScheduler) {
    return new ElraTecRepository(authRepository, profileRepository, predictorRepository, ioScheduler, uiScheduler);
  }
}
