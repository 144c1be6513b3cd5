/*
 * Turns each incoming pointer event into per-pointer input states that pair current values with
 * the previous ones. It keeps what it needs between events in a map keyed by PointerIds.key. A
 * pointer that is pressed is stored, and a released pointer is dropped, so it counts as new the
 * next time it appears. clear empties that memory.
 */
package app.pointer

class PointerStateTracker {
    /**
     * Holds only pointers that were pressed in the last event that included them, in insertion
     * order.
     */
    private val states = LinkedHashMap<Any, PointerState>(16)

    fun clear() {
        states.clear()
    }

    fun process(
        pointerInputEvent: PointerInputEvent,
        positionCalculator: PositionCalculator
    ): PointerEventResult {
        // Built fresh for each call, keeping the order of the event's changes.
        val pointerInputStates = LinkedHashMap<Any, PointerInputState>(pointerInputEvent.changes.size)
        for (change in pointerInputEvent.changes) {
            val state = states[PointerIds.key(change.id)]
            val previousPosition: Long
            val previousCalculatedPosition: Long
            val isPrevPressed: Boolean

            // A pointer not seen before, or released last time, reports its current positions as
            // its previous ones and was not pressed before.
            if (state == null) {
                previousPosition = change.position
                previousCalculatedPosition = change.calculatedPosition
                isPrevPressed = false
            } else {
                previousPosition = state.previousPosition
                isPrevPressed = state.isPressed
                // The stored calculated position goes through positionCalculator before it is
                // reported as the previous one.
                previousCalculatedPosition = positionCalculator.calculatePosition(state.previousCalculatedPosition)
            }

            pointerInputStates[PointerIds.key(change.id)] = PointerInputState(
                change.id,
                change.position,
                change.calculatedPosition,
                change.pressed,
                change.timestamp,
                previousPosition,
                previousCalculatedPosition,
                isPrevPressed,
                false,
                change.pointerType,
                change.scrollDelta,
                change.pressure
            )

            // Pressed pointers store their position, last calculated position and type for the
            // next event.
            if (change.pressed) {
                states[PointerIds.key(change.id)] = PointerState(
                    change.position,
                    change.lastCalculatedPosition,
                    change.pressed,
                    change.pointerType
                )
                continue
            }
            // A change that is not pressed ends the pointer's tracking, so a later press starts
            // with no history.
            states.remove(PointerIds.key(change.id))
        }
        return PointerEventResult(pointerInputStates, pointerInputEvent)
    }

    /**
     * Snapshot of a pointer from the last event that included it, read when that pointer's next
     * change arrives.
     */
    private class PointerState(
        val previousPosition: Long,
        val previousCalculatedPosition: Long,
        private val previousPressed: Boolean,
        private val pointerType: Int
    ) {

        val isPressed: Boolean
            get() = previousPressed
    }
}
