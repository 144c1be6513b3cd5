/*
 * Loads the sponsors and polls shown on a manual MOTM screen and publishes them through LiveData.
 * Each repository call runs on the io scheduler, and its result is delivered on the ui scheduler.
 * Polls are filtered to the MANUAL_MOTM type, and each successful poll load then requests answers,
 * so answers always follow polls. Posting an answer reloads polls, and that reloads answers.
 * Subscriptions from the three load methods are held in disposables and released in onCleared.
 */
package com.cysanix.elratec2.ui.motm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.support.Navigator
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import com.cysanix.elratec2.data.polls.Poll
import com.cysanix.elratec2.data.polls.PollAnswer
import com.cysanix.elratec2.data.polls.PollsRepository
import com.cysanix.elratec2.data.sponsor.SponsorModel
import com.cysanix.elratec2.data.sponsor.SponsorRepository
import logging.Logger

class ElraTecManualMotmViewModel(
    private val sponsorRepository: SponsorRepository,
    private val pollsRepository: PollsRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val navigator: Navigator
) : ViewModel() {

    val sponsorsReceived = MutableLiveData<SponsorModel>()
    val pollsReceived = MutableLiveData<List<Poll>>()
	val answersReceived = MutableLiveData<List<PollAnswer>>()
    /**
     * Emits Unit as a signal with no payload when loading polls, loading answers or posting an
     * answer fails; a sponsor failure is only logged.
     */
    val networkError = MutableLiveData<Unit>()

    private val disposables = CompositeDisposable()

    fun getSponsors() {
        disposables.add(sponsorRepository
            .getMotmSponsors()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                sponsorsReceived.value = it
            }, {
                Logger.d(it, "Error getting sponsors")
            }))
    }

    fun getPolls() {
        disposables.add(pollsRepository
            .getPolls()
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // Keeps only polls whose type equals "MANUAL_MOTM", so three polls with one such
                // type give a one-element list; answers are requested only after this value is
                // set.
                pollsReceived.value = it.data.filter { it.type == "MANUAL_MOTM" }
				getAnswers()
            }, {
                networkError.value = Unit
                Logger.error(it)
            }))
    }

    fun getAnswers() {
		disposables.add(pollsRepository
				.getAnswers()
				.subscribeOn(ioScheduler)
				.observeOn(uiScheduler)
				.subscribe({
					answersReceived.value = it.data
				}, {
					networkError.value = Unit
					Logger.error(it)
				}))
	}

    fun onOptionSelected(pollId: String, optionId: String) {
        pollsRepository.postAnswer(pollId, optionId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({
                // A successful post reloads the polls, and that reload fetches the answers again.
                getPolls()
            },{
                networkError.value = Unit
                Logger.error(it)
            })
    }

    fun onSponsorClicked(link: String) {
        navigator.openLink(link)
    }

    /**
     * Disposing first stops tracked loads from writing to LiveData once this view model is
     * cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

}
