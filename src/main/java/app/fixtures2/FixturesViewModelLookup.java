package app.fixtures2;

import providers.Factory;
import providers.ProvisionChecks;

public abstract class FixturesViewModelLookup implements Factory {
    /**
     * Runs the key through the not-null provision check before handing it out.
     */
    public static String viewModelClassName() {
        return (String) ProvisionChecks.checkNotNullFromProvides(FixturesViewModelKey.viewModelClassName());
    }
}
