/*
 * Formats a league's name and PIN into a localized invitation and offers it as plain text through
 * the system share chooser. The new-task flag lets the chooser start from a non-Activity context.
 */
package app.util

import android.content.Context
import android.content.Intent
import app.leagues.LeagueStrings

class LeagueSharer(private val context: Context)
{
	fun shareLeague(leagueName: String,
	                leaguePin: String)
	{
		// This formatted message becomes EXTRA_TEXT, the shared body; the subject is the fixed
		// "League invitation".
		val shareSubject = context.getString(LeagueStrings.league_invitation_message,
		                                     leagueName,
		                                     leaguePin)
		val shareIntent = Intent().setAction(Intent.ACTION_SEND)
		                          .putExtra(Intent.EXTRA_TEXT,
		                                    shareSubject)
		                          .putExtra(Intent.EXTRA_SUBJECT,
		                                    "League invitation")
		                          .setType("text/plain")
		context.startActivity(
				Intent.createChooser(shareIntent,
				                     "Share league")
				      .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
		)
	}
}
