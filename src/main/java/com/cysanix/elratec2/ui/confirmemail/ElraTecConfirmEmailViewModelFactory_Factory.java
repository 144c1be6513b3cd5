package com.cysanix.elratec2.ui.confirmemail;

import bn.u_2;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new ElraTecConfirmEmailViewModelFactory from the providers' current
 * values.
 */
public final class ElraTecConfirmEmailViewModelFactory_Factory implements Factory<ElraTecConfirmEmailViewModelFactory> {
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<u_2> ioSchedulerProvider;
    private final Provider<u_2> uiSchedulerProvider;

    @Override
    public ElraTecConfirmEmailViewModelFactory get() {
        // ioScheduler and uiScheduler are both u_2, so a swapped order compiles without error.
        // Keep io before ui, as newInstance expects.
        return newInstance(this.authRepositoryProvider.get(), this.ioSchedulerProvider.get(), this.uiSchedulerProvider.get());
    }

    public ElraTecConfirmEmailViewModelFactory_Factory(Provider<AuthRepository> authRepositoryProvider, Provider<u_2> ioSchedulerProvider, Provider<u_2> uiSchedulerProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    /**
     * Providers go in constructor order: auth repository, io scheduler, ui scheduler.
     */
    public static ElraTecConfirmEmailViewModelFactory_Factory create(Provider<AuthRepository> authRepositoryProvider, Provider<u_2> ioSchedulerProvider, Provider<u_2> uiSchedulerProvider) {
        return new ElraTecConfirmEmailViewModelFactory_Factory(authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    public static ElraTecConfirmEmailViewModelFactory newInstance(AuthRepository authRepository, u_2 ioScheduler, u_2 uiScheduler) {
        return new ElraTecConfirmEmailViewModelFactory(authRepository, ioScheduler, uiScheduler);
    }
}
