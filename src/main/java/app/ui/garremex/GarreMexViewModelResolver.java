package app.ui.garremex;

import app.di.keys.KeyChecks;
import app.di.keys.KeyHolder;

public abstract class GarreMexViewModelResolver implements KeyHolder {

    /**
     * Returns the GarreMex view model class name after a non-null check.
     */
    public static String resolveViewModel() {
        return (String) KeyChecks.checkNotNull(GarreMexViewModelNames.getClassName());
    }
}
