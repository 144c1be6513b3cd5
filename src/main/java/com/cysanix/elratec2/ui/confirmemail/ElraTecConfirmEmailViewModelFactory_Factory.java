/*
 * Supplies ElraTecConfirmEmailViewModelFactory instances for Dagger from an auth repository
 * provider and two scheduler providers. The providers are stored through the constructor or create
 * and are read only when get() runs. get() then delegates to newInstance, which calls the
 * factory's constructor.
 */
package com.cysanix.elratec2.ui.confirmemail;

import io.reactivex.Scheduler;

import com.cysanix.fs.auth.data.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() creates a new ElraTecConfirmEmailViewModelFactory from the providers' current
 * values.
 */
public final class ElraTecConfirmEmailViewModelFactory_Factory implements Factory<ElraTecConfirmEmailViewModelFactory> {
    /**
     * Each provider is held unread until get(), so building this class triggers no lookups.
     */
    private final Provider<AuthRepository> authRepositoryProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    @Override
    public ElraTecConfirmEmailViewModelFactory get() {
        // ioScheduler and uiScheduler are both Scheduler, so a swapped order compiles without error.
        // Keep io before ui, as newInstance expects.
        return newInstance(this.authRepositoryProvider.get(), this.ioSchedulerProvider.get(), this.uiSchedulerProvider.get());
    }

    /**
     * The parameter order is repository, IO scheduler, UI scheduler, and create passes its
     * arguments in the same positions.
     */
    public ElraTecConfirmEmailViewModelFactory_Factory(Provider<AuthRepository> authRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        this.authRepositoryProvider = authRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
    }

    public static ElraTecConfirmEmailViewModelFactory_Factory create(Provider<AuthRepository> authRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider) {
        return new ElraTecConfirmEmailViewModelFactory_Factory(authRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider);
    }

    /**
     * Lets callers build the view model factory from ready values without going through any
     * provider.
     */
    public static ElraTecConfirmEmailViewModelFactory newInstance(AuthRepository authRepository, Scheduler ioScheduler, Scheduler uiScheduler) {
        return new ElraTecConfirmEmailViewModelFactory(authRepository, ioScheduler, uiScheduler);
    }
}
