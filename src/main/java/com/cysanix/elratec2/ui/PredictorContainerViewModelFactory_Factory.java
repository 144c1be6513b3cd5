/*
 * Builds a new PredictorContainerViewModelFactory on every get(), drawing an AuthRepository and a
 * Navigator from the two providers held since construction. newInstance is the static path for
 * callers that already hold both values.
 */
package com.cysanix.elratec2.ui;

import app.support.Navigator;

import com.cysanix.fs.auth.data.AuthRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PredictorContainerViewModelFactory_Factory implements Factory {
  private final Provider authRepositoryProvider;

  private final Provider navigatorProvider;

  public PredictorContainerViewModelFactory_Factory(Provider authRepositoryProvider,
      Provider navigatorProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PredictorContainerViewModelFactory get() {
    // Providers are read in constructor-argument order, auth repository first, and each call
    // queries both providers again.
    return newInstance((AuthRepository) authRepositoryProvider.get(), (Navigator) navigatorProvider.get());
  }

  public static PredictorContainerViewModelFactory_Factory create(
      Provider authRepositoryProvider,
      Provider navigatorProvider) {
    return new PredictorContainerViewModelFactory_Factory(authRepositoryProvider, navigatorProvider);
  }

  public static PredictorContainerViewModelFactory newInstance(AuthRepository authRepository,
      Navigator navigator) {
    return new PredictorContainerViewModelFactory(authRepository, navigator);
  }
}
