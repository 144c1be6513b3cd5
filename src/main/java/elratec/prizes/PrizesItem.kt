/*
 * Holds a default prize URL and a locale-specific one, either possibly null.
 */
package elratec.prizes

data class PrizesItem(
    val defaultPrizeUrl: String?,
    val localisedUrl: String?
)
