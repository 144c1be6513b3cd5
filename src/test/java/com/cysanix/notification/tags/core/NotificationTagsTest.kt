/*
 * Runs the device-tag flow end to end against a local StubServer. The network client is pointed at
 * the server through a system property, and NotificationTags is configured. A DeviceWorker is then
 * built by hand from the request that DeviceWorker.buildRequest makes and run directly, after
 * which the registry's stored tags are read. A second registration with syncData = true checks
 * that a changed tag is sent and that the resulting list is stored. The property and the server
 * are cleared in finally, so later tests in the same JVM are not pointed at a stopped server.
 */
package com.cysanix.notification.tags.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.fixtures.alerts.AlertType
import app.fixtures.alerts.FeedTopic
import app.net.http.NetworkConverters
import app.notifications.tags.NotificationTagsConfig
import app.notifications.tags.NotificationTagsCredentials
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.RUGBY_ALERT_KICKOFF
import com.cysanix.notification.tags.core.data.models.RUGBY_ALERT_TRY
import com.cysanix.notification.tags.core.data.models.createAlertTag
import com.cysanix.notification.tags.core.data.models.createFixtureTag
import java.nio.file.Path
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.client.NetworkClientHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class NotificationTagsTest {

    @Test
    fun deviceTagsAreWrittenToTheTableAndSentByTheWorker() = runBlocking {
        // Port 0 lets the system pick a free port, and the server answers from the files under
        // stubs/data.
        val server = StubServer.start(0, Path.of("stubs/data"))
        // This is set before NetworkClientHolder.initialize, so the client built next sends its
        // requests to the server's URL.
        System.setProperty(NetworkClientHolder.STAND_IN_PROPERTY, server.url())
        try {
            val app = ApplicationProvider.getApplicationContext<Application>()
            NetworkClientHolder.initialize(app.cacheDir, emptyList(), NetworkConverters.getConverterFactory())
            // the test runs the worker itself: WorkManager takes the work configure schedules and runs none
            WorkManager.initialize(app, Configuration.Builder().setExecutor {}.setTaskExecutor {}.build())
            NotificationTags.configure(NotificationTagsConfig(app, false, "https://tags.sportsplatform.example/", "RFL",
                NotificationTagsCredentials("stand-in-key", "rfl"), { "Bearer stand-in-token-1" }))

            val tags = listOf(createAlertTag(RUGBY_ALERT_TRY), createFixtureTag("match-1", FeedTopic.RUGBY_OPTA))
            // The request's id and input data feed the WorkerParameters below, so the worker reads
            // the associated id, the tags and syncData = false from here.
            val request = DeviceWorker.buildRequest(listOf(AssociatedId("onesignalId", "os-1")), tags, syncData = false)
            val executor = Executors.newSingleThreadExecutor()
            // The progress and foreground updaters throw, so any attempt by doWork to report
            // progress or run in the foreground fails the test. Both executors are the same single
            // thread.
            val worker = DeviceWorker(app, WorkerParameters(request.id, request.workSpec.input, emptyList(),
                WorkerParameters.RuntimeExtras(), 0, 0, executor, WorkManagerTaskExecutor(executor),
                WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") }))
            assertEquals(ListenableWorker.Result.success(), worker.doWork())

            val registry = NotificationTags.getDeviceRegistry()
            val stored = registry.getTags().first()
            // Stored order follows the list given to the request. The fixture tag's name is the
            // match id with a prefix, and its type is read back as a Fixture alert.
            assertEquals(listOf(RUGBY_ALERT_TRY, "ru-opta-match-1"), stored.map { it.name })
            assertEquals(AlertType.Fixture("match-1"), stored[1].type)

            // a switched tag goes to the service, and a sync stores the service's tags
            registry.updateTags(listOf(createAlertTag(RUGBY_ALERT_KICKOFF, false)))
            // A second registration, this time syncing, sends the switched tag and stores the list
            // that comes back.
            NotificationTags.getApi().registerDevice(syncData = true)
            // The kickoff tag, switched off, follows the two stored earlier tags, and those two
            // keep the value true.
            assertEquals(listOf(RUGBY_ALERT_TRY to true, "ru-opta-match-1" to true, RUGBY_ALERT_KICKOFF to false),
                registry.getTags().first().map { it.name to it.value })
        } finally {
            System.clearProperty(NetworkClientHolder.STAND_IN_PROPERTY)
            server.stop()
        }
    }
}
