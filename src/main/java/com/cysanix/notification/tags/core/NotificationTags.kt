/*
 * Acts as the entry point for the tags library: configure stores the config, creates the session
 * tracker and enqueues a DeviceWorker registration. Dependencies holds the config and lazily
 * builds, on first use, the shared preferences, database, device id, HTTP client, Retrofit service
 * and repository, naming the files after clientId. configure must run before any getter. Before
 * that, getConfig throws and sessionHelper is uninitialized. Every lazy value keeps what it first
 * built.
 */
package com.cysanix.notification.tags.core

import android.content.Context
import android.content.SharedPreferences
import androidx.work.WorkManager
import com.cysanix.notification.tags.core.data.TagsDatabase
import com.cysanix.notification.tags.core.data.TagsService
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import logging.Logger
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import app.notifications.tags.CredentialsInterceptor
import app.notifications.tags.NotificationTagsConfig
import app.notifications.tags.SessionTracker
import app.tags.store.NotificationTagsRepository
import app.tags.store.TagRepository
import app.tags.TagsWriter
import app.util2.DeviceIdStore

object NotificationTags {

    fun getConfigProvider() = Dependencies.getConfig().authTokenHandler

    fun getApi(): TagsWriter = Dependencies.getApi()

    fun getSessionHelper() = Dependencies.sessionHelper

    fun getDeviceRegistry() = Dependencies.getDeviceRegistry()

    /**
     * configure defaults syncData to true, while calling scheduleWork directly defaults it to
     * false.
     */
    fun configure(config: NotificationTagsConfig, associatedIds: List<AssociatedId>? = null, tags: List<DeviceTag>? = null, syncData: Boolean = true) {
        Dependencies.initialize(config)
        scheduleWork(associatedIds, tags, syncData)
    }

    fun scheduleWork(
        associatedIds: List<AssociatedId>? = null,
        tags: List<DeviceTag>? = null,
        syncData: Boolean = false,
    ) {
        // Each call enqueues a new independent one-time request, so repeated calls queue repeated
        // registrations.
        WorkManager.getInstance(Dependencies.getConfig().application).enqueue(DeviceWorker.Scheduler.buildRequest(associatedIds, tags, syncData))
    }

    private object Dependencies {

        private var config: NotificationTagsConfig? = null
        /**
         * A throw here is not cached by lazy, so access retries after configure; once read, the
         * first config is kept even if initialize runs again.
         */
        private val configLazy by lazy {
            this.config ?: throw IllegalArgumentException(
                "ICNotificationTagsCore must be initialized")
        }

        fun getConfig(): NotificationTagsConfig {
            return this.configLazy
        }

        fun getApi(): NotificationTagsRepository {
            return this.repositoryLazy
        }

        fun getDeviceStore(): CredentialsInterceptor {
            return this.storeLazy
        }

        fun getLoggingInterceptor(): HttpLoggingInterceptor {
            return this.loggingInterceptor
        }

        fun getDeviceRegistry(): TagRepository {
            return this.registryLazy
        }

        /**
         * This is set only by initialize, and reading it earlier throws.
         */
        lateinit var sessionHelper: SessionTracker

        /**
         * Appending clientId gives each client its own preferences file; the database name follows
         * the same scheme.
         */
        private val preferencesLazy: SharedPreferences by lazy {
            getConfig().application.getSharedPreferences("ICNotificationTagsCorePreferences" + getConfig().clientId, Context.MODE_PRIVATE)
        }

        private val databaseLazy: TagsDatabase by lazy {
            TagsDatabase.buildDatabase(getConfig().application, "ICNotificationTagsCoreDatabase" + getConfig().clientId)
        }

        private val deviceIdLazy: String by lazy {
            DeviceIdStore.getDeviceId(getConfig().application.filesDir)
        }

        /**
         * Unlike the other members this is built eagerly, and it sends full request and response
         * bodies to Logger.d.
         */
        private val loggingInterceptor: HttpLoggingInterceptor =
            HttpLoggingInterceptor { message -> Logger.d(message) }
                .setLevel(HttpLoggingInterceptor.Level.BODY)

        private val storeLazy: CredentialsInterceptor by lazy {
            CredentialsInterceptor(getConfig().credentials)
        }

        /**
         * The registry wraps the same cached repository that getApi returns.
         */
        private val registryLazy:TagRepository by lazy {
            TagRepository(getApi())
        }

        private val repositoryLazy: NotificationTagsRepository by lazy {
            val networkClient = NetworkClientHolder

            // Extend the shared client with the logging and credentials interceptors
            val interceptors = listOf<Interceptor>(getLoggingInterceptor(), getDeviceStore())
            // The list always holds two interceptors, so this branch builds the client; newBuilder
            // copies the shared client's settings.
            val client = if (interceptors.isNotEmpty()) {
                val builder = networkClient.getDefaultClient().newBuilder()
                for (interceptor in interceptors) {
                    // Application interceptors run in the order added, so logging runs before the
                    // credentials interceptor.
                    builder.addInterceptor(interceptor)
                }
                builder.build()
            } else {
                networkClient.getDefaultClient()
            }

            val converterFactory = GsonConverterFactory.create() ?: networkClient.getConverterFactory()

            // Retrofit requires the configured baseUrl to be a valid HTTP URL, or build throws.
            val retrofit = Retrofit.Builder()
                .baseUrl(getConfig().baseUrl)
                .client(client)
                .addConverterFactory(converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

            NotificationTagsRepository(
                preferencesLazy,
                retrofit.create(TagsService::class.java),
                databaseLazy.tagDao(),
                getConfig().clientId,
                deviceIdLazy,
            )
        }

        fun initialize(config: NotificationTagsConfig) {
            // config must be set before preferencesLazy is touched on the next line, because the
            // preferences name reads getConfig.
            this.config = config

            this.sessionHelper = SessionTracker(preferencesLazy)
        }
    }
}
