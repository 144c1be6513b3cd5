package bridgearticle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BridgeArticleViewModelLookup implements Factory {
    /**
     * The key of the view model in the component's map: its fully qualified class name.
     */
    public static String viewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides("com.cysanix.rugby.rfl.ui.bridge.BridgeArticleViewModel");
    }
}
