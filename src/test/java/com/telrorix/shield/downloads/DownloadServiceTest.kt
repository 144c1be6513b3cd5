/*
 * Sends an add-download intent to the app's DownloadService, built with ExoPlayer's static helper
 * and started through Robolectric. It then polls the download index of DownloadCore's manager
 * until the request appears, and checks that the stored request keeps the same URI.
 */
package com.telrorix.shield.downloads

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.core.ScreenHost
import com.google.android.exoplayer2.offline.DownloadRequest
import downloadcore.DownloadCore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadServiceTest {

    @Test
    fun aDownloadSentToTheServiceIsStartedByTheAppsDownloadManager() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val uri = Uri.parse("https://dve-streams.dice.example/mp4/dice-1001.mp4")
        // The name is fully qualified because this package's own DownloadService is the target
        // class. The final false asks for a start that is not in the foreground.
        val intent = com.google.android.exoplayer2.offline.DownloadService.buildAddDownloadIntent(
            context, DownloadService::class.java, DownloadRequest.Builder("dice-1001", uri).build(), false
        )
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)

        val manager = DownloadCore.getInstance(context).downloadManager
        // The index is written asynchronously, so the test polls until "dice-1001" shows up.
        ScreenHost.waitUntil { manager.downloadIndex.getDownload("dice-1001") != null }
        assertEquals(uri, manager.downloadIndex.getDownload("dice-1001")!!.request.uri)
    }
}
