/*
 * Shows an opt-in prompt for one client whose identifier arrives in the fragment arguments, and
 * records the user's yes or no through an AuthViewModel. onCreate reads the client and obtains the
 * view model from the parent fragment's scope, so the choice lands in the same instance the parent
 * uses. onCreateView inflates the binding, and onViewCreated looks up that client's preferences to
 * fill the title, body and styled privacy text. It then wires the two buttons and, when a URL
 * exists, the privacy link. onCreate must run before onViewCreated, because authViewModel is
 * lateinit.
 */
package elratec.optin

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.auth5.AuthViewModel
import app.auth5.GenderStrings
import app.bridge.profile.ProfileRepositoryHolder
import app.ui.events.viewBinding
import app.ui.binding.ButtonPanelBinding as FragmentElratecOptInBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import spans.buildSpannableString

class ElratecOptInFragment : Fragment() {

    companion object Factory {
        /**
         * The client goes into the arguments bundle rather than a field, so Android restores it
         * when it recreates the fragment.
         */
        fun newInstance(client: String): ElratecOptInFragment {
            val fragment = ElratecOptInFragment()
            val args = Bundle()
            args.putString("client", client)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var authViewModel: AuthViewModel
    private var client: String? = null
    /**
     * Assigned in onCreateView and read only from onViewCreated onward.
     */
    private var binding: FragmentElratecOptInBinding by viewBinding(FragmentElratecOptInBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentElratecOptInBinding.inflate(inflater)
        return binding.root
    }

    private fun buildPrivacyText(): SpannableString {
        // A colour span and an underline span are handed to buildSpannableString together with the
        // privacy text and link strings, so the link looks clickable.
        val styles = arrayOf<CharacterStyle>(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireActivity(),
                    android.R.color.holo_blue_dark
                )
            ),
            UnderlineSpan()
        )
        return buildSpannableString(
            styles,
            getString(GenderStrings.privacyPolicyText),
            getString(GenderStrings.privacyPolicyLink)
        )
    }

    private fun initViewModel() {
        // The view model is scoped to the parent fragment, so it is shared with the parent and
        // with any sibling using the same scope. The factory is only used if no instance exists
        // there yet.
        val parent = this.parentFragment ?: return
        val factory = AuthViewModel.Factory(
            ProfileRepositoryHolder.profileRepository,
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
        authViewModel = ViewModelProviders.of(parent, factory).get(AuthViewModel::class.java)
    }

    private fun bindListeners(privacyPolicyUrl: String?) {
        binding.secondButton.setOnClickListener(this::onOptInClick)
        binding.firstButton.setOnClickListener(this::onOptOutClick)
        // The privacy text is always shown, but it only becomes clickable when the preferences
        // carry a URL.
        if (privacyPolicyUrl != null) {
            binding.firstText.setOnClickListener { onPrivacyPolicyClick(privacyPolicyUrl, it) }
        }
    }

    private fun onOptInClick(view: View) {
        // Both buttons call the same method, differing only in the optedIn flag.
        authViewModel.saveClientId(client, optedIn = true)
    }

    private fun onOptOutClick(view: View) {
        authViewModel.saveClientId(client, optedIn = false)
    }

    private fun onPrivacyPolicyClick(privacyPolicyUrl: String, view: View) {
        // Opens the URL in whatever app handles ACTION_VIEW for that URI.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(privacyPolicyUrl))
        this.startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = this.arguments
        if (args != null) {
            client = args.getString("client")
        }
        // Runs after client is read, and before onViewCreated needs authViewModel.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no client or no stored preferences, the layout keeps its default texts and no
        // listeners are bound, so the buttons do nothing.
        val clientSlug = client ?: return
        val preferences = authViewModel.findPreferences(clientSlug) ?: return
        binding.thirdText.text = preferences.name
        binding.secondText.text = preferences.text
        binding.firstText.text = buildPrivacyText()

        bindListeners(preferences.privacyPolicy)
    }
}
