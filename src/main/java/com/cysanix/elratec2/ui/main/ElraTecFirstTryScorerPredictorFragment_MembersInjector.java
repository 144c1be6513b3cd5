/*
 * Sets the repository field of an ElraTecFirstTryScorerPredictorFragment. injectMembers obtains a
 * PredictorRepository from the provider and passes it to the static injectPredictorRepository,
 * which assigns it. The field here is named predictorRepository, not predictorRepo as in the other
 * predictor fragments, so the name in this method must match this fragment's field.
 */
package com.cysanix.elratec2.ui.main;

import com.cysanix.fs.predictor.data.PredictorRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ElraTecFirstTryScorerPredictorFragment_MembersInjector implements MembersInjector<ElraTecFirstTryScorerPredictorFragment> {
    private final Provider<PredictorRepository> predictorRepositoryProvider;

    public ElraTecFirstTryScorerPredictorFragment_MembersInjector(Provider<PredictorRepository> predictorRepositoryProvider) {
        this.predictorRepositoryProvider = predictorRepositoryProvider;
    }

    public static MembersInjector<ElraTecFirstTryScorerPredictorFragment> create(Provider<PredictorRepository> predictorRepositoryProvider) {
        return new ElraTecFirstTryScorerPredictorFragment_MembersInjector(predictorRepositoryProvider);
    }

    @Override
    public void injectMembers(ElraTecFirstTryScorerPredictorFragment elraTecFirstTryScorerPredictorFragment) {
        // The provider is queried for every fragment injected. Whether fragments share one
        // repository depends on its binding.
        injectPredictorRepository(elraTecFirstTryScorerPredictorFragment, this.predictorRepositoryProvider.get());
    }

    public static void injectPredictorRepository(ElraTecFirstTryScorerPredictorFragment elraTecFirstTryScorerPredictorFragment, PredictorRepository predictorRepository) {
        // Direct assignment, so the field must be accessible from this package. Calling again
        // replaces the previous repository.
        elraTecFirstTryScorerPredictorFragment.predictorRepository = predictorRepository;
    }
}
