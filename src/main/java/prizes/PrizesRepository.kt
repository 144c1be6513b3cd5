/*
 * Reports whether prizes are offered and fetches them from the service for the configured client
 * id.
 */
package prizes

import app.bridge.util.CountryChecker
import io.reactivex.Single
import com.cysanix.fs.settings.data.prizes.network.PrizesService
import prizes.domain.Prizes
import prizes.domain.PrizesSource

class PrizesRepository(
    private val prizesService: PrizesService,
    private val enabled: Boolean,
    private val requiresLocation: Boolean,
    private val locationChecker: CountryChecker,
    private val clientId: String,
) : PrizesSource {

    /**
     * Short-circuits, so the location checker is only called when both flags are true. For
     * example, enabled=true and requiresLocation=false gives true without any location check.
     */
    override fun isAvailable(): Boolean =
        enabled && (!requiresLocation || locationChecker.isInUkOrIreland())

    // ApiPrizes already is a Prizes; the mapping only widens the type
    override fun fetchPrizes(): Single<Prizes> =
        prizesService.getPrizes(clientId).map { it }
}
