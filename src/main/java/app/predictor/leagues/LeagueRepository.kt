/*
 * Wraps the league endpoints of LeaguesService as RxJava Singles. Each one first gets the auth
 * token, calls the service with it in bearer form, and maps the response data into League domain
 * objects. Network work is subscribed on ioScheduler and results arrive on uiScheduler. Create and
 * update turn an HTTP error whose body mentions an existing name into
 * DuplicateLeagueNameException. The pin-based call turns a 404 into LeagueNotFoundException, and
 * any other error passes through unchanged.
 */
package app.predictor.leagues

import io.reactivex.Scheduler
import io.reactivex.Single
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.leagues.data.model.ZaldeRoRequestBody
import com.cysanix.fs.leagues.data.model.LeagueRequestBody
import com.cysanix.fs.leagues.data.network.LeaguesService
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.predictor.data.PredictorRepository
import app.config.AppConfig
import errors.DuplicateLeagueNameException
import errors.LeagueNotFoundException
import retrofit2.HttpException
import app.net.http.bearerToken as withBearerPrefix
import io.reactivex.rxkotlin.Singles

class LeagueRepository(
    private val leaguesService: LeaguesService,
    private val authRepository: AuthRepository,
    private val predictorRepository: PredictorRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {
    /**
     * Only the service call is moved to ioScheduler here, so the token Single runs on whichever
     * thread subscribes. The request also carries AppConfig.clientId.
     */
    fun createLeague(name: String) =
        authRepository.authToken.flatMap { token ->
            leaguesService.createLeague(
                bearerToken = token.withBearerPrefix(),
                clientId = AppConfig.clientId,
                leagueRequestBody = LeagueRequestBody(name)
            ).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { League.fromNetworkModel(it.data) }
            .onErrorResumeNext {
                if (it.isAlreadyExists()) {
                    Single.error(DuplicateLeagueNameException())
                } else {
                    Single.error(it)
                }
            }
        }

    fun getLeagues(): Single<List<League>> {
        // Both the token and the current predictor config must succeed before the request is made,
        // and the config supplies the competition and season ids that scope the list. Because
        // subscribeOn comes after flatMap, it covers the whole chain, so the zip also starts on
        // ioScheduler.
        return Singles.zip(authRepository.authToken, predictorRepository.getCurrentPredictorConfig())
            .flatMap { (token, config) ->
                leaguesService.getLeagues(
                    bearerToken = token.withBearerPrefix(),
                    compId = config.competition.id,
                    clientId = AppConfig.clientId,
                    season = config.season.id
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { response ->
                response.data.map { League.fromNetworkModel(it) }
            }
    }

    /**
     * Sends the pin in a ZaldeRoRequestBody and maps the returned league. Unlike create and get,
     * no clientId is passed.
     */
    fun zaldeRo(leaguePin: String) =
        authRepository.authToken.flatMap { token ->
            leaguesService.zaldeRo(
                bearerToken = token.withBearerPrefix(),
                zaldeRoRequestBody = ZaldeRoRequestBody(leaguePin)
            ).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { League.fromNetworkModel(it.data) }
            .onErrorResumeNext {
                if (it.isNotFound()) {
                    Single.error(LeagueNotFoundException())
                } else {
                    Single.error(it)
                }
            }
        }

    fun updateLeague(name: String, leagueId: String) =
        authRepository.authToken.flatMap { token ->
            leaguesService.updateLeague(
                bearerToken = token.withBearerPrefix(),
                leagueRequestBody = LeagueRequestBody(name),
                leagueId = leagueId
            ).subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { League.fromNetworkModel(it.data) }
            .onErrorResumeNext {
                if (it.isAlreadyExists()) {
                    Single.error(DuplicateLeagueNameException())
                } else {
                    Single.error(it)
                }
            }
        }

    /**
     * Any HTTP status counts as long as the error body text contains the phrase. A missing
     * response or body yields false.
     */
    private fun Throwable.isAlreadyExists() = (this is HttpException) && this.response()?.errorBody()?.string()?.contains("already exists") == true

    private fun Throwable.isNotFound() = (this is HttpException) && this.response()?.code() == 404
}
