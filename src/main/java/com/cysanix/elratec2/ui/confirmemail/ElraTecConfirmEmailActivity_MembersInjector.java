/*
 * Sets the viewModelFactory field of an ElraTecConfirmEmailActivity. injectMembers takes a factory
 * from the stored provider and delegates to the static injectViewModelFactory, which writes the
 * field. The static method can also be used on its own with a factory already built.
 */
package com.cysanix.elratec2.ui.confirmemail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElraTecConfirmEmailActivity_MembersInjector implements MembersInjector<ElraTecConfirmEmailActivity> {
    private final Provider<ElraTecConfirmEmailViewModelFactory> viewModelFactoryProvider;

    public ElraTecConfirmEmailActivity_MembersInjector(Provider<ElraTecConfirmEmailViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ElraTecConfirmEmailActivity> create(Provider<ElraTecConfirmEmailViewModelFactory> viewModelFactoryProvider) {
        return new ElraTecConfirmEmailActivity_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ElraTecConfirmEmailActivity elraTecConfirmEmailActivity) {
        // A new get() call is made for every activity injected. Whether activities receive the
        // same factory depends on the provider's binding.
        injectViewModelFactory(elraTecConfirmEmailActivity, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ElraTecConfirmEmailActivity elraTecConfirmEmailActivity, ElraTecConfirmEmailViewModelFactory elraTecConfirmEmailViewModelFactory) {
        // Assigns the field directly, so it must be visible outside the activity class. A second
        // call overwrites the first value.
        elraTecConfirmEmailActivity.viewModelFactory = elraTecConfirmEmailViewModelFactory;
    }
}
