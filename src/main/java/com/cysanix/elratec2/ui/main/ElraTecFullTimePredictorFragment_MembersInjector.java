/*
 * Sets the predictorRepo field of an ElraTecFullTimePredictorFragment. injectMembers pulls a
 * repository from the stored provider and hands it to the static injectPredictorRepo for the
 * assignment. That static method can also be used directly when a repository is already available.
 */
package com.cysanix.elratec2.ui.main;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElraTecFullTimePredictorFragment_MembersInjector implements MembersInjector<ElraTecFullTimePredictorFragment> {
    private final Provider<PredictorRepository> predictorRepoProvider;

    public ElraTecFullTimePredictorFragment_MembersInjector(Provider<PredictorRepository> predictorRepoProvider) {
        this.predictorRepoProvider = predictorRepoProvider;
    }

    public static MembersInjector<ElraTecFullTimePredictorFragment> create(Provider<PredictorRepository> predictorRepoProvider) {
        return new ElraTecFullTimePredictorFragment_MembersInjector(predictorRepoProvider);
    }

    @Override
    public void injectMembers(ElraTecFullTimePredictorFragment elraTecFullTimePredictorFragment) {
        // Each injection calls get() again, so sharing across fragments depends on the provider's
        // binding.
        injectPredictorRepo(elraTecFullTimePredictorFragment, this.predictorRepoProvider.get());
    }

    public static void injectPredictorRepo(ElraTecFullTimePredictorFragment elraTecFullTimePredictorFragment, PredictorRepository predictorRepository) {
        // Writes the field directly, so predictorRepo must not be private. A second call
        // overwrites the first value.
        elraTecFullTimePredictorFragment.predictorRepo = predictorRepository;
    }
}
