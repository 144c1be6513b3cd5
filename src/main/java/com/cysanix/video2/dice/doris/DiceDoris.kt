package com.cysanix.video2.dice.doris

import android.content.Context
import app.util2.DispatcherProvider
import com.cysanix.rugby.rfl.R
import com.cysanix.video2.dice.doris.data.DiceDorisMiddlewareService
import com.cysanix.video2.dice.doris.data.DiceDorisRepository
import com.cysanix.video2.dice.doris.data.DiceVideoService
import network.client.NetworkClientHolder
import retrofit2.Retrofit
import video.VideoRepository

/**
 * The Dice video player: launch opens the player screen for a Dice video id. The screen gets the
 * stream through the repository (a token from the middleware, then the video from the Dice video
 * service) and plays it in ExoDorisPlayerView.
 */
object DiceDoris {

    const val EXTRA_VIDEO_ID = "dice_video_id"

    private var repository: VideoRepository? = null

    fun launch(context: Context, videoId: String) {
        context.startActivity(DiceDorisPlayerActivity.createIntent(context, videoId))
    }

    /** Built once, on the shared network client, with the base URLs the app's resources hold. */
    @Synchronized
    fun repository(context: Context): VideoRepository = repository ?: DiceDorisRepository(
        service(context.getString(R.string.dice_middleware_base_url), DiceDorisMiddlewareService::class.java),
        service(context.getString(R.string.dice_video_base_url), DiceVideoService::class.java),
        DispatcherProvider()
    ).also { repository = it }

    private fun <T> service(baseUrl: String, type: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(NetworkClientHolder.okHttpClient())
        .addConverterFactory(NetworkClientHolder.converterFactory())
        .build()
        .create(type)
}
