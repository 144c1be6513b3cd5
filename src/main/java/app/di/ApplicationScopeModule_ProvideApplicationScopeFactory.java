package app.di;

import app.util2.DispatcherProvider;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

/** The binding of CoroutineScope: AppModule.provideCoroutineScope, checked not null as a provision. */
public final class ApplicationScopeModule_ProvideApplicationScopeFactory {
    private ApplicationScopeModule_ProvideApplicationScopeFactory() {
    }

    public static CoroutineScope provideApplicationScope(DispatcherProvider dispatchers) {
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCoroutineScope(dispatchers));
    }
}
