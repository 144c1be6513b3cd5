package app.ui.garremex;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class GarreMexViewModelResolver implements Factory {

    /**
     * Returns the GarreMex view model class name after a non-null check.
     */
    public static String resolveViewModel() {
        return (String) Preconditions.checkNotNull(GarreMexViewModelNames.getClassName());
    }
}
