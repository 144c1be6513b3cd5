/*
 * Sets the viewModelFactory field of an ElraTecManualMotmFragment. injectMembers gets a factory
 * from the stored provider and delegates to the static injectViewModelFactory, which writes it
 * into the fragment. Code holding a factory can call the static method without the injector.
 */
package com.cysanix.elratec2.ui.motm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElraTecManualMotmFragment_MembersInjector implements MembersInjector<ElraTecManualMotmFragment> {
    private final Provider<ElraTecManualMotmViewModelFactory> viewModelFactoryProvider;

    public ElraTecManualMotmFragment_MembersInjector(Provider<ElraTecManualMotmViewModelFactory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ElraTecManualMotmFragment> create(Provider<ElraTecManualMotmViewModelFactory> viewModelFactoryProvider) {
        return new ElraTecManualMotmFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ElraTecManualMotmFragment elraTecManualMotmFragment) {
        // A provider lookup happens for every fragment injected. Whether instances share a factory
        // depends on how the provider is bound.
        injectViewModelFactory(elraTecManualMotmFragment, this.viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(ElraTecManualMotmFragment elraTecManualMotmFragment, ElraTecManualMotmViewModelFactory elraTecManualMotmViewModelFactory) {
        // Direct field write, so viewModelFactory must be non-private. Injecting twice leaves the
        // last factory in place.
        elraTecManualMotmFragment.viewModelFactory = elraTecManualMotmViewModelFactory;
    }
}
