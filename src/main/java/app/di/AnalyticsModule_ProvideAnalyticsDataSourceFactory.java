package app.di;

import analyticsdata.AnalyticsDataSource;
import dagger.internal.Preconditions;

/** The binding of AnalyticsDataSource: AppModule.provideRemoteConfig, checked not null as a provision. */
public final class AnalyticsModule_ProvideAnalyticsDataSourceFactory {
    private AnalyticsModule_ProvideAnalyticsDataSourceFactory() {
    }

    public static AnalyticsDataSource provideAnalyticsDataSource() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRemoteConfig());
    }
}
