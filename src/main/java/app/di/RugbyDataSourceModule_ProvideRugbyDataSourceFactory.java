package app.di;

import com.cysanix.rugby.rfl.data.providers.RugbyDataSource;
import dagger.internal.Preconditions;

/** The binding of RugbyDataSource: AppModule.provideRugbyDataSource, checked not null as a provision. */
public final class RugbyDataSourceModule_ProvideRugbyDataSourceFactory {
    private RugbyDataSourceModule_ProvideRugbyDataSourceFactory() {
    }

    public static RugbyDataSource provideRugbyDataSource() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRugbyDataSource());
    }
}
