/*
 * Fills the viewModelFactory field of a PredictorContainerFragment from a provider. The Object
 * overload casts and forwards to the typed overload, which pulls one value from the provider per
 * call and hands it to the static setter.
 */
package com.cysanix.elratec2.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PredictorContainerFragment_MembersInjector implements MembersInjector {
  private final Provider viewModelFactoryProvider;

  public PredictorContainerFragment_MembersInjector(
      Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(
      Provider viewModelFactoryProvider) {
    return new PredictorContainerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectMembers((PredictorContainerFragment) instance);
  }

  public void injectMembers(PredictorContainerFragment instance) {
    // The provider's value is cast here, so a provider yielding another type fails with
    // ClassCastException.
    injectViewModelFactory(instance, (PredictorContainerViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PredictorContainerFragment instance,
      PredictorContainerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
