package app.ui.splash;

import app.di.keys.KeyChecks;
import app.di.keys.KeyHolder;

public abstract class SplashViewModelResolver implements KeyHolder {

    /**
     * Returns the splash view model class name after a non-null check.
     */
    public static String resolveViewModel() {
        return (String) KeyChecks.checkNotNull(SplashViewModelNames.getClassName());
    }
}
