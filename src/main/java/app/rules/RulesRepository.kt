/*
 * Fetches the rules for the app's client id and decides whether they should be shown.
 */
package app.rules

import app.bridge.util.CountryChecker
import app.di2.AppServices
import com.cysanix.fs.settings.data.rules.network.RulesService
import com.cysanix.fs.settings.data.rules.network.model.RuleNetworkModel
import io.reactivex.Scheduler
import rule.Rule

class RulesRepository(
    private val rulesService: RulesService,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val enabled: Boolean,
    private val requiresLocation: Boolean,
    private val locationChecker: CountryChecker
) {
    /**
     * The request is subscribed on ioScheduler. Results arrive on uiScheduler, so the
     * Rule.fromNetwork conversion also runs there.
     */
    fun loadRules() = rulesService.getRules(AppServices.clientId).subscribeOn(ioScheduler).observeOn(uiScheduler).map { models: List<RuleNetworkModel> -> models.map { Rule.fromNetwork(it) } }

    fun shouldShowRules(): Boolean {
        // Shown only when enabled, and then only if location is not required or the UK-or-Ireland
        // check passes; enabled with requiresLocation false shows everywhere.
        return enabled && (!requiresLocation || locationChecker.isInUkOrIreland())
    }
}
