/*
 * Sets the profileRepo field of an ElraTecContactPreferencesActivity. injectMembers fetches a
 * repository from the stored provider and hands it to the static injectProfileRepo, which performs
 * the assignment. The activity receives the repository itself, not a view model factory.
 */
package com.cysanix.elratec2.ui.contact;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.profile3.ElraTecProfileRepository;

public final class ElraTecContactPreferencesActivity_MembersInjector implements MembersInjector<ElraTecContactPreferencesActivity> {
    private final Provider<ElraTecProfileRepository> profileRepoProvider;

    public ElraTecContactPreferencesActivity_MembersInjector(Provider<ElraTecProfileRepository> profileRepoProvider) {
        this.profileRepoProvider = profileRepoProvider;
    }

    public static MembersInjector<ElraTecContactPreferencesActivity> create(Provider<ElraTecProfileRepository> profileRepoProvider) {
        return new ElraTecContactPreferencesActivity_MembersInjector(profileRepoProvider);
    }

    @Override
    public void injectMembers(ElraTecContactPreferencesActivity elraTecContactPreferencesActivity) {
        // The provider is asked for a repository each time an activity is injected. Sharing across
        // activities depends on how the repository is bound.
        injectProfileRepo(elraTecContactPreferencesActivity, this.profileRepoProvider.get());
    }

    public static void injectProfileRepo(ElraTecContactPreferencesActivity elraTecContactPreferencesActivity, ElraTecProfileRepository elraTecProfileRepository) {
        // Writes the field directly, so profileRepo cannot be private. Calling this again replaces
        // the earlier repository.
        elraTecContactPreferencesActivity.profileRepo = elraTecProfileRepository;
    }
}
