package liveblog;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class BridgeLiveBlogViewModelLookup implements Factory {
    /**
     * The key of the view model in the component's map: its fully qualified class name.
     */
    public static String viewModelClassName() {
        return (String) Preconditions.checkNotNullFromProvides("com.cysanix.bridge.ui.compose.sheets.liveblog.BridgeLiveBlogViewModel");
    }
}
