/*
 * Shows the address that a reset was sent to and hands control back to the auth flow. newInstance
 * stores the email in arguments under EXTRA_EMAIL, onCreate copies it into email, and
 * onViewCreated shows it in subtitleText.
 */
package forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.ui.events.viewBinding
import app.auth5.AuthNavigation
import app.ui.binding.TitleBinding as FragmentElratecForgotPasswordSuccessBinding

class ForgotPasswordSuccessFragment : Fragment() {

    private var binding by viewBinding(FragmentElratecForgotPasswordSuccessBinding::bind)
    private lateinit var email: String

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val inflatedBinding = FragmentElratecForgotPasswordSuccessBinding.inflate(inflater)
        binding = inflatedBinding

        return inflatedBinding.root
    }

    /**
     * The parent fragment must implement AuthNavigation; the cast throws otherwise.
     */
    private fun onContinueClicked(view: View) {
        (parentFragment as AuthNavigation).continueAfterReset()
    }

    private fun loadEmailArgument() {
        // A missing key gives an empty string. Arguments are restored with the fragment, so the
        // address survives recreation.
        arguments?.let { email = it.getString("EXTRA_EMAIL", "") }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadEmailArgument()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.subtitleText.text = email
        binding.actionButton.setOnClickListener { onContinueClicked(it) }
    }

    companion object {
        fun newInstance(email: String) = ForgotPasswordSuccessFragment().apply {
            arguments = Bundle().apply { putString("EXTRA_EMAIL", email) }
        }
    }
}
