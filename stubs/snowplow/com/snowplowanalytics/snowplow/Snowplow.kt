/*
 * Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker 2.x+),
 * whose 2.x API the registry does not serve: only the members tracker/AnalyticsTracker.kt calls,
 * written from that caller. The tracker it makes sends each tracked event, with its global
 * contexts, to the collector endpoint in the tracker protocol's JSON form (POST .../tp2).
 */
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.NetworkConfiguration
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {

    @JvmStatic
    fun createTracker(
        context: Context,
        namespace: String,
        network: NetworkConfiguration,
        vararg configurations: Configuration,
    ): TrackerController = TrackerController(
        namespace = namespace,
        endpoint = network.endpoint,
        tracker = configurations.filterIsInstance<TrackerConfiguration>().firstOrNull(),
        subject = configurations.filterIsInstance<SubjectConfiguration>().firstOrNull(),
    )
}
