/*
 * Looks up a video in two network steps, both run on the IO dispatcher: it first gets a token for
 * the client, then sends the video request with that token and its timestamp.
 */
package com.cysanix.video2.dice.doris.data

import app.util2.DispatcherProvider
import video.VideoRepository
import kotlinx.coroutines.withContext

public class DiceDorisRepository(
    private val middlewareService: DiceDorisMiddlewareService,
    private val videoService: DiceVideoService,
    private val coroutineDispatchers: DispatcherProvider
) : VideoRepository {

    override suspend fun getVideoInfo(
        videoId: String,
        clientId: String,
        customerId: String
    ): ApiDiceVideo = withContext(coroutineDispatchers.io()) {

        // The video call needs this token and timestamp, so the two calls must run in this order.
        val diceToken = middlewareService.getDiceToken(clientId).data

        videoService.getVideoInfo(
            videoId,
            customerId,
            diceToken.token,
            diceToken.timestamp
        )
    }
}
