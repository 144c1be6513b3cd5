/*
 * Stand-in for the Snowplow tracker's TrackerController (see stubs/snowplow/.../Snowplow.kt). Events
 * go out one by one on a background thread, to the collector's endpoint, or to the stand-in server
 * when the system property stubs.server names one (the setting network.client.NetworkClientHolder
 * reads; the Host header then names the collector's host).
 */
package com.snowplowanalytics.snowplow.controller

import com.google.gson.Gson
import com.snowplowanalytics.snowplow.configuration.SubjectConfiguration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.event.Event
import com.snowplowanalytics.snowplow.event.SelfDescribing
import com.snowplowanalytics.snowplow.event.Structured
import com.snowplowanalytics.snowplow.globalcontexts.GlobalContext
import com.snowplowanalytics.snowplow.tracker.InspectableEvent
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Builds each tracked event into the tracker protocol's JSON payload, adds the contexts of the
 * registered global contexts on one background thread and posts it alone to the collector. Unlike
 * the Snowplow tracker, this stub never stores or retries events, drops an event whose send fails,
 * and reads none of the TrackerConfiguration flags, so no session, platform, application,
 * geolocation, lifecycle or install context or event is ever added.
 */
class GlobalContextsController {
    internal val contexts = ConcurrentHashMap<String, GlobalContext>()

    /**
     * False when a context is already registered under this tag.
     */
    fun add(tag: String, context: GlobalContext): Boolean = contexts.putIfAbsent(tag, context) == null

    fun remove(tag: String): GlobalContext? = contexts.remove(tag)
}

class TrackerController internal constructor(
    private val namespace: String,
    private val endpoint: String,
    private val tracker: TrackerConfiguration?,
    private val subject: SubjectConfiguration?,
) {
    val globalContexts = GlobalContextsController()

    @Volatile
    var isTracking = true
        private set

    private val client = OkHttpClient()
    private val sender = Executors.newSingleThreadExecutor { Thread(it, "snowplow-emitter").apply { isDaemon = true } }

    /**
     * While paused, tracked events are dropped.
     */
    fun pause() {
        isTracking = false
    }

    fun resume() {
        isTracking = true
    }

    /**
     * The event's id, or null when tracking is paused.
     */
    fun track(event: Event): UUID? {
        if (!isTracking) return null
        val eventId = UUID.randomUUID()
        val payload = buildMap<String, Any?> {
            put("eid", eventId.toString())
            put("dtm", System.currentTimeMillis().toString())
            put("tna", namespace)
            put("aid", tracker?.appId)
            put("p", "mob")
            subject?.userId?.let { put("uid", it) }
            when (event) {
                is SelfDescribing -> {
                    put("e", "ue")
                    put("ue_pr", gson.toJson(mapOf("schema" to UNSTRUCT_SCHEMA, "data" to event.eventData.toMap())))
                }
                is Structured -> {
                    put("e", "se")
                    put("se_ca", event.category)
                    put("se_ac", event.action)
                    event.label?.let { put("se_la", it) }
                    event.property?.let { put("se_pr", it) }
                    event.value?.let { put("se_va", it.toString()) }
                }
            }
        }
        val inspectable = object : InspectableEvent {
            override val schema = (event as? SelfDescribing)?.eventData?.schema
            override val payload = payload
        }
        sender.execute {
            runCatching {
                // Generators run here, off the caller's thread, as each event is sent.
                val contexts = globalContexts.contexts.values.flatMap { it.contexts(inspectable) }
                val sent = if (contexts.isEmpty()) payload else payload + ("co" to gson.toJson(
                    mapOf("schema" to CONTEXTS_SCHEMA, "data" to contexts.map { it.toMap() })
                ))
                post(mapOf("schema" to PAYLOAD_SCHEMA, "data" to listOf(sent)))
            }.onFailure { System.err.println("snowplow stand-in: event not sent: $it") }
        }
        return eventId
    }

    private fun post(body: Map<String, Any?>) {
        val collector = "${endpoint.trimEnd('/')}/com.snowplowanalytics.snowplow/tp2".toHttpUrl()
        val standIn = System.getProperty("stubs.server")?.takeIf { it.isNotEmpty() }?.toHttpUrl()
        val url = standIn?.let { collector.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build() } ?: collector
        val request = Request.Builder()
            .url(url)
            .header("Host", collector.host)
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).execute().use { response ->
            check(response.isSuccessful) { "collector answered ${response.code}" }
        }
    }

    private companion object {
        val gson = Gson()
        const val PAYLOAD_SCHEMA = "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4"
        const val CONTEXTS_SCHEMA = "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1"
        const val UNSTRUCT_SCHEMA = "iglu:com.snowplowanalytics.snowplow/unstruct_event/jsonschema/1-0-0"
    }
}
