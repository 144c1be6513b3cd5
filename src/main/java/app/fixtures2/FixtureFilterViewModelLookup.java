/*
 * Exposes FixtureFilterViewModelKey's class name through a Dagger Factory type;
 * checkNotNullFromProvides throws if the supplied value is null.
 */
package app.fixtures2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class FixtureFilterViewModelLookup implements Factory {
    public static String viewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(FixtureFilterViewModelKey.viewModelClassName());
    }
}
