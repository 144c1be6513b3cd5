package prizes.domain

/**
 * The prizes artwork of a client: the app's images, the first being the default, and an image per
 * locale where one is localised.
 */
interface Prizes {
    val app: List<String>
    val localisation: Map<String, String>?
}
