package prizes.domain

import io.reactivex.Single

/** Where the prizes come from, and whether they are shown at all. */
interface PrizesSource {
    fun isAvailable(): Boolean

    fun fetchPrizes(): Single<Prizes>
}
