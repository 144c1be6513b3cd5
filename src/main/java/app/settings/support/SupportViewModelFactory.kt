/*
 * Builds a SupportViewModel around the navigator for any requested class, through an unchecked
 * cast; SupportFragment requests SupportViewModel.
 */
package app.settings.support

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.support.Navigator

class SupportViewModelFactory(private val navigator: Navigator): ViewModelProvider.Factory
{
	override fun <T: ViewModel>
			create(modelClass: Class<T>): T
	{
		return SupportViewModel(navigator) as T
	}
}
