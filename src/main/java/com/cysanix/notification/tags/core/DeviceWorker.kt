/*
 * Registers the device with the tags backend from a background WorkManager job.
 * Scheduler.buildRequest stores the associated ids and tags as JSON strings, plus a sync flag, in
 * the request's input data. doWork reads them back and gathers the remaining values from
 * NotificationTags and the platform: auth token, app version, SDK level, session stats, language,
 * last session time and the best last known location. It then makes a single registerDevice call.
 * A throw from that call asks WorkManager to retry, and once the run attempt count exceeds 3 the
 * job fails without calling it.
 */
package com.cysanix.notification.tags.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.gson.reflect.TypeToken
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import kotlinx.coroutines.withContext
import app.util2.DispatcherProvider
import java.util.Locale

class DeviceWorker(appContext: Context, workerParameters: WorkerParameters) : CoroutineWorker(appContext, workerParameters) {

    private val context: Context
    private val cache: DispatcherProvider = DispatcherProvider()

    /**
     * The whole body runs on the provider's io() dispatcher, and the if/else value becomes the
     * worker result.
     */
    override suspend fun doWork(): ListenableWorker.Result = withContext(cache.io()) {
        // The run attempt count starts at 0, so runs numbered 0 to 3 call the API and the fifth
        // run (count 4) fails at once.
        val retryCount = this@DeviceWorker.getRunAttemptCount()
        // Give up after repeated failed attempts
        if (retryCount > 3) {
            ListenableWorker.Result.failure()
        } else {
            // runCatching turns any throw into a null token, including the
            // IllegalArgumentException from getConfig when configure has not run.
            val token = kotlin.runCatching { NotificationTags.getConfigProvider().invoke() }.getOrNull()

            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val appVersion = pInfo.versionName

            val osVersion = Build.VERSION.SDK_INT.toString()

            val sessionHelper = NotificationTags.getSessionHelper()
            val sessionCount = sessionHelper.sessionCount
            val sessionDuration = sessionHelper.sessionDuration

            // Uppercasing with Locale.ROOT keeps the result independent of the device locale's
            // casing rules, e.g. "en" becomes "EN".
            val locale = Locale.getDefault().getLanguage().uppercase(Locale.ROOT)

            // The time is converted to UTC and written with milliseconds and a literal Z, so
            // 10:15:30.5 at +02:00 becomes 08:15:30.500Z; it is null when there is no last
            // session.
            val date = sessionHelper.lastSession?.withZoneSameInstant(java.time.ZoneId.of("UTC"))?.format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))

            var longitude: Double? = null
            var latitude: Double? = null

            // Either permission is enough; with neither, longitude and latitude are sent as null.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                val locationManager = applicationContext.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
                // Pick the most accurate last known location across all providers
                var bestLocation: Location? = null
                // Passing false lists disabled providers too, and only their cached fixes are
                // read, so no new location request is made.
                for (provider in locationManager.getProviders(false)) {
                    val passiveLocation = locationManager.getLastKnownLocation(provider)

                    // A fix is kept only if it is non-null and has a strictly smaller accuracy
                    // radius than the current best, e.g. 20 m then 50 m keeps 20 m, and on a tie
                    // the earlier provider wins.
                    if ((passiveLocation == null) || (bestLocation != null && !(passiveLocation.accuracy < bestLocation.accuracy))) {
                        continue
                    }

                    bestLocation = passiveLocation
                }

                longitude = bestLocation?.longitude
                latitude = bestLocation?.latitude
            }

            // A missing key (requireNotNull) or a parse error gives null; a null list stored by
            // buildRequest as JSON "null" also ends up null.
            val associatedIds = kotlin.runCatching { createGson().fromJson(requireNotNull(inputData.getString(DeviceWorker.Scheduler.KEY_ASSOCIATED_IDS)), object : TypeToken<List<AssociatedId>>() {}.type) as List<AssociatedId> }.getOrNull()
            val tags = kotlin.runCatching { createGson().fromJson(requireNotNull(inputData.getString(DeviceWorker.Scheduler.KEY_TAGS)), object : TypeToken<List<DeviceTag>>() {}.type) as List<DeviceTag> }.getOrNull()
            // This defaults to false when the key is absent.
            val syncData = inputData.getBoolean(DeviceWorker.Scheduler.KEY_SYNC_DATA, false)

            try {
                // Any Throwable, not only network errors, yields retry, which reruns the job with
                // the backoff set in buildRequest and raises the attempt count checked above.
                NotificationTags.getApi().registerDevice(
                    token = token,
                    appVersion = appVersion,
                    osVersion = osVersion,
                    launchCount = sessionCount,
                    secondsInApp = sessionDuration,
                    locale = locale,
                    longitude = longitude,
                    latitude = latitude,
                    lastActiveAt = date,
                    associatedIds = associatedIds,
                    tags = tags,
                    syncData = syncData,
                )
                ListenableWorker.Result.success()
            } catch (t: Throwable) {
                ListenableWorker.Result.retry()
            }
        }
    }

    companion object Scheduler {

        /**
         * These keys are written by buildRequest and read by doWork, so both sides must use the
         * same names.
         */
        private const val KEY_ASSOCIATED_IDS = "KEY_ASSOCIATED_IDS"
        private const val KEY_TAGS = "KEY_TAGS"
        private const val KEY_SYNC_DATA = "KEY_SYNC_DATA"

        private fun createGson(): Gson {
            return Gson()
        }

        /**
         * seconds is the initial exponential backoff delay for retries, 5 by default.
         */
        fun buildRequest(
            associatedIds: List<AssociatedId>?,
            tags: List<DeviceTag>?,
            syncData: Boolean,
            seconds: Long = 5,
        ): OneTimeWorkRequest {

            // Null lists are serialized as the JSON text "null", so the keys are always present.
            val inputData = workDataOf(
                Pair(KEY_ASSOCIATED_IDS, createGson().toJson(associatedIds)),
                Pair(KEY_TAGS, createGson().toJson(tags)),
                Pair(KEY_SYNC_DATA, syncData),
            )

            // The job waits for a connected network before it runs.
            return OneTimeWorkRequest.Builder(DeviceWorker::class.java)
                .setInputData(inputData)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, seconds, java.util.concurrent.TimeUnit.SECONDS)
                .build()
        }
    }

    /**
     * The property is declared without a value, so this block must assign it before doWork uses it
     * for package and permission lookups.
     */
    init {
        this.context = appContext
    }
}
