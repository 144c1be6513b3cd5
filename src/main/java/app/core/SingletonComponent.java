package app.core;

import com.cysanix.rugby.rfl.ui.common.App;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's component, as AppComponent builds it: App's member injection, and the entry
 * points through which hilt-android's managers build the activity-retained components and read the
 * fragment context flag.
 */
public abstract class SingletonComponent implements dagger.hilt.components.SingletonComponent, GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    public abstract void injectApp(App app);
}
