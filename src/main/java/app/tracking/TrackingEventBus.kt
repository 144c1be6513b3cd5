/*
 * Broadcasts tracking events to collectors of sharedFlow. emit is not a suspending function: each
 * call launches a coroutine on the dispatcher it was given. The replay of one hands late
 * subscribers the most recent event.
 */
package app.tracking

import app.util2.DispatcherProvider
import com.cysanix.tracker2.models.TrackingEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class TrackingEventBus(
    dispatchers: DispatcherProvider
) {
    private val scope = CoroutineScope(dispatchers.getDispatcher())
    private val eventFlow = MutableSharedFlow<TrackingEvent>(1)
    val sharedFlow = eventFlow as SharedFlow<TrackingEvent>

    fun emit(event: TrackingEvent) = scope.launch { eventFlow.emit(event) }

    /** The same as emit, in the forms the callers use. */
    fun track(event: TrackingEvent) = emit(event)
    fun post(event: TrackingEvent) = emit(event)

}
