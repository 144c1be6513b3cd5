/*
 * Sets the predictorRepo field of an ElraTec1x2PredictorFragment. injectMembers takes a repository
 * from the stored provider and passes it to the static injectPredictorRepo, which writes the
 * field. The static method can be called directly with an existing repository.
 */
package com.cysanix.elratec2.ui.main;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElraTec1x2PredictorFragment_MembersInjector implements MembersInjector<ElraTec1x2PredictorFragment> {
    private final Provider<PredictorRepository> predictorRepoProvider;

    public ElraTec1x2PredictorFragment_MembersInjector(Provider<PredictorRepository> predictorRepoProvider) {
        this.predictorRepoProvider = predictorRepoProvider;
    }

    public static MembersInjector<ElraTec1x2PredictorFragment> create(Provider<PredictorRepository> predictorRepoProvider) {
        return new ElraTec1x2PredictorFragment_MembersInjector(predictorRepoProvider);
    }

    @Override
    public void injectMembers(ElraTec1x2PredictorFragment elraTec1x2PredictorFragment) {
        // get() runs once per injection, so each fragment instance triggers its own provider
        // lookup.
        injectPredictorRepo(elraTec1x2PredictorFragment, this.predictorRepoProvider.get());
    }

    public static void injectPredictorRepo(ElraTec1x2PredictorFragment elraTec1x2PredictorFragment, PredictorRepository predictorRepository) {
        // This is a direct field write, so the field must be non-private. Repeated calls overwrite
        // it.
        elraTec1x2PredictorFragment.predictorRepo = predictorRepository;
    }
}
