/*
 * Takes an email address, checks it as the user types, and requests a password reset for it. draw
 * sets up the input field so that each edit runs validate(false), which enables or disables the
 * finish button without showing errors. A click validates again with errors shown. Then
 * forgotPassword sends the text to the auth repository off the main thread and passes a success
 * flag back on the main thread. The binding assigned in onCreateView must exist before draw runs
 * from onViewCreated.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import app.auth4.AuthManager
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecForgottenPasswordBinding
import com.cysanix.elratec2.ui.common.ValidationHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.regex.Pattern

class ElraTecForgottenPasswordFragment : Fragment() {
    private var binding: FragmentElratecForgottenPasswordBinding by viewBinding(FragmentElratecForgottenPasswordBinding::bind)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): LinearLayout {
        binding = FragmentElratecForgottenPasswordBinding.inflate(inflater)
        return binding.root
    }

    private fun draw() {
        // The value is lowercased before matching, so letter case does not change the result. An
        // empty value fails before the pattern is tried.
        binding.elratecEditProfileForgotPassword.validationFunction = { value ->
            value.isNotEmpty() && Pattern.matches(ValidationHelper.EMAIL_REGEX, value.lowercase())
        }

        // Passing false keeps the button in step with every edit without showing error messages
        // while the user is still typing.
        binding.elratecEditProfileForgotPassword.onTextChange = {
            validate(false)
        }

        binding.elratecForgotPasswordFinish.setOnClickListener {
            // This call uses the default showError of true, so an invalid field shows its error on
            // click.
            if (validate()) {
                // Moves to the complete screen only on success, and only when hosted by
                // ElraTecCreateAccountActivity. Under any other host the click does nothing
                // further.
                forgotPassword { success ->
                    if (success) {
                        (activity as? ElraTecCreateAccountActivity)?.navigateTo(
                                ElraTecCreateAccountActivity.SCREEN_FORGOT_PASSWORD_COMPLETE
                        )
                    }
                }
            }
        }
    }

    private fun forgotPassword(callback: (Boolean) -> Unit) {
        // The request runs on the io scheduler, and both handlers run on the main thread, so they
        // can touch views and call the navigation callback.
        AuthManager.getAuthRepository()
                .resetPassword(binding.elratecEditProfileForgotPassword.getText())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback(true)
                }, { error ->
                    Timber.d(error, "Error posting forgotten password")
                    // elratecEditPassword is nullable, so the snackbar appears only when that
                    // view exists. callback(false) runs either way.
                    binding.elratecEditPassword?.let {
                        Snackbar.make(it, R.string.elratec_forgot_password_error, Snackbar.LENGTH_LONG).show()
                    }
                    callback(false)
                })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draw()
    }

    /**
     * The result is the field's own validate result, with showError passed through. The button's
     * enabled state and background are set to match, so a valid value of any non-empty matching
     * address enables the button with the normal background.
     */
    fun validate(showError: Boolean = true): Boolean {
        var valid = true

        valid = valid and binding.elratecEditProfileForgotPassword.validate(showError)
        binding.elratecForgotPasswordFinish.isEnabled = valid
        if (valid) {
            binding.elratecForgotPasswordFinish.setBackgroundResource(R.drawable.elratec_button_background)
        } else {
            binding.elratecForgotPasswordFinish.setBackgroundResource(R.drawable.elratec_button_background_disabled)
        }

        return valid
    }
}
