/*
 * Builds ContactPreferencesViewModelFactory objects for Dagger from four providers: a profile
 * repository, an IO scheduler, a UI scheduler and a tracker. The constructor and create only store
 * the providers. Nothing is fetched until get() runs, which pulls one value from each provider and
 * passes them to newInstance. newInstance is the only place that calls the factory's constructor,
 * so code holding plain values can use it without providers.
 */
package com.cysanix.elratec2.ui.authentication.contactpreferences;

import io.reactivex.Scheduler;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.profile3.ElraTecProfileRepository;

import tracking.Tracker;

public final class ContactPreferencesViewModelFactory_Factory implements Factory<ContactPreferencesViewModelFactory> {
    /**
     * The fields are listed alphabetically, not in argument order. The order that matters is the
     * one used by the constructor, create and newInstance.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<ElraTecProfileRepository> profileRepositoryProvider;
    private final Provider<Tracker> trackerProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    @Override
    public ContactPreferencesViewModelFactory get() {
        // The argument order must match newInstance: repository, io scheduler, ui scheduler,
        // tracker. Both schedulers have type Scheduler, so swapping them still compiles but gives each
        // role the wrong scheduler.
        return newInstance(this.profileRepositoryProvider.get(), this.ioSchedulerProvider.get(), this.uiSchedulerProvider.get(), this.trackerProvider.get());
    }

    /**
     * The constructor only stores the providers and reads none of them, so a provider whose value
     * is not ready yet can still be passed in.
     */
    public ContactPreferencesViewModelFactory_Factory(Provider<ElraTecProfileRepository> profileRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Tracker> trackerProvider) {
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.trackerProvider = trackerProvider;
    }

    public static ContactPreferencesViewModelFactory_Factory create(Provider<ElraTecProfileRepository> profileRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Tracker> trackerProvider) {
        return new ContactPreferencesViewModelFactory_Factory(profileRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, trackerProvider);
    }

    /**
     * The arguments follow the ContactPreferencesViewModelFactory constructor's order, and get()
     * passes them in this same order.
     */
    public static ContactPreferencesViewModelFactory newInstance(ElraTecProfileRepository elraTecProfileRepository, Scheduler ioScheduler, Scheduler uiScheduler, Tracker tracker) {
        return new ContactPreferencesViewModelFactory(elraTecProfileRepository, ioScheduler, uiScheduler, tracker);
    }
}
