/*
 * Binds a ScreenViewTracker to the fragment's own lifecycle, not its view lifecycle. The tracker
 * registers itself.
 */
package app.tracking.screen

import androidx.fragment.app.Fragment
import com.cysanix.tracker2.models.TrackingEvent

fun Fragment.createScreenTracker(screenTrackingData: TrackingEvent.Screen.Data) = ScreenViewTracker(this.lifecycle, screenTrackingData)
