/*
 * Models the analytics events a tracker can record as one sealed hierarchy, so an exhaustive
 * `when` over TrackingEvent must handle audio-visual playback, screen views, structured events,
 * web links and push notifications. A Screen can be built from a Data value plus timing, and
 * withDurationCalculated swaps its duration for the time elapsed since startTime.
 */
package com.cysanix.tracker2.models

import java.time.Duration
import java.time.ZonedDateTime

sealed interface TrackingEvent {
    data class AudioVisual constructor(
        val contentProvider: String,
        val contentId: String,
        val contentName: String?,
        val contentType: ContentType,
        val startTime: ZonedDateTime = ZonedDateTime.now(),
        val endTime: ZonedDateTime,
        val totalLength: Int?,
        val contentStartSeconds: Int?,
        val contentEndSeconds: Int?
    ) : TrackingEvent {
        /**
         * trackingName is the label reported for each content type, and the sealed class limits
         * the choices to these four singleton objects.
         */
        sealed class ContentType(val trackingName: String) {
            object LiveVideo : ContentType("Live Video")
            object LiveAudio : ContentType("Live Audio")
            object Video : ContentType("Video")
            object Audio : ContentType("Audio")
        }
    }

    open class Screen(
        open val screenName: String,
        open val duration: Duration,
        open val startTime: ZonedDateTime = ZonedDateTime.now(),
        open val contentId: String?,
        open val contentDescription: String?,
    ) : TrackingEvent {

        /**
         * Copies the three fields of Data, so a caller holding prebuilt screen data only adds
         * timing; unlike the primary constructor, startTime has no default here.
         */
        constructor(
            screenTrackingData: Data,
            duration: Duration,
            startTime: ZonedDateTime
        ) : this(
            screenTrackingData.screenName,
            duration,
            startTime,
            screenTrackingData.contentId,
            screenTrackingData.contentDescription,
        )

        data class Data(
            val screenName: String,
            val contentId: String? = null,
            val contentDescription: String? = null
        )

        /**
         * Screen is an open class rather than a data class, so this override supplies the readable
         * field listing a data class would generate.
         */
        override fun toString(): String {
            return "Screen(screenName=$screenName, contentId=$contentId, contentDescription=$contentDescription, startTime=$startTime, duration=$duration)"
        }

        /**
         * Always returns a plain Screen, even when called on a subclass, and leaves this instance
         * unchanged. For example, startTime 10:00:00 and now 10:00:05 give 5 seconds, and a now
         * before startTime gives a negative Duration.
         */
        fun withDurationCalculated(now: ZonedDateTime = ZonedDateTime.now()) = Screen(
            screenName,
            Duration.between(startTime, now),
            startTime,
            contentId,
            contentDescription
        )
    }

    open class Structured constructor(
        open val category: String,
        open val action: String,
        open val label: String,
        open val property: String? = null,
        open val value: Double? = null
    ) : TrackingEvent {

        override fun toString(): String {
            return "Structured(category=$category, action=$action, label=$label, property=$property, value=$value)"
        }
    }

    data class WebLink(
        val name: String,
        val url: String,
        val contentId: String? = null,
        val contentDescription: String? = null
    ) : TrackingEvent

    data class PushNotification(
        val notificationId: String,
        val notificationTitle: String,
        val notificationBody: String,
        val launchUrl: String?
    ) : TrackingEvent
}
