/*
 * Exposes BridgeFormViewModelKey's class name through a Dagger Factory type;
 * checkNotNullFromProvides throws if the supplied value is null.
 */
package app.bridge3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BridgeFormViewModelLookup implements Factory {
    public static String viewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides(BridgeFormViewModelKey.viewModelClassName());
    }
}
