/*
 * Shows a league's name and pin in a bottom sheet that cannot be cancelled, and lets the user
 * rename the league, copy the pin or share it. onCreate builds the view model and hands it the
 * League from the arguments. onViewCreated then subscribes to the view model's LiveData streams
 * and wires the input and buttons to view-model calls. The view model drives every visible change:
 * the selected league fills the fields, nameValid toggles the update button, and results show
 * toasts. Create the fragment through newInstance so the league is set before any view-model call
 * reads it.
 */
package app.leagues2

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.android.scheduling.MainThreadScheduler
import app.config.AppConfig
import app.leagues.R
import app.ui.events.viewBinding
import app.util.LeagueSharer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.fs.leagues.domain.League
import com.cysanix.fs.leagues.ui.databinding.FragmentLeagueSettingsBinding
import com.cysanix.tracker.core.models.Screen
import io.reactivex.schedulers.Schedulers
import tracking.Analytics
import tracking.ScreenTracker
import ui.button.disableButton
import ui.button.enableButton

class LeagueSettingsFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; every later view access goes through this binding.
     */
    private var binding by viewBinding(FragmentLeagueSettingsBinding::bind)
    private lateinit var viewModel: LeagueSettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        FragmentLeagueSettingsBinding.inflate(inflater).apply {
            // Stores the freshly inflated binding so the observers and listeners below use these
            // same views.
            binding = this
        }.root


    private fun initViewModel() {
        // Scoping to this fragment keeps one view model across configuration changes; the factory
        // is used only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            LeagueViewModelFactory(
                leaguesRepository = AppConfig.services,
                leagueSharer = LeagueSharer(requireContext()),
                ioScheduler = Schedulers.io(),
                uiScheduler = MainThreadScheduler.getMainThread(),
                tracker = Analytics.tracker
            )
        ).get(LeagueSettingsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before selectLeague below, because viewModel is lateinit.
        initViewModel()

        // With no arguments or no parcelled league, nothing is selected and the league-reading
        // view-model calls cannot work.
        arguments?.getParcelable<League>(ARG_LEAGUE)?.let {
            viewModel.selectLeague(it)
        }

        ScreenTracker.trackScreen(lifecycle, Screen("League Settings", "predictor"), activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        // Expands the sheet fully as soon as it shows, instead of leaving it at its collapsed
        // height.
        dialog.setOnShowListener { it.expandBottomSheet() }
        // Together with the next line, this stops back presses and outside taps from dismissing
        // the sheet, so only the close button closes it.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeNameValid()
        observeRequestFailed()
        observeNameTaken()
        observeLeagueUpdated()
        // LiveData replays the current league here, and showLeague's setText fires the text
        // watcher. For a league named "Reds", validateName("Reds") matches the current name and
        // disables the update button.
        observeLeagueSelected()

        binding.leagueNameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Revalidates on every change, reading the input's full text rather than the
                // changed span.
                viewModel.validateName(binding.leagueNameInput.text.toString())
            }

        })

        binding.copyPinButton.setOnClickListener { copyPin(it) }

        binding.shareButton.setOnClickListener { shareLeague(it) }
        binding.closeButton.setOnClickListener { closeSheet(it) }
        binding.updateButton.setOnClickListener { submitLeagueName(it) }
    }

    private fun DialogInterface.expandBottomSheet() {
        // The cast holds because onCreateDialog always returns a BottomSheetDialog.
        val dialog = this as BottomSheetDialog
        // Looks up the Material library's bottom-sheet container so its behavior can be driven
        // directly.
        val bottomSheet =
            dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout

        BottomSheetBehavior
            .from(bottomSheet)
            .state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun observeLeagueSelected() {
        viewModel.leagueSelected.observe(viewLifecycleOwner) { showLeague(it) }
    }

    private fun showLeague(league: League?) {
        // A null league leaves the fields unchanged.
        league?.let {
            binding.leagueNameInput.setText(it.name)
            binding.leaguePin.setText(it.pin)
        }
    }

    private fun observeRequestFailed() {
        viewModel.requestFailed.observe(viewLifecycleOwner) {
            showRequestFailed(it)
        }
    }

    /**
     * The event carries no data; the parameter is ignored and a generic failure toast is shown.
     */
    private fun showRequestFailed(unit: Unit?) {
        Toast.makeText(requireContext(), R.string.league_update_failed, Toast.LENGTH_LONG).show()
    }

    private fun observeNameTaken() {
        viewModel.nameTaken.observe(viewLifecycleOwner) { showNameTaken(it) }
    }

    private fun showNameTaken(unit: Unit?) {
        Toast.makeText(requireContext(), R.string.league_name_taken, Toast.LENGTH_LONG).show()
    }

    private fun copyPin(view: View) {
        // The system clipboard service is obtained from the host activity.
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        // Copies whatever text the pin field currently shows, under the clip label "pin".
        val clip = ClipData.newPlainText(
            "pin",
            binding.leaguePin.text
        )
        clipboard.setPrimaryClip(clip)

        Toast.makeText(requireContext(), R.string.pin_copied, Toast.LENGTH_LONG)
            .show()
    }

    private fun shareLeague(view: View) {
        viewModel.shareLeague()
    }

    private fun closeSheet(view: View) {
        // After dismissing, a back press is also forwarded to the host activity, if one is
        // attached.
        dismiss()
        activity?.onBackPressed()
    }

    private fun submitLeagueName(view: View) {
        // Sends the raw input text; only the update button's enabled state, set from nameValid,
        // gates this call.
        viewModel.renameLeague(binding.leagueNameInput.text.toString())
    }

    private fun observeLeagueUpdated() {
        viewModel.leagueUpdated.observe(viewLifecycleOwner) { showLeagueSaved(it) }
    }

    private fun showLeagueSaved(league: League?) {
        // The updated league is not used; only a saved message is shown.
        Toast.makeText(requireContext(), getString(R.string.league_saved), Toast.LENGTH_LONG).show()
    }

    private fun observeNameValid() =
        viewModel.nameValid.observe(viewLifecycleOwner) { updateButtonState(it) }

    private fun updateButtonState(enabled: Boolean?) {
        // A null value leaves the button in its current state.
        enabled?.let {
            if (it) {
                binding.updateButton.enableButton()
            } else {
                binding.updateButton.disableButton()
            }
        }
    }

    companion object {
        /**
         * Bundle key shared by newInstance and onCreate.
         */
        private const val ARG_LEAGUE = "ARG_LEAGUE"

        fun newInstance(league: League) = LeagueSettingsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARG_LEAGUE, league)
            }
        }
    }
}
