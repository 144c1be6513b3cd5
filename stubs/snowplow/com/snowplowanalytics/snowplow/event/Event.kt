/*
 * Stand-in for the Snowplow tracker's events (see stubs/snowplow/.../Snowplow.kt).
 */
package com.snowplowanalytics.snowplow.event

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson

abstract class Event

/**
 * An event whose data is described by its own schema.
 */
class SelfDescribing(val eventData: SelfDescribingJson) : Event()

/**
 * A category and action event, with an optional label, property and value.
 */
class Structured(val category: String, val action: String) : Event() {
    var label: String? = null
    var property: String? = null
    var value: Double? = null

    fun label(label: String?) = apply { this.label = label }
    fun property(property: String?) = apply { this.property = property }
    fun value(value: Double?) = apply { this.value = value }
}
