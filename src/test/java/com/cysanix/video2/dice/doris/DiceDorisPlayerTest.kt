package com.cysanix.video2.dice.doris

import android.app.Application
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bridge.CmsListRepository
import app.bridge.ContentBlockRepository
import app.bridge.ContentStandIn
import app.core.ScreenHost
import app.res.Strings
import app.resource.isSuccess
import bridge.Bridge
import com.alletec.doris.ui.ExoDorisPlayerView
import com.cysanix.rugby.rfl.R
import com.cysanix.rugby.rfl.entities.VideoProvider
import com.cysanix.rugby.rfl.ui.video.VideosViewModel
import com.squareup.picasso.PicassoProvider
import network.client.SharedStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DiceDorisPlayerTest {

    @Test
    fun aDiceVideoOfTheVideosListPlaysItsStreamWithTheControlsAndAnUnknownOneClosesThePlayer() {
        ContentStandIn.start()
        // the player's services are built on the shared client as it is now: the stand-in's
        SharedStandIn.pointClient()
        // the app gets Picasso's context from its content provider, which Robolectric doesn't start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val dispatchers = ContentStandIn.dispatchers
        val viewModel = VideosViewModel(
            ContentBlockRepository(Bridge.repository, dispatchers), CmsListRepository(Bridge.repository, dispatchers),
            ContentStandIn.CLIENT_ID, dispatchers
        )
        viewModel.loadFeed(ApplicationProvider.getApplicationContext<Application>().getString(Strings.videos_feed))
        ScreenHost.waitUntil { viewModel.viewState.value?.videosResource.isSuccess }
        val video = viewModel.viewState.value!!.videosResource!!.data!!.first { it.provider == VideoProvider.DICE }

        val player = open(video.id)
        val view = player.findViewById<ExoDorisPlayerView>(R.id.dicePlayerView)
        ScreenHost.waitUntil { view.player != null }
        assertEquals(
            "https://dve-streams.dice.example/hls/dice-1001/master.m3u8",
            view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        )
        assertTrue(view.isControllerVisible)
        assertEquals("Full match replay: Northbridge v Eastvale", view.findViewById<TextView>(R.id.title).text)

        val unknown = open("dice-0")
        ScreenHost.waitUntil { unknown.isFinishing }
        assertEquals(unknown.getString(R.string.dice_video_error), ShadowToast.getTextOfLatestToast())
    }

    /** Launches the player as the app does for a Dice video, from a host activity. */
    private fun open(videoId: String): DiceDorisPlayerActivity {
        val host = Robolectric.buildActivity(ScreenHost::class.java).setup().get()
        DiceDoris.launch(host, videoId)
        return Robolectric.buildActivity(DiceDorisPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }
}
