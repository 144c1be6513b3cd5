/*
 * Sets the viewModelFactory field of a ContactPreferencesFragment from a Provider. injectMembers
 * asks the provider for a factory and passes it to the static injectViewModelFactory, which does
 * the assignment. Callers that already hold a factory can call that static method directly.
 */
package com.cysanix.elratec2.ui.authentication.contactpreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactPreferencesFragment_MembersInjector implements MembersInjector<ContactPreferencesFragment> {
    private final Provider<ContactPreferencesViewModelFactory> viewModelFactoryProvider;

    public ContactPreferencesFragment_MembersInjector(Provider<ContactPreferencesViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ContactPreferencesFragment> create(Provider<ContactPreferencesViewModelFactory> viewModelFactoryProvider) {
        return new ContactPreferencesFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ContactPreferencesFragment contactPreferencesFragment) {
        // The provider is queried on each injection, so whether fragments share one factory
        // depends on how that provider is bound.
        injectViewModelFactory(contactPreferencesFragment, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ContactPreferencesFragment contactPreferencesFragment, ContactPreferencesViewModelFactory contactPreferencesViewModelFactory) {
        // This is a direct field write, so the field must not be private. Injecting again replaces
        // the earlier value.
        contactPreferencesFragment.viewModelFactory = contactPreferencesViewModelFactory;
    }
}
