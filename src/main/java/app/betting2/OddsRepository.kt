/*
 * Fetches betting odds for a list of markets and decides whether odds may be shown to the user.
 * Odds are shown only when the feature flag is on, the stored over-18 consent is set and the
 * location check passes. When odds verification is enabled, an authenticated server check must
 * also agree. For that check, an auth token is fetched, given a bearer prefix, sent to the verify
 * service, and the response is reduced to a boolean.
 */
package app.betting2

import app.betting.BettingModule
import app.betting.prefs.BettingPreferences
import app.bridge.util.CountryChecker
import app.net.http.AuthHeaders as TokenUtils
import betting.odds.OddsSelection
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.betting.data.network.BettingService
import com.cysanix.fs.betting.data.network.VerifyOddsService
import com.cysanix.fs.betting.data.network.model.OddsResponse
import com.cysanix.fs.betting.data.network.model.VerifyOddsResponse

class OddsRepository(
    private val authRepository: AuthRepository,
    private val bettingService: BettingService,
    private val verifyOddsService: VerifyOddsService,
    private val bettingStorage: BettingPreferences,
    private val locationChecker: CountryChecker,
    private val featureEnabled: Boolean,
    private val oddsVerificationEnabled: Boolean
) {
    /**
     * Seeded with the current eligibility, so building the repository already reads storage and
     * the location check; setBettingEnabled pushes a recomputed value.
     */
    private val oddsSubject = BehaviorSubject.createDefault<Boolean>(computeCanShowOdds())

    val storageState: String?
        get() = bettingStorage.getBettingToken()

    fun getOddsForMarkets(marketIds: List<String>): Single<Map<String, List<OddsSelection>?>> {
        // For example, ["a", "b"] becomes "a,b", and an empty list yields an empty string.
        val marketIdsString = marketIds.joinToString(",")

        // Errors are logged through doOnError but still reach the subscriber.
        return bettingService
            .getOdds(marketIdsString, BettingModule.bettingClient.code)
            .map { oddsResponse ->
                OddsResponseMapper.mapToOutcomes(oddsResponse)
            }
            .doOnError { error ->
                OddsErrorLogger.logError(error)
            }
    }

    fun setBettingEnabled(enabled: Boolean) {
        // This writes the same stored flag that isBettingEnabled reads, so the recomputation on
        // the next line sees the new value.
        bettingStorage.setOver18(enabled)
        oddsSubject.onNext(computeCanShowOdds())
    }

    fun observeOddsAvailable(): Single<Boolean> {
        return if (oddsVerificationEnabled) {
            // Both the server verdict and local eligibility must hold; if the token or verify call
            // fails, the Single errors instead of emitting false.
            verifyOddsWithAuth().map { oddsVerified ->
                oddsVerified && computeCanShowOdds()
            }
        } else {
            // Without verification, eligibility is evaluated once, when this method is called, not
            // when the Single is subscribed.
            Single.just(computeCanShowOdds())
        }
    }

    fun isBettingEnabled(): Boolean {
        return bettingStorage.isOver18()
    }

    private fun computeCanShowOdds(): Boolean {
        // For example, the feature on and consent given but a location outside the allowed region
        // gives false.
        return featureEnabled && isBettingEnabled() && locationChecker.isInUkOrIreland()
    }

    private fun verifyOddsWithAuth(): Single<Boolean> {
        return authRepository
            .getAuthToken()
            .flatMap { authToken ->
                val bearerToken = TokenUtils.withBearerPrefix(authToken)

                // Inside flatMap, verification starts only after a token arrives, and a token
                // error skips the call entirely.
                verifyOddsService.verifyOdds(bearerToken)
            }
            .map { verifyOddsResponse ->
                ShowOddsMapper.toShowOdds(verifyOddsResponse)
            }
    }

    private object OddsResponseMapper {
        fun mapToOutcomes(oddsResponse: OddsResponse): Map<String, List<OddsSelection>?> {
            // Market keys are kept; a null market or null outcomes yields a null list rather than
            // an empty one.
            return oddsResponse.data.mapValues { (_, market) ->
                market?.outcomes?.map { outcome ->
                    OddsSelection.fromNetwork(outcome)
                }
            }
        }
    }

    private object ShowOddsMapper {
        fun toShowOdds(it: VerifyOddsResponse): Boolean {
            return it.data.showOdds
        }
    }

    private object OddsErrorLogger {
        fun logError(e: Throwable) {
            Timber.e(e)
        }
    }
}
