package notifications;

import app.util2.DispatcherProvider;
import com.cysanix.rugby.rfl.ui.notifications.NotificationCentreFragment;

/** Sets the members that the notification centre fragment declares for injection. */
public final class NotificationCentreFragmentInjector {
    private NotificationCentreFragmentInjector() {
    }

    public static void injectDispatchers(NotificationCentreFragment instance, DispatcherProvider dispatchers) {
        instance.setDispatchers(dispatchers);
    }
}
