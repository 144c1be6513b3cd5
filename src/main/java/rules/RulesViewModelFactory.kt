/*
 * Supplies RulesViewModel instances built with the given repository, returned for any requested
 * class through an unchecked cast to T.
 */
package rules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.rules.RulesRepository

class RulesViewModelFactory(private val rulesRepository: RulesRepository) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return RulesViewModel(rulesRepository) as T
    }
}
