/*
 * Player screen that takes a video id from its intent and fetches the stream info through the
 * shared video repository on the lifecycle scope; only then does it build and start an ExoPlayer
 * on the layout's player view. A failed lookup, other than a cancellation, shows a toast and
 * finishes the screen. onDestroy detaches and releases whatever player was made.
 */
package com.cysanix.video2.dice.doris

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alletec.doris.ui.ExoDorisPlayerView
import com.cysanix.rugby.rfl.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import drm.DrmSessionProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import video.VideoSource

/**
 * The Dice player screen: looks the video up, then plays its HLS stream with the player view's
 * controls, seeking by the view's steps. A failed look-up says so and closes the screen.
 */
class DiceDorisPlayerActivity : AppCompatActivity() {

    /**
     * Null until play runs, and again after onDestroy; it stays null if the screen closes before
     * the lookup returns.
     */
    private var player: ExoPlayer? = null
    private lateinit var playerView: ExoDorisPlayerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dice_doris_player)
        playerView = findViewById(R.id.dicePlayerView)
        // orEmpty turns a missing extra into an empty id instead of null.
        val videoId = intent.getStringExtra(DiceDoris.EXTRA_VIDEO_ID).orEmpty()
        lifecycleScope.launch {
            val video = runCatching {
                DiceDoris.repository(this@DiceDorisPlayerActivity).getVideoInfo(
                    videoId, getString(R.string.bridgeClientId), getString(R.string.dice_customer_id)
                )
            }.getOrElse {
                // runCatching also catches the CancellationException thrown when the lifecycle
                // scope is cancelled. Rethrowing it means leaving the screen stops the coroutine
                // without showing the error toast.
                if (it is CancellationException) throw it
                Toast.makeText(this@DiceDorisPlayerActivity, R.string.dice_video_error, Toast.LENGTH_LONG).show()
                finish()
                return@launch
            }
            play(video)
        }
    }

    private fun play(video: VideoSource) {
        // The seek steps are taken from the view, so the player's forward and back jumps match the
        // view's controls; the media source factory gets a DRM session provider.
        val player = ExoPlayer.Builder(this)
            .setMediaSourceFactory(DefaultMediaSourceFactory(this).setDrmSessionManagerProvider(DrmSessionProvider(this)))
            .setSeekForwardIncrementMs(playerView.fastForwardIncrementMs)
            .setSeekBackIncrementMs(playerView.rewindIncrementMs)
            .build()
        this.player = player
        playerView.setPlayer(player)
        playerView.setTitle(video.name)
        player.setMediaItem(MediaItem.fromUri(video.hlsUrl))
        player.prepare()
        player.playWhenReady = true
        playerView.showController()
    }

    override fun onDestroy() {
        super.onDestroy()
        playerView.setPlayer(null)
        // Release comes after the view is detached; if the screen closes before play has run,
        // player is still null and nothing is released.
        player?.release()
        player = null
    }

    companion object {
        fun createIntent(context: Context, videoId: String): Intent =
            Intent(context, DiceDorisPlayerActivity::class.java).putExtra(DiceDoris.EXTRA_VIDEO_ID, videoId)
    }
}
