/*
 * Injects a view-model factory into an ElraTecCreateAccount1Fragment. injectMembers(Object) casts
 * and forwards to the typed overload, which fetches a value from the provider and passes it to the
 * static injectViewModelFactory; that static method also serves callers that already hold a
 * factory.
 */
package com.cysanix.elratec2.ui.authentication;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes ElraTecCreateAccount1Fragment.viewModelFactory directly, so that field must stay visible
 * to this package.
 */
public final class ElraTecCreateAccount1Fragment_MembersInjector implements MembersInjector {
  private final Provider viewModelFactoryProvider;

  public ElraTecCreateAccount1Fragment_MembersInjector(
      Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector create(
      Provider viewModelFactoryProvider) {
    return new ElraTecCreateAccount1Fragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // A non-fragment argument fails here with ClassCastException before the provider is touched.
    injectMembers((ElraTecCreateAccount1Fragment) instance);
  }

  public void injectMembers(ElraTecCreateAccount1Fragment instance) {
    injectViewModelFactory(instance, (ElraTecCreateAccount1ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ElraTecCreateAccount1Fragment instance,
      ElraTecCreateAccount1ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
