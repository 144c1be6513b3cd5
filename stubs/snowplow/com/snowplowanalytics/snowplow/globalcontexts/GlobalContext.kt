/*
 * Stand-in for the Snowplow tracker's global contexts (see stubs/snowplow/.../Snowplow.kt).
 */
package com.snowplowanalytics.snowplow.globalcontexts

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.tracker.InspectableEvent

/**
 * Makes the contexts of one event when it is tracked.
 */
abstract class FunctionalGenerator {
    abstract fun apply(event: InspectableEvent): List<SelfDescribingJson>
}

/**
 * Contexts added to every tracked event: fixed ones, or the ones a generator makes for the event.
 */
class GlobalContext private constructor(
    private val staticContexts: List<SelfDescribingJson>,
    private val generator: FunctionalGenerator?,
) {
    constructor(staticContexts: List<SelfDescribingJson>) : this(staticContexts, null)

    constructor(generator: FunctionalGenerator) : this(emptyList(), generator)

    fun contexts(event: InspectableEvent): List<SelfDescribingJson> =
        staticContexts + generator?.apply(event).orEmpty()
}
