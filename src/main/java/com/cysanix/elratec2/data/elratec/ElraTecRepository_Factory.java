package com.cysanix.elratec2.data.elratec;

import app.profile3.ElraTecProfileRepository;

import bn.u_2;

import com.cysanix.fs.auth.data.AuthRepository;
import com.cysanix.fs.predictor.data.PredictorRepository;

import fo.a_2;

import pm.c_2;

/**
 * Builds a ElraTecRepository from five providers. The constructor only stores the providers and
 * calls get on none of them.
 */
public final class ElraTecRepository_Factory implements c_2 {
  private final a_2 authRepositoryProvider;

  private final a_2 profileRepositoryProvider;

  private final a_2 predictorRepositoryProvider;

  private final a_2 ioSchedulerProvider;

  private final a_2 uiSchedulerProvider;

  public ElraTecRepository_Factory(a_2 authRepositoryProvider,
      a_2 profileRepositoryProvider,
      a_2 predictorRepositoryProvider,
      a_2 ioSchedulerProvider, a_2 uiSchedulerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.predictorRepositoryProvider = predictorRepositoryProvider;
    this.ioSchedulerProvider = ioSchedulerProvider;
    this.uiSchedulerProvider = uiSchedulerProvider;
  }

  @Override
  public ElraTecRepository get() {
    // Every call fetches each provider again and creates a new repository. A provider yielding the
    // wrong type fails here with ClassCastException.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (ElraTecProfileRepository) profileRepositoryProvider.get(), (PredictorRepository) predictorRepositoryProvider.get(), (u_2) ioSchedulerProvider.get(), (u_2) uiSchedulerProvider.get());
  }

  public static ElraTecRepository_Factory create(
      a_2 authRepositoryProvider,
      a_2 profileRepositoryProvider,
      a_2 predictorRepositoryProvider,
      a_2 ioSchedulerProvider, a_2 uiSchedulerProvider) {
    return new ElraTecRepository_Factory(authRepositoryProvider, profileRepositoryProvider, predictorRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
  }

  /**
   * Both schedulers have type u_2, so swapping ioScheduler and uiScheduler would still compile.
   */
  public static ElraTecRepository newInstance(AuthRepository authRepository,
      ElraTecProfileRepository profileRepository, PredictorRepository predictorRepository,
      u_2 ioScheduler, u_2 uiScheduler) {
    return new ElraTecRepository(authRepository, profileRepository, predictorRepository, ioScheduler, uiScheduler);
  }
}
