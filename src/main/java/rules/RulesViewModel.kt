/*
 * Starts loading rules when the view model is built and posts them to rules; an error posts an
 * empty list, which the fragment shows as its placeholder.
 */
package rules

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.rules.RulesRepository
import rule.Rule

class RulesViewModel (private val rulesRepository: RulesRepository) : ViewModel() {

    val rules = MutableLiveData<List<Rule>>()

    private val loadSubscription = rulesRepository.loadRules().subscribe(
            { rules.postValue(it) },
            { rules.postValue(emptyList())}
        )

    override fun onCleared() {
        loadSubscription.dispose()
        super.onCleared()
    }
}
