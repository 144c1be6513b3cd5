/*
 * Builds HomeRepository instances from providers of an ElratecAuthProvider, a PredictorRepository,
 * an RflService and a ProfileDataSource. The providers are stored at construction and resolved
 * only in get(), which takes one value from each and hands them to newInstance. create is a static
 * equivalent of the constructor.
 */
package com.cysanix.rugby.rfl.data.home;

import com.cysanix.fs.predictor.data.PredictorRepository;
import com.cysanix.fs2.auth.ElratecAuthProvider;
import com.cysanix.fs2.profile.core.domain.ProfileDataSource;
import com.cysanix.rugby.rfl.data.rfl.RflService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HomeRepository_Factory implements Factory<HomeRepository> {
  /**
   * Unlike the other fields this one has no Provider suffix, but it still holds a Provider of
   * ElratecAuthProvider, not the auth provider itself.
   */
  private final Provider<ElratecAuthProvider> elratecAuthProvider;

  private final Provider<PredictorRepository> predictorRepositoryProvider;

  private final Provider<RflService> rflServiceProvider;

  private final Provider<ProfileDataSource> profileDataSourceProvider;

  public HomeRepository_Factory(Provider<ElratecAuthProvider> elratecAuthProvider,
      Provider<PredictorRepository> predictorRepositoryProvider,
      Provider<RflService> rflServiceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    this.elratecAuthProvider = elratecAuthProvider;
    this.predictorRepositoryProvider = predictorRepositoryProvider;
    this.rflServiceProvider = rflServiceProvider;
    this.profileDataSourceProvider = profileDataSourceProvider;
  }

  @Override
  public HomeRepository get() {
    // Each call resolves all four providers in constructor order, so an exception from any one of
    // them surfaces before HomeRepository is constructed.
    return newInstance(elratecAuthProvider.get(), predictorRepositoryProvider.get(), rflServiceProvider.get(), profileDataSourceProvider.get());
  }

  public static HomeRepository_Factory create(
      Provider<ElratecAuthProvider> elratecAuthProvider,
      Provider<PredictorRepository> predictorRepositoryProvider,
      Provider<RflService> rflServiceProvider,
      Provider<ProfileDataSource> profileDataSourceProvider) {
    return new HomeRepository_Factory(elratecAuthProvider, predictorRepositoryProvider, rflServiceProvider, profileDataSourceProvider);
  }

  public static HomeRepository newInstance(ElratecAuthProvider elratecAuthProvider,
      PredictorRepository predictorRepository, RflService rflService,
      ProfileDataSource profileDataSource) {
    return new HomeRepository(elratecAuthProvider, predictorRepository, rflService, profileDataSource);
  }
}
