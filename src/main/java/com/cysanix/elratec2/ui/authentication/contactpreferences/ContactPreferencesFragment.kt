/*
 * Shows a bottom sheet that asks the user for contact consent and passes the Yes or No answer to
 * ContactPreferencesViewModel. onCreate injects the factory, builds the view model and observes
 * its two LiveData signals. On success the sheet is dismissed and the host activity finishes with
 * RESULT_OK. On error a toast appears and the sheet stays open, so the user can answer again. The
 * dialog opens fully expanded, and every dismissal also finishes the activity with RESULT_OK.
 */
package com.cysanix.elratec2.ui.authentication.contactpreferences

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.ui.events.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentContactPreferencesBinding
import javax.inject.Inject

class ContactPreferencesFragment : BottomSheetDialogFragment() {

    /**
     * binding is assigned in onCreateView and read in onViewCreated, so it must not be used before
     * the view is inflated.
     */
    private var binding by viewBinding(FragmentContactPreferencesBinding::bind)

    @Inject
    lateinit var viewModelFactory: ContactPreferencesViewModelFactory
    private lateinit var viewModel: ContactPreferencesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentContactPreferencesBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must run before the view model is created, or reading the lateinit factory
        // throws.
        ElraTec.elraTecComponent.inject(this)

        viewModel = ViewModelProvider(this, viewModelFactory).get(ContactPreferencesViewModel::class.java)

        // The observers are registered in onCreate, before any view exists, so the fragment itself
        // is the lifecycle owner.
        viewModel.updatePreferencesSuccess.observe(this) {
            dialog?.dismiss()
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        // The sheet stays open after an error, so either button can be pressed again.
        viewModel.updatePreferencesError.observe(this) {
            Toast.makeText(context, R.string.elratec_error, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // The sheet is looked up by the Material library's bottom sheet id, and the !! throws
            // if the dialog has no such view.
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Dismissal from any cause, including the dismiss on success, sets RESULT_OK and finishes
        // the activity.
        dialog.setOnDismissListener {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        // Back presses and taps outside the sheet cannot close it, so the success observer is what
        // normally closes it.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonNo.setOnClickListener {
            viewModel.updateContactPreferences(consent = false)
        }

        binding.buttonYes.setOnClickListener {
            viewModel.updateContactPreferences(consent = true)
        }

        // Without LinkMovementMethod, links in the HTML-parsed terms text render but do not
        // respond to taps.
        binding.elratecSignUpTerms.movementMethod = LinkMovementMethod.getInstance()
        @Suppress("DEPRECATION")
        binding.elratecSignUpTerms.text = Html.fromHtml(getString(R.string.elratec_sign_up_terms))
    }
    
    /**
     * The fragment needs no arguments, so newInstance passes no bundle.
     */
    companion object {
        fun newInstance(): ContactPreferencesFragment {
            return ContactPreferencesFragment()
        }
    }
}
