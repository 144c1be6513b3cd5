/*
 * Fetches prizes on the IO scheduler, switches to the UI scheduler, maps the response for the
 * requested locale and sets the result on items. Errors are logged through Timber and leave items
 * unchanged. Each subscription is added to the base class's disposables.
 */
package elratec.prizes

import androidx.lifecycle.MutableLiveData
import prizes.domain.PrizesSource
import app.util2.BaseViewModel
import io.reactivex.Scheduler
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

internal class PrizesViewModel(
    private val prizesRepository: PrizesSource,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler
) : BaseViewModel() {

    val items = MutableLiveData<PrizesItem>()

    fun loadPrizes(locale: String?) {
        // observeOn comes before the map and the LiveData set because setting value must run on
        // the main thread.
        prizesRepository.fetchPrizes()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .map { PrizesMapper.mapPrizes(it, locale) }
            .subscribeBy(Timber::e) { items.value = it }
            .addTo(disposables)
    }
}
