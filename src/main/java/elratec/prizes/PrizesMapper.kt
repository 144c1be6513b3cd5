/*
 * Builds a PrizesItem from the first app URL and the URL stored under the given locale.
 */
package elratec.prizes

import prizes.domain.Prizes as PrizesResponse

object PrizesMapper {

    fun mapPrizes(prizes: PrizesResponse, locale: String?) = PrizesItem(
        prizes.app.firstOrNull(),
        prizes.localisation?.get(locale)
    )
}
