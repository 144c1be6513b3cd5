package video

/**
 * Looks up the stream of a video by its id, for the app's client and the provider's customer.
 */
interface VideoRepository {
    suspend fun getVideoInfo(videoId: String, clientId: String, customerId: String): VideoSource
}
