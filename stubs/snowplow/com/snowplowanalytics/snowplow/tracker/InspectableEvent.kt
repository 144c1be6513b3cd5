/*
 * Stand-in for the Snowplow tracker's InspectableEvent (see stubs/snowplow/.../Snowplow.kt).
 */
package com.snowplowanalytics.snowplow.tracker

/**
 * The event a context generator is asked about: its schema (null for a structured event) and its
 * payload fields.
 */
interface InspectableEvent {
    val schema: String?
    val payload: Map<String, Any?>
}
