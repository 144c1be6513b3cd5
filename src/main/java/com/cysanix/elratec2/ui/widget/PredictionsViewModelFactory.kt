/*
 * Lets ViewModelProvider build PredictionsViewModel by passing in eight stored dependencies: five
 * repositories, a country checker, and io and ui schedulers.
 */
package com.cysanix.elratec2.ui.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.betting2.OddsRepository
import app.bridge.util.CountryChecker
import app.profile3.ElraTecProfileRepository
import io.reactivex.Scheduler
import com.cysanix.elratec2.data.elratec.ElraTecRepository
import com.cysanix.elratec2.data.sponsor.SponsorRepository
import com.cysanix.fs.auth.data.AuthRepository

class PredictionsViewModelFactory(
		private val elraTecRepository: ElraTecRepository,
		private val authRepository: AuthRepository,
		private val profileRepository: ElraTecProfileRepository,
		private val sponsorRepository: SponsorRepository,
		private val bettingRepository: OddsRepository,
		private val locationChecker: CountryChecker,
		private val ioScheduler: Scheduler,
		private val uiScheduler: Scheduler
) : ViewModelProvider.Factory {

	/**
	 * modelClass is ignored: each call passes the stored dependencies, in constructor order, to a
	 * new PredictionsViewModel. The cast to T is unchecked, so callers must ask for
	 * PredictionsViewModel.
	 */
	override fun <T : ViewModel> create(modelClass: Class<T>): T =
			PredictionsViewModel(elraTecRepository,
			authRepository,
			profileRepository,
			sponsorRepository,
			bettingRepository,
			locationChecker,
			ioScheduler,
			uiScheduler) as T

}
