/*
 * One pager page: it shows a client's name, message and optional privacy-policy link from the
 * ClientContactPreferences in its arguments. Its Yes and No buttons pass the choice to the host
 * activity. onCreate reads the argument before onViewCreated calls draw, and draw depends on
 * preference already being set. A missing argument leaves preference null, so the texts are set to
 * null and the footer is hidden. In the footer string, the word "Terms" becomes a clickable span
 * that opens the policy link through the navigator.
 */
package com.cysanix.elratec2.ui.contact

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.support.AppGlobals
import app.support.Navigator
import app.ui.events.viewBinding
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecTermsBinding
import com.cysanix.fs.profile.domain.ClientContactPreferences
import com.cysanix.tracker.core.models.Screen
import tracking.ScreenTracker

class ElraTecContactPreferencesFragment : Fragment() {
  private var binding by viewBinding(FragmentElratecTermsBinding::bind)
  private var navigator: Navigator? = null
  var preference: ClientContactPreferences? = null


  /**
   * Screen tracking is tied to the fragment's lifecycle and starts at attach, before onCreate
   * runs.
   */
  override fun onAttach(context: Context) = super.onAttach(context).also {
    ScreenTracker.trackScreen(lifecycle, Screen("Change ElraTec Email"), activity)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = FragmentElratecTermsBinding.inflate(inflater).also {
    binding = it
  }.root

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    arguments?.let {
      if (it.containsKey(ElraTecContactPreferencesActivity.CLIENT)) {
        this.preference = arguments?.getParcelable(ElraTecContactPreferencesActivity.CLIENT)
      }
    }
    // If the navigator is null, tapping the footer link does nothing because of the safe call
    // below.
    navigator = AppGlobals.navigator
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    draw()
  }

  private fun draw() {
    binding.elratecTermsClient.text = preference?.name
    // The logo shows only for the exact client value "BELRALIN".
    binding.elratecTermsLogo.visibility = if (preference?.client == "BELRALIN") View.VISIBLE else View.GONE

    binding.elratecTermsMessage.text = preference?.text

    // isNullOrEmpty is true for a null preference as well as a blank link, so both cases hide the
    // footer.
    if (!preference?.privacyPolicy.isNullOrEmpty()) {
      val footer = "Terms"
      val spannable = setClickableSpan(SpannableString(getString(R.string.elratec_terms_footer)), footer) {
        navigator?.openLink(preference?.privacyPolicy ?: "")
      }
      binding.elratecTermsFooter.text = spannable
    } else {
      binding.elratecTermsFooter.visibility = View.GONE
    }

    // Without a LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
    binding.elratecTermsFooter.movementMethod = LinkMovementMethod()

    binding.elratecTermsNo.setOnClickListener { updateContactPreference(preference?.client, false) }
    binding.elratecTermsYes.setOnClickListener { updateContactPreference(preference?.client, true) }
  }

  /**
   * Marks the first occurrence of link in ss as clickable and returns the same SpannableString.
   * For example, in "Read the Terms" indexOf gives 9, so the span covers 9 to 14.
   */
  fun setClickableSpan(ss: SpannableString, link: String, callback: () -> Unit): SpannableString {
    val url = link

    val indexOfLink = ss.indexOf(url)
    ss.setSpan(object : ClickableSpan() {
      override fun onClick(view: View) {
        callback()
      }
    }, indexOfLink, indexOfLink + url.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    return ss
  }

  /**
   * A null client is ignored. The choice is passed on only when hosted by
   * ElraTecContactPreferencesActivity, which saves it and moves to the next page.
   */
  fun updateContactPreference(clientId: String?, optIn: Boolean) {
    clientId?.let { _ ->
      val act = requireActivity()
      if (act is ElraTecContactPreferencesActivity) {
        act.next(clientId, optIn)
      }
    }
  }
}
