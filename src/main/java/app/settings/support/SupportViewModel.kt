/*
 * Forwards support actions to the injected Navigator, sending email to a one-address recipient
 * array and opening the terms URL.
 */
package app.settings.support

import androidx.lifecycle.ViewModel
import app.support.Navigator

class SupportViewModel(private val navigator: Navigator): ViewModel()
{
	fun sendSupportEmail(supportEmail: String,
	                     subject: String)
	{
		navigator.sendFeedbackEmail(arrayOf(supportEmail),
		                            subject)
	}

	fun navigateToTerms(url: String)
	{
		navigator.openLink(url)
	}
}
