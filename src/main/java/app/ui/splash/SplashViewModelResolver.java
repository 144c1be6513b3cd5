/*
 * Returns the splash view model class name from SplashViewModelNames, passed through Dagger's
 * non-null check.
 */
package app.ui.splash;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class SplashViewModelResolver implements Factory {

    public static String resolveViewModel() {
        return (String) Preconditions.checkNotNull(SplashViewModelNames.getClassName());
    }
}
