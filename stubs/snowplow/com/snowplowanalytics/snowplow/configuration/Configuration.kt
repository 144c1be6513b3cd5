/*
 * Stand-in for the Snowplow tracker's configuration classes (see stubs/snowplow/.../Snowplow.kt).
 */
package com.snowplowanalytics.snowplow.configuration

interface Configuration

/**
 * The collector the events are sent to.
 */
class NetworkConfiguration(val endpoint: String) : Configuration

/**
 * The app the events are counted for, and which automatic contexts and events are asked for.
 */
class TrackerConfiguration(val appId: String) : Configuration {
    var sessionContext = false
    var geoLocationContext = false
    var platformContext = false
    var applicationContext = false
    var lifecycleAutotracking = false
    var installAutotracking = false

    fun sessionContext(enabled: Boolean) = apply { sessionContext = enabled }
    fun geoLocationContext(enabled: Boolean) = apply { geoLocationContext = enabled }
    fun platformContext(enabled: Boolean) = apply { platformContext = enabled }
    fun applicationContext(enabled: Boolean) = apply { applicationContext = enabled }
    fun lifecycleAutotracking(enabled: Boolean) = apply { lifecycleAutotracking = enabled }
    fun installAutotracking(enabled: Boolean) = apply { installAutotracking = enabled }
}

/**
 * Who the events are about.
 */
class SubjectConfiguration : Configuration {
    var userId: String? = null

    fun userId(userId: String?) = apply { this.userId = userId }
}
