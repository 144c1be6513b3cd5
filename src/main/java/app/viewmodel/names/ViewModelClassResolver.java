package app.viewmodel.names;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ViewModelClassResolver implements Factory {

    public static String resolveClassName() {
        // The cast throws ClassCastException if Preconditions.c returns a non-String.
        return (String) Preconditions.checkNotNullFromProvides(ViewModelClassName.getClassName());
    }
}
