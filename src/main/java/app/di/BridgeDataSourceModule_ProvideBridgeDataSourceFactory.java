package app.di;

import dagger.internal.Preconditions;
import datasource.BridgeDataSource;

/** The binding of BridgeDataSource: AppModule.provideLocalStore, checked not null as a provision. */
public final class BridgeDataSourceModule_ProvideBridgeDataSourceFactory {
    private BridgeDataSourceModule_ProvideBridgeDataSourceFactory() {
    }

    public static BridgeDataSource provideBridgeDataSource() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalStore());
    }
}
