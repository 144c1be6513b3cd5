/*
 * Builds ElraTecManualMotmViewModelFactory objects for Dagger from five providers: sponsor and
 * polls repositories, IO and UI schedulers, and a navigator. The constructor and create only store
 * the providers. get() pulls one value from each and passes them to newInstance, which is the only
 * caller of the factory's constructor. newInstance can also be called with plain values when no
 * providers are involved.
 */
package com.cysanix.elratec2.ui.motm;

import io.reactivex.Scheduler;

import com.cysanix.elratec2.data.polls.PollsRepository;
import com.cysanix.elratec2.data.sponsor.SponsorRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.support.Navigator;

/**
 * Each get() builds a new ElraTecManualMotmViewModelFactory. Nothing is cached here.
 */
public final class ElraTecManualMotmViewModelFactory_Factory implements Factory<ElraTecManualMotmViewModelFactory> {
    /**
     * The fields are declared alphabetically, but the constructor, create and newInstance all take
     * sponsor, polls, io, ui, navigator in that order.
     */
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<PollsRepository> pollsRepositoryProvider;
    private final Provider<SponsorRepository> sponsorRepositoryProvider;
    private final Provider<Scheduler> uiSchedulerProvider;

    @Override
    public ElraTecManualMotmViewModelFactory get() {
        // The order must match newInstance: sponsor, polls, io scheduler, ui scheduler, navigator.
        // Both schedulers are Scheduler, so swapping them compiles but gives each role the wrong
        // scheduler.
        return newInstance(this.sponsorRepositoryProvider.get(), this.pollsRepositoryProvider.get(), this.ioSchedulerProvider.get(), this.uiSchedulerProvider.get(), this.navigatorProvider.get());
    }

    /**
     * The constructor only stores the five providers and reads none of them, so constructing this
     * class fetches nothing.
     */
    public ElraTecManualMotmViewModelFactory_Factory(Provider<SponsorRepository> sponsorRepositoryProvider, Provider<PollsRepository> pollsRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Navigator> navigatorProvider) {
        this.sponsorRepositoryProvider = sponsorRepositoryProvider;
        this.pollsRepositoryProvider = pollsRepositoryProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.uiSchedulerProvider = uiSchedulerProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * The arguments go to the constructor in the same positions. Callers must keep the IO
     * scheduler before the UI scheduler, since both have the same type.
     */
    public static ElraTecManualMotmViewModelFactory_Factory create(Provider<SponsorRepository> sponsorRepositoryProvider, Provider<PollsRepository> pollsRepositoryProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Scheduler> uiSchedulerProvider, Provider<Navigator> navigatorProvider) {
        return new ElraTecManualMotmViewModelFactory_Factory(sponsorRepositoryProvider, pollsRepositoryProvider, ioSchedulerProvider, uiSchedulerProvider, navigatorProvider);
    }

    /**
     * This order mirrors the ElraTecManualMotmViewModelFactory constructor, and get() passes its
     * values in this same order.
     */
    public static ElraTecManualMotmViewModelFactory newInstance(SponsorRepository sponsorRepository, PollsRepository pollsRepository, Scheduler ioScheduler, Scheduler uiScheduler, Navigator navigator) {
        return new ElraTecManualMotmViewModelFactory(sponsorRepository, pollsRepository, ioScheduler, uiScheduler, navigator);
    }
}
