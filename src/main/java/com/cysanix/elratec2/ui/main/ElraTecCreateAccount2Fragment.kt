/*
 * Collects a screen name, first name and last name for a new account, shows an avatar, and sends
 * the names to the profile repository. Arguments written by newInstance are read into title and
 * user in onCreate. onViewCreated uses them to prefill the three fields unless saved instance
 * state already holds their text. Each text change reruns validate without showing errors, which
 * enables or disables the finish button. A click revalidates with errors shown and calls
 * createAccount off the main thread. On success the hosting activity is told through
 * AccountComplete, and on failure a snackbar explains the error.
 */
package com.cysanix.elratec2.ui.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.bridge.profile.ProfileRepositoryHolder
import app.image2.ImageLoader
import app.image2.ImageLoaderBuilder
import app.image2.ImageModel
import app.image2.ImageTarget
import app.image2.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.ui.events.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecCreateAnAccount2Binding
import com.cysanix.fs.profile.domain.UserProfile
import java.util.regex.Pattern
import retrofit2.HttpException
import logging.Logger

class ElraTecCreateAccount2Fragment : ElraTecChildFragment() {

    /**
     * Implemented by the hosting activity; onAccountComplete is called only after createAccount
     * succeeds, and nothing happens if the activity does not implement it.
     */
    interface AccountComplete {
        fun onAccountComplete()
    }

    private var title: String? = null
    private var user: UserProfile? = null

    /**
     * Assigned in onCreateView, so the lifecycle methods below that read it depend on the view
     * having been created first.
     */
    private var binding: FragmentElratecCreateAnAccount2Binding by viewBinding(FragmentElratecCreateAnAccount2Binding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        val inflatedBinding = FragmentElratecCreateAnAccount2Binding.inflate(inflater)
        binding = inflatedBinding
        return inflatedBinding.root
    }

    /**
     * Prefers an avatar file held by the activity: Drawable.createFromPath gives null for a null
     * or unreadable path, and then the activity user's picture URL is requested instead, with the
     * placeholder resource shown meanwhile. Without an ElraTecCreateAccountActivity host, only the
     * fragment's own user URL is tried.
     */
    fun drawAvatar() {
        val createAccountActivity = activity as? ElraTecCreateAccountActivity

        createAccountActivity?.also {

            val drawable = Drawable.createFromPath(it.newAvatarImage?.path)

            ImageLoader.load(requireContext(), ImageLoaderBuilder(
                if (drawable != null) {
                    ImageModel.ImagePlaceholder.DrawableResource(drawable)
                } else {
                    ImageModel.URL(it.user?.profilePictureUrl)
                },
                ImageTarget.ImageViewTarget(binding.elratecCreateAnAccountAvatarImage),
                ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_avatar_placeholder)
            ))

            // A drawn avatar file is kept as it is and is not replaced by the URL below.
            if (drawable != null) return
        }

        // When this fragment's own user has a picture URL and no avatar file was drawn, it is
        // loaded into the same view after the activity's request.
        user?.profilePictureUrl?.also {
            binding.elratecCreateAnAccountAvatarImage.loadImage(it, ImageModel.ImagePlaceholder.Resource(R.drawable.elratec_avatar_placeholder))
        }
    }

    /**
     * newInstance always writes both keys, so a null title or user simply leaves the matching
     * field null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.also {
            if (it.containsKey(EXTRA_TITLE)) {
                title = it.getString(EXTRA_TITLE)
            }
            if (it.containsKey(ARG_USER)) {
                user = it.getParcelable(ARG_USER)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, after the view exists, so the avatar follows the activity's
        // current file and user each time the fragment comes back.
        drawAvatar()
    }

    /**
     * Stores the current field text under the companion keys; onViewCreated reads these first,
     * before falling back to the user's values.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(SCREEN_NAME, binding.elratecCreateAnAccountScreenName.getText())
        outState.putString(FIRST_NAME, binding.elratecCreateAnAccountFirstName.getText())
        outState.putString(LAST_NAME, binding.elratecCreateAnAccountLastName.getText())

        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title?.also {
            binding.elratecCreateAccount2Title.text = it
        }

        // Each field takes saved text first, then the user's value, then empty. With no saved
        // state and a user whose screenName is null, the field starts as an empty string.
        binding.elratecCreateAnAccountScreenName.setText(savedInstanceState?.getString(SCREEN_NAME) ?:
                user?.screenName ?: "")
        binding.elratecCreateAnAccountFirstName.setText(savedInstanceState?.getString(FIRST_NAME) ?:
                user?.firstName ?: "")
        binding.elratecCreateAnAccountLastName.setText(savedInstanceState?.getString(LAST_NAME) ?:
                user?.lastName ?: "")

        // Drops the last typed character when it is not a letter, digit or space
        binding.elratecCreateAnAccountScreenName.binding.elratecEdittext.setFilters(arrayOf(
            InputFilter { source, _, _, _, _, _ ->
                if (source!!.isNotEmpty() &&
                    !Pattern.matches("[a-zA-Z0-9 ]*", source.last().toString())) {
                    // Returning the source without its last character replaces the insertion, so
                    // typing "!" inserts an empty string. Returning null below keeps the input as
                    // typed.
                    source.removeSuffix(source.last().toString())
                } else {
                    null
                }
            }
        ))

        // The filter checks only the last inserted character, so the whole text is checked again
        // here. Pasted text such as "a!b" passes the filter but fails this pattern.
        binding.elratecCreateAnAccountScreenName.validationFunction = { Pattern.matches("[a-zA-Z0-9 ]*", it) }
        binding.elratecCreateAnAccountFirstName.validationFunction = { it.isNotEmpty() }
        binding.elratecCreateAnAccountLastName.validationFunction = { it.isNotEmpty() }

        // Passing false updates the finish button on each edit without showing field errors while
        // the user types.
        binding.elratecCreateAnAccountScreenName.onTextChange = {
            validate(false)
        }

        binding.elratecCreateAnAccountFirstName.onTextChange = {
            validate(false)
        }

        binding.elratecCreateAnAccountLastName.onTextChange = {
            validate(false)
        }

        // No action on avatar click
        binding.elratecCreateAnAccountAvatar.setOnClickListener { }

        // validate() here shows errors on any invalid field, and the request is made only when all
        // three fields pass; the picture URL sent is always null.
        binding.elratecCreateAnAccountFinish.setOnClickListener {
            // if all valid
            if (validate()) {
                // create account
                ProfileRepositoryHolder.profileRepository.createAccount(
                    screenName = binding.elratecCreateAnAccountScreenName.getText(),
                    firstName = binding.elratecCreateAnAccountFirstName.getText(),
                    lastName = binding.elratecCreateAnAccountLastName.getText(),
                    profilePictureUrl = null
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        (activity as? AccountComplete)?.onAccountComplete()
                    }, { throwable ->
                        if ((throwable as? HttpException)?.response()?.errorBody()?.string()?.contains("already in use") == true) {
                            // The server's error body is searched for this phrase to tell a taken
                            // screen name apart from other failures. A non-HTTP error or a missing
                            // body goes to the generic message instead.
                            Logger.error(throwable, "Error registering. Account already exists")

                            // The result can arrive after the view is destroyed, so the snackbar
                            // is shown only while a view exists.
                            view?.let {
                                Snackbar.make(it, R.string.elratec_screen_name_already_exists_error, Snackbar.LENGTH_LONG).show()
                            }
                        } else {
                            Logger.error(throwable, "Error registering new account")

                            view?.let {
                                Snackbar.make(it, R.string.elratec_register_error, Snackbar.LENGTH_LONG).show()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Each field's validate is called before the && with the running result, so every field is
     * checked and can show its error even after an earlier one fails. The combined result also
     * sets the button's enabled state and its background.
     */
    fun validate(showError: Boolean = true): Boolean {
        var valid = true

        valid = binding.elratecCreateAnAccountScreenName.validate(showError) && valid
        valid = binding.elratecCreateAnAccountFirstName.validate(showError) && valid
        valid = binding.elratecCreateAnAccountLastName.validate(showError) && valid

        binding.elratecCreateAnAccountFinish.isEnabled = valid

        if (valid) {
            binding.elratecCreateAnAccountFinish.setBackgroundResource(R.drawable.elratec_button_background)
        } else {
            binding.elratecCreateAnAccountFinish.setBackgroundResource(R.drawable.elratec_button_background_disabled)
        }

        return valid
    }

    /**
     * The three name keys are used only for saved instance state, while EXTRA_TITLE and ARG_USER
     * are used for fragment arguments.
     */
    companion object {
        const val EXTRA_TITLE = "title"

        val SCREEN_NAME = "screen_name"
        val FIRST_NAME = "first_name"
        val LAST_NAME = "last_name"

        private const val ARG_USER = "ARG_USER"

        /**
         * Creates a [ElraTecCreateAccount2Fragment].
         * @param user a [UserProfile]
         */
        fun newInstance(title: String? = null, user: UserProfile?): ElraTecCreateAccount2Fragment =
                ElraTecCreateAccount2Fragment().apply {
                    arguments = Bundle().apply {
                        putParcelable(ARG_USER, user)
                        putString(EXTRA_TITLE, title)
                    }
                }
    }
}
