/*
 * Shows ElraTecCreateAccount2Fragment for an existing user profile, passing a title and the
 * profile. It closes with RESULT_OK for the caller once that fragment reports completion through
 * the AccountComplete callback. The profile arrives as a parcelable extra set by getStartIntent.
 */
package com.cysanix.elratec2.ui.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.cysanix.elratec2.R
import com.cysanix.elratec2.ui.main.ElraTecCreateAccount2Fragment
import com.cysanix.fs.profile.domain.UserProfile

class ElraTecCompleteProfileActivity : AppCompatActivity(), ElraTecCreateAccount2Fragment.AccountComplete {
    /**
     * Called by the hosted fragment. The launching activity receives RESULT_OK before this
     * activity closes.
     */
    override fun onAccountComplete() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_elratec_complete_profile)

        // requireNotNull throws IllegalArgumentException when the extra is absent, including when
        // getStartIntent was given a null user.
        val user =
                requireNotNull(intent.extras?.getParcelable<UserProfile>(EXTRA_USER))

        supportFragmentManager.beginTransaction()
                .replace(R.id.elratec_complete_profile_fragment,
                        ElraTecCreateAccount2Fragment.newInstance(
                                getString(R.string.elratec_complete_account_title),
                                user))
                .commit()
    }

    companion object {
        private const val EXTRA_USER = "EXTRA_USER"

        fun getStartIntent(context: Context, user: UserProfile?): Intent {
            return Intent(context, ElraTecCompleteProfileActivity::class.java).apply {
                putExtra(EXTRA_USER, user)
            }
        }
    }
}
