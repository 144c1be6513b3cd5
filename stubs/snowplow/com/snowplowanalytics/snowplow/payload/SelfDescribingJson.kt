/*
 * Stand-in for the Snowplow tracker's SelfDescribingJson (see stubs/snowplow/.../Snowplow.kt).
 */
package com.snowplowanalytics.snowplow.payload

/**
 * Data together with the schema that describes it.
 */
class SelfDescribingJson(val schema: String, val data: Any?) {
    fun toMap(): Map<String, Any?> = mapOf("schema" to schema, "data" to data)
}
