package app.predictor3

import app.net.http.AuthHeaders as TokenUtils
import com.cysanix.fs.auth.data.AuthRepository
import com.cysanix.fs.leaderboard.data.network.LeaderboardService
import com.cysanix.fs.leaderboard.domain.LeaderboardRankings
import com.cysanix.fs.predictor.data.PredictorRepository
import com.cysanix.fs.predictor.data.network.model.PredictorConfig
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

/**
 * Leaderboard repository.
 *
 * Fetches leaderboard rankings directly from [LeaderboardService].
 * Auth token and [PredictorConfig] are resolved from [AuthRepository] and
 * [PredictorRepository] respectively.
 *
 * The competition id is read from [PredictorConfig.getCompetition].
 *
 * All returned observables run on [ioScheduler] and deliver results on
 * [uiScheduler] so callers do not need to specify threading.
 */
class LeaderboardRepository(
    private val leaderboardService: LeaderboardService,
    private val predictorRepository: PredictorRepository,
    private val authRepository: AuthRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    /**
     * Fetch season-level leaderboard rankings.
     *
     * @param seasonId Season identifier.
     * @param page     Page number.
     * @param per      Results per page.
     */
    fun getSeasonRankings(
        seasonId: String,
        page: Int,
        per: Int
    ): Single<LeaderboardRankings> {
        // Token and predictor config are fetched together on every call. If either fails, the
        // Single fails and no leaderboard request is sent. subscribeOn applies to the whole
        // upstream, so both sources and the request run on ioScheduler. The map placed after
        // observeOn converts the response on uiScheduler. AppConfig.clientId is read per call and
        // throws if AppConfig.init has not run.
        return Singles.zip(authRepository.getAuthToken(), predictorRepository.getCurrentPredictorConfig())
            .flatMap { (token, config) ->
                leaderboardService.getSeasonLeaderboard(
                    TokenUtils.withBearerPrefix(token),
                    AppConfig.clientId,
                    seasonId,
                    config.competition.id,
                    page,
                    per
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { response ->
                LeaderboardRankings.fromNetworkModel(response.data)
            }
    }

    /**
     * Fetch round-level leaderboard rankings.
     *
     * @param seasonId Season identifier.
     * @param roundId  Round identifier.
     * @param page     Page number.
     * @param per      Results per page.
     */
    fun getRoundRankings(
        seasonId: String,
        roundId: String,
        page: Int,
        per: Int
    ): Single<LeaderboardRankings> {
        // Same pipeline as getSeasonRankings. roundId goes between the competition id and page, so
        // argument order must match getRoundLeaderboard.
        return Singles.zip(authRepository.getAuthToken(), predictorRepository.getCurrentPredictorConfig())
            .flatMap { (token, config) ->
                leaderboardService.getRoundLeaderboard(
                    TokenUtils.withBearerPrefix(token),
                    AppConfig.clientId,
                    seasonId,
                    config.competition.id,
                    roundId,
                    page,
                    per
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { response ->
                LeaderboardRankings.fromNetworkModel(response.data)
            }
    }

    /**
     * Fetch month-level leaderboard rankings.
     *
     * @param seasonId Season identifier.
     * @param monthId  Month identifier.
     * @param page     Page number.
     * @param per      Results per page.
     */
    fun getMonthRankings(
        seasonId: String,
        monthId: String,
        page: Int,
        per: Int
    ): Single<LeaderboardRankings> {
        // Same pipeline as getSeasonRankings. monthId goes between the competition id and page, so
        // argument order must match getMonthLeaderboard.
        return Singles.zip(authRepository.getAuthToken(), predictorRepository.getCurrentPredictorConfig())
            .flatMap { (token, config) ->
                leaderboardService.getMonthLeaderboard(
                    TokenUtils.withBearerPrefix(token),
                    AppConfig.clientId,
                    seasonId,
                    config.competition.id,
                    monthId,
                    page,
                    per
                )
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { response ->
                LeaderboardRankings.fromNetworkModel(response.data)
            }
    }
}
