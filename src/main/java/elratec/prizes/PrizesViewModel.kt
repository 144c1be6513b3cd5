package elratec.prizes

import androidx.lifecycle.MutableLiveData
import prizes.domain.PrizesSource
import app.util2.BaseViewModel
import io.reactivex.Scheduler
import timber.log.Timber
import zn.a
import zn.f

/**
 * Schedulers are injected rather than fixed here, so the factory decides them.
 */
internal class PrizesViewModel(
    private val prizesRepository: PrizesSource,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : BaseViewModel() {

    /**
     * Receives one mapped PrizesItem per successful load; errors are only logged.
     */
    val items = MutableLiveData<PrizesItem>()

    fun loadPrizes(locale: String?) {
        prizesRepository.fetchPrizes()
            .s(ioScheduler)
            .o(uiScheduler)
            .n { PrizesMapper.mapPrizes(it, locale) }
            .f(Timber::e) { items.n(it) }
            .a(disposables)
    }
}
