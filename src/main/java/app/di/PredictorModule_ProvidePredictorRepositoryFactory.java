package app.di;

import com.cysanix.fs.predictor.data.PredictorRepository;
import dagger.internal.Preconditions;

/** The binding of PredictorRepository: AppModule.providePredictorRepository, checked not null as a provision. */
public final class PredictorModule_ProvidePredictorRepositoryFactory {
    private PredictorModule_ProvidePredictorRepositoryFactory() {
    }

    public static PredictorRepository providePredictorRepository() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providePredictorRepository());
    }
}
