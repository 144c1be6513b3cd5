package com.cysanix.video2.dice.doris

import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.RecyclerView
import app.bridge.CmsListRepository
import app.bridge.ContentBlockRepository
import app.bridge.ContentStandIn
import app.core.ScreenHost
import app.image.PicassoLoader
import app.image2.ImageLoader
import app.image2.ImageLoaderProvider
import app.torrotra.FormsConfig
import bridge.Bridge
import com.alletec.doris.ui.ExoDorisPlayerView
import com.cysanix.rugby.rfl.R
import com.cysanix.rugby.rfl.ui.video.VideosFragment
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
    fun aDiceVideoOpenedFromTheVideosScreenPlaysItsStreamWithTheControlsAndAnUnknownOneClosesThePlayer() {
        ContentStandIn.start()
        // the player's services are built on the shared client as it is now: the stand-in's
        SharedStandIn.pointClient()
        // the app gets Picasso's context from its content provider, which Robolectric doesn't start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        ImageLoader.init(object : ImageLoaderProvider { override fun create() = PicassoLoader })
        // the screen's campaign block is drawn by the forms components the app configures at start
        FormsConfig.configure(stage = false, formsId = null, userFacingAppName = "RFL", appKey = null, components = emptyList())
        val dispatchers = ContentStandIn.dispatchers
        // signed in, so the members' Dice video is not locked
        ContentStandIn.token = ContentStandIn.USER_TOKEN
        val videos = try {
            val host = ScreenHost.show(VideosFragment(), viewModelFactory {
                initializer {
                    VideosViewModel(
                        ContentBlockRepository(Bridge.repository, dispatchers), CmsListRepository(Bridge.repository, dispatchers),
                        ContentStandIn.CLIENT_ID, dispatchers
                    )
                }
            })
            val list = host.findViewById<RecyclerView>(R.id.content_list)
            ScreenHost.waitUntil { ScreenHost.views(list).any { (it as? TextView)?.text == DICE_TITLE } }
            // the row of the Dice video is clicked, and the screen asks its navigator for that video
            ScreenHost.views(list).first { (it as? TextView)?.text == DICE_TITLE }.let { title ->
                generateSequence(title) { it.parent as? View }.first { it.parent === list }.performClick()
            }
            host
        } finally {
            ContentStandIn.token = null
        }
        assertEquals(listOf("navigateToVideo(dice-1001,DICE)"), videos.navigatorCalls)

        // the navigator (the main activity's) opens a Dice video through DiceDoris.launch
        val player = open(videos, "dice-1001")
        val view = player.findViewById<ExoDorisPlayerView>(R.id.dicePlayerView)
        ScreenHost.waitUntil { view.player != null }
        assertEquals(
            "https://dve-streams.dice.example/hls/dice-1001/master.m3u8",
            view.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()
        )
        assertTrue(view.isControllerVisible)
        assertEquals(DICE_TITLE, view.findViewById<TextView>(R.id.title).text)

        val unknown = open(videos, "dice-0")
        ScreenHost.waitUntil { unknown.isFinishing }
        assertEquals(unknown.getString(R.string.dice_video_error), ShadowToast.getTextOfLatestToast())
    }

    /** Launches the player as the app does for a Dice video, from the host activity. */
    private fun open(host: ScreenHost, videoId: String): DiceDorisPlayerActivity {
        DiceDoris.launch(host, videoId)
        return Robolectric.buildActivity(DiceDorisPlayerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private companion object {
        const val DICE_TITLE = "Full match replay: Northbridge v Eastvale"
    }
}
