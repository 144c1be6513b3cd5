/*
 * Implements the sign-in screen inside ElraTecCreateAccountActivity. Email and password are
 * checked as the user types, and the sign-in button is enabled to match. Pressing the button calls
 * the auth repository's login on an IO thread and handles the result on the main thread. Success
 * sets RESULT_OK and finishes the host, a locked account shows a dialog, and any other error is
 * logged and shown in a snackbar. Pending logins are held in a CompositeDisposable that is cleared
 * when the view is destroyed.
 */
package com.cysanix.elratec2.ui.main

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.auth4.AuthManager
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecSignInBinding
import com.cysanix.elratec2.ui.common.ValidationHelper
import com.cysanix.fs.auth.data.AccountLockedException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.regex.Pattern
import logging.Logger
import app.auth5.GenderStrings
import app.ui.events.viewBinding

class ElraTecLoginFragment : ElraTecChildFragment() {
    /**
     * Assigned in onCreateView, before any other lifecycle method here reads it.
     */
    private var binding: FragmentElratecSignInBinding by viewBinding(FragmentElratecSignInBinding::bind)
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentElratecSignInBinding.inflate(inflater)
        return binding.root
    }

    /**
     * The cast assumes the host is ElraTecCreateAccountActivity and throws otherwise. The email
     * is refilled from the activity and the password is cleared on every resume, so a password is
     * never kept across leaving the screen.
     */
    override fun onResume() {
        super.onResume()
        binding.elratecSignInEmail.setText(
            (activity as ElraTecCreateAccountActivity).prePopulateLoginEmail
        )
        binding.elratecSignInPassword.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A boolean resource decides whether the register link is shown, and the click listener is
        // attached only in that case.
        binding.elratecDontHaveAccount.visibility =
            if (resources.getBoolean(R.bool.elratec_show_create_sign_in_flow_links)) {
                binding.elratecDontHaveAccount.setOnClickListener {
                    val activity = activity
                    // The type check makes the click do nothing under another host, unlike the
                    // hard cast in onResume.
                    if (activity is ElraTecCreateAccountActivity) {
                        activity.navigateTo(ElraTecCreateAccountActivity.SCREEN_REGISTER)
                    }
                }
                View.VISIBLE
            } else {
                View.GONE
            }

        binding.elratecSignInEmail.validationFunction = {
            if (it.isNotEmpty()) {
                Pattern.matches(ValidationHelper.EMAIL_REGEX, it.lowercase(Locale.getDefault()).trim())
            } else {
                false
            }
        }

        // Length alone decides the result: 7 characters fail and 8 pass. The emptiness check adds
        // nothing beyond that.
        binding.elratecSignInPassword.validationFunction = { it.isNotEmpty() && it.length >= 8 }
        // Edits call validate(false), which updates the button state without showing field errors
        // while the user is still typing.
        binding.elratecSignInPassword.onTextChange = { validate(false) }
        binding.elratecSignInEmail.onTextChange = { validate(false) }

        binding.elratecSignInButton.apply {
            setOnClickListener {
                // A tap calls validate with its default showError = true, so any invalid field
                // shows its error and no request is sent.
                if (validate()) {
                    // Adding the subscription to disposables lets onDestroyView drop the callback
                    // if the view goes away before login completes.
                    disposables.add(AuthManager.instance.authRepository
                        .login(
                            binding.elratecSignInEmail.getText(),
                            binding.elratecSignInPassword.getText()
                        )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                // The safe calls skip both steps if the fragment is no longer
                                // attached to an activity.
                                activity?.setResult(Activity.RESULT_OK)
                                activity?.finish()
                            },
                            { e ->
                                if (e is AccountLockedException) {
                                    // The dialog shows the exception's own errorMessage, and its
                                    // OK button only dismisses it.
                                    AlertDialog.Builder(requireContext())
                                        .setMessage(e.errorMessage)
                                        .setPositiveButton(GenderStrings.okLabel) { dialog, _ ->
                                            dialog.dismiss()
                                        }
                                        .show()
                                } else {
                                    // Other failures show a generic string, and the error itself
                                    // goes only to the log.
                                    Logger.d(e, "Error login new account")
                                    Snackbar.make(
                                        view,
                                        R.string.elratec_login_error,
                                        Snackbar.LENGTH_LONG
                                    ).show()
                                }
                            }
                        ))
                }
            }
        }
        binding.elratecSignInForgot.setOnClickListener {
            val activity = activity
            if (activity is ElraTecCreateAccountActivity) {
                activity.navigateTo(ElraTecCreateAccountActivity.SCREEN_FORGOT_PASSWORD)
            }
        }
    }

    override fun onDestroyView() {
        // clear() disposes pending logins but, unlike dispose(), leaves the container usable when
        // the view is created again.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Returns whether both fields pass and sets the button's enabled state and background to
     * match. For example, a valid email with a 5-character password returns false and shows the
     * disabled background.
     */
    fun validate(showError: Boolean = true): Boolean {
        var isValid = true

        // Both fields are validated every time so each can show its own error.
        isValid = binding.elratecSignInEmail.validate(showError) && isValid
        isValid = binding.elratecSignInPassword.validate(showError) && isValid

        // The enabled flag and the drawable are set together so the button's look always matches
        // whether it can be pressed.
        binding.elratecSignInButton.isEnabled = isValid
        binding.elratecSignInButton.setBackgroundResource(
            if (isValid) {
                R.drawable.elratec_button_background
            } else {
                R.drawable.elratec_button_background_disabled
            }
        )

        return isValid
    }
}
