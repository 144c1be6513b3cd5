/*
 * Sets the view-model factory field on a PredictionsFragment, taking a fresh value from the
 * provider on each injectMembers call, while the static injectViewModelFactory lets a caller
 * assign a factory it already holds.
 */
package com.cysanix.elratec2.ui.widget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PredictionsFragment_MembersInjector implements MembersInjector<PredictionsFragment> {
  private final Provider<PredictionsViewModelFactory> viewModelFactoryProvider;

  public PredictionsFragment_MembersInjector(
      Provider<PredictionsViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PredictionsFragment> create(
      Provider<PredictionsViewModelFactory> viewModelFactoryProvider) {
    return new PredictionsFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PredictionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PredictionsFragment instance,
      PredictionsViewModelFactory viewModelFactory) {
    // Writes the field directly, so viewModelFactory has to stay visible to this package and
    // non-private.
    instance.viewModelFactory = viewModelFactory;
  }
}
