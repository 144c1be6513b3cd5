/*
 * Shows a bottom sheet where the user types a league pin and joins that league. The fragment
 * builds its ZaldeRoViewModel in onCreate, then in onViewCreated subscribes to the view model's
 * four LiveData streams and wires the input and buttons to it. Each keystroke revalidates the pin,
 * which enables or disables the save button. A save click starts the join, and the resulting
 * stream either closes the sheet and refreshes the parent or shows an error toast.
 */
package zaldero

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import ui.button.disableButton
import ui.button.enableButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.fs.leagues.ui.R
import app.databinding.ProfileStepTwoBinding as FragmentZaldeRoBinding
import com.cysanix.tracker.core.models.Screen
import app.config.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.leagues.ui.Refreshable
import tracking.ScreenTracker
import app.ui.events.viewBinding

class ZaldeRoFragment : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = ZaldeRoFragment()
    }

    /**
     * Assigned in onCreate, which runs before onViewCreated, so the observers and listeners set up
     * there can use it.
     */
    private lateinit var viewModel: ZaldeRoViewModel

    private var binding by viewBinding(FragmentZaldeRoBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        return FragmentZaldeRoBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initViewModel()
        ScreenTracker.track(lifecycle, Screen("Join League", "predictor"), activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // Expansion waits for the show callback, which hands expandSheet the dialog to search for
        // its sheet view.
        dialog.setOnShowListener { di -> expandSheet(di) }
        // Together with the next line, back presses and taps outside cannot close the sheet, so in
        // this code it closes through the cancel button or a successful join.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observePinValid()
        observeJoinError()
        observeNotFound()
        observeJoinSuccess()

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than the callback argument; the view model marks
                // the pin valid whenever it is non-empty.
                viewModel.validatePin(binding.nameInput.text.toString())
            }
        })
        binding.saveButton.setOnClickListener { onJoinClicked() }
        binding.cancelButton.setOnClickListener { onCancelClicked() }
    }

    private fun initViewModel() {
        val repository = AppConfig.services

        viewModel = ViewModelProvider(
            this,
            ZaldeRoViewModelFactory(
                leaguesRepository = repository,
                ioScheduler = Schedulers.io(),
                uiScheduler = AndroidSchedulers.mainThread()
            )
        )[ZaldeRoViewModel::class.java]
    }

    private fun observePinValid() {
        viewModel.getPinValid().observe(viewLifecycleOwner) {
            it?.let { isValid ->
                if (isValid) {
                    binding.saveButton.enableButton()
                } else {
                    binding.saveButton.disableButton()
                }
            }
        }
    }

    private fun observeJoinSuccess() {
        viewModel.getJoinSuccess().observe(viewLifecycleOwner) {
            it?.let {
                // Closes the sheet and confirms with a toast; the parent is asked to reload only
                // when it implements Refreshable, and any other parent gets no refresh.
                dismiss()
                Toast.makeText(requireContext(), getString(R.string.join_league_success), Toast.LENGTH_LONG)
                    .show()
                (parentFragment as? Refreshable)?.refresh()
            }
        }
    }

    private fun observeJoinError() {
        viewModel.getGenericError().observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), R.string.join_league_generic_error, Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun observeNotFound() {
        viewModel.getNotFoundError().observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.join_league_not_found), Toast.LENGTH_LONG)
                .show()
        }
    }

    private fun expandSheet(di: DialogInterface) {
        // Forces the sheet fully open so the whole form is visible rather than a partial peek; the
        // casts assume the dialog from onCreateDialog and the Material sheet container.
        val bottomSheet = (di as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onJoinClicked() {
        // The pin is sent as typed; the view model routes a LeagueNotFoundException to the
        // not-found toast and any other failure to the generic one.
        viewModel.zaldeRo(binding.nameInput.text.toString())
    }

    private fun onCancelClicked() {
        dismiss()
    }
}
