package video

/**
 * A playable video as a video provider describes it: its name, its HLS stream and its thumbnail.
 */
interface VideoSource {
    val name: String
    val hlsUrl: String
    val thumbnailUrl: String?
}
