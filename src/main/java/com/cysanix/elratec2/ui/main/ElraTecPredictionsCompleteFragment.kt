/*
 * Ends the prediction flow with a screen whose title and subtitle come from three flags, and whose
 * buttons start registration or sign-in or close the host activity. onCreate reads the flags from
 * the arguments before onViewCreated uses them to pick the text. Registration and sign-in go one
 * of two ways, chosen by the global configuration: to the host app through a login callback, or to
 * the create-account activity's own screens.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.events.viewBinding
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.data.auth.ElraTecLoginCallback
import com.cysanix.elratec2.databinding.FragmentElratecPredictionsCompleteBinding

class ElraTecPredictionsCompleteFragment : ElraTecChildFragment() {

    private var binding by viewBinding(FragmentElratecPredictionsCompleteBinding::bind)

    /**
     * The three flags stay false unless the arguments carry their keys, which are shared with
     * ElraTecCreateAccountActivity.
     */
    var login = false
    var vouchers = false
    var tickets = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return FragmentElratecPredictionsCompleteBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The containsKey checks keep the false default when a key is absent, rather than
        // overwriting it.
        arguments?.let {
            if (it.containsKey(ElraTecCreateAccountActivity.LOGIN)) {
                login = it.getBoolean(ElraTecCreateAccountActivity.LOGIN)
            }
            if (it.containsKey(ElraTecCreateAccountActivity.VOUCHERS)) {
                vouchers = it.getBoolean(ElraTecCreateAccountActivity.VOUCHERS)
            }
            if (it.containsKey(ElraTecCreateAccountActivity.TICKETS)) {
                tickets = it.getBoolean(ElraTecCreateAccountActivity.TICKETS)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // For the title, login wins over vouchers and vouchers win over tickets; with vouchers and
        // tickets both true, the voucher title is shown.
        binding.elratecPredictionsCompleteTitle.text = if (login) {
            getString(R.string.elratec_title)
        } else if (vouchers) {
            getString(R.string.elratec_voucher_login_title)
        } else if (tickets) {
            getString(R.string.elratec_ticket_login_title)
        } else {
            getString(R.string.elratec_predictions_complete_title)
        }

        // The subtitle keeps its layout text unless vouchers or tickets is set, and login never
        // changes it. With both flags true, the ticket subtitle is set second and replaces the
        // voucher one, the reverse of the title order.
        if (vouchers) {
            binding.elratecPredictionsCompleteSubTitle.text =
                    getString(R.string.elratec_voucher_login_sub_title)
        }

        if (tickets) {
            binding.elratecPredictionsCompleteSubTitle.text =
                    getString(R.string.elratec_ticket_login_sub_title)
        }

        // If elratec is configured to use an app login, pass it up the chain.
        binding.elratecPredictionsCompleteCreateAccountButton.setOnClickListener {
            // The configuration is read at click time. If the activity is not of the cast type,
            // the cast yields null and the click does nothing.
            if (ElraTec.config.usesAppLogin) {
                (activity as? ElraTecLoginCallback)?.onElraTecRegister()
            } else {
                // Otherwise, handle it internally.
                (activity as? ElraTecCreateAccountActivity)
                    ?.navigateTo(ElraTecCreateAccountActivity.SCREEN_REGISTER)
            }
        }
        binding.elratecPredictionsCompleteSignInButton.setOnClickListener {
            if (ElraTec.config.usesAppLogin) {
                (activity as? ElraTecLoginCallback)?.onElraTecLogin()
            } else {
                (activity as? ElraTecCreateAccountActivity)
                    ?.navigateTo(ElraTecCreateAccountActivity.SCREEN_SIGN_IN)
            }
        }
        // This finishes the whole host activity, not just this fragment.
        binding.elratecPredictionsCompleteClose.setOnClickListener { activity?.finish() }
    }
}
