/*
 * Declares what the ElraTec object graph hands out: four repositories that callers read directly,
 * and member-injection entry points for the screens. A screen calls the matching inject overload
 * before it reads any of its @Inject lateinit fields, as PredictorContainerFragment does with
 * ElraTec.elraTecComponent.inject(this) in onCreate.
 */
package com.cysanix.elratec2.di

import com.cysanix.elratec2.data.elratec.ElraTecRepository
import com.cysanix.elratec2.data.polls.PollsRepository
import com.cysanix.elratec2.data.pundits.PunditRepository
import com.cysanix.elratec2.ui.PredictorContainerFragment
import com.cysanix.elratec2.ui.authentication.ElraTecCreateAccount1Fragment
import com.cysanix.elratec2.ui.authentication.contactpreferences.ContactPreferencesFragment
import com.cysanix.elratec2.ui.confirmemail.ElraTecConfirmEmailActivity
import com.cysanix.elratec2.ui.contact.ElraTecContactPreferencesActivity
import com.cysanix.elratec2.ui.main.ElraTec1x2PredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecFirstTryScorerPredictorFragment
import com.cysanix.elratec2.ui.main.ElraTecFullTimePredictorFragment
import com.cysanix.elratec2.ui.motm.ElraTecManualMotmFragment
import com.cysanix.elratec2.ui.widget.PredictionsFragment
import com.cysanix.fs.auth.data.AuthRepository

interface ElraTecComponent {

    fun elraTecRepository(): ElraTecRepository

    fun authRepository(): AuthRepository

    fun pollsRepository(): PollsRepository

    fun punditRepository(): PunditRepository

    fun inject(overflowFragment: PredictorContainerFragment)

    fun inject(authenticationActivity: ElraTecConfirmEmailActivity)

    fun inject(contactPreferencesActivity: ElraTecContactPreferencesActivity)

    fun inject(createAccount1Fragment: ElraTecCreateAccount1Fragment)

    fun inject(contactPreferencesFragment: ContactPreferencesFragment)

    fun inject(fullTimePredictorFragment: ElraTecFullTimePredictorFragment)

    fun inject(first1x2PredictorFragment: ElraTec1x2PredictorFragment)

    fun inject(firstTryScorerPredictorFragment: ElraTecFirstTryScorerPredictorFragment)

    fun inject(manualMotmFragment: ElraTecManualMotmFragment)

    fun inject(predictionsFragment: PredictionsFragment)

}
