/*
 * Static setters that each assign one of App's three injected members. App.onCreate reads those
 * fields right after its inject call, so these setters must have run by then. The private
 * constructor keeps the class from being instantiated.
 */
package com.cysanix.rugby.rfl.ui.common;

import app.util2.DispatcherProvider;
import com.cysanix.fs2.auth.ElratecAuthProvider;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;

/** Sets the members that App declares for injection. */
public final class App_MembersInjector {
    private App_MembersInjector() {
    }

    public static void injectCoroutineDispatchers(App instance, DispatcherProvider coroutineDispatchers) {
        instance.coroutineDispatchers = coroutineDispatchers;
    }

    public static void injectApplicationScope(App instance, CoroutineScope applicationScope) {
        instance.applicationScope = applicationScope;
    }

    public static void injectElratecAuthProviderWrapper(App instance, Provider<ElratecAuthProvider> elratecAuthProviderWrapper) {
        instance.elratecAuthProviderWrapper = elratecAuthProviderWrapper;
    }
}
