package app.di;

import app.util2.DispatcherProvider;
import dagger.internal.Preconditions;

/** The binding of DispatcherProvider: AppModule.provideDispatchers, checked not null as a provision. */
public final class DispatchersModule_ProvideDispatchersFactory {
    private DispatchersModule_ProvideDispatchersFactory() {
    }

    public static DispatcherProvider provideDispatchers() {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideDispatchers());
    }
}
