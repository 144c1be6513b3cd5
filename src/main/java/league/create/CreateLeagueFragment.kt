/*
 * Bottom-sheet dialog where the user types a league name and creates the league.
 * CreateLeagueViewModel is scoped to this fragment. Each text edit feeds updateNameValid, whose
 * result enables or disables the save button, and save sends the typed name to createLeague. The
 * outcome returns through LiveData. Success dismisses the sheet, refreshes the parent and asks the
 * grandparent to show the league's PIN. A taken name or any other failure shows a toast instead.
 * The sheet opens fully expanded and closes only through this fragment's own dismiss() calls.
 */
package league.create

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
import androidx.lifecycle.ViewModelProviders
import app.android.scheduling.MainThreadScheduler
import app.config.AppConfig
import app.leagues.LeaguesNavigation
import app.leagues.NotificationItem
import app.leagues.ui.Refreshable
import ui.button.disableButton
import ui.button.enableButton
import app.ui.events.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.fs.leagues.domain.League
import app.databinding.ProfileStepOneBinding as FragmentCreateLeagueBinding
import com.cysanix.tracker.core.models.Screen
import material.MaterialIds
import io.reactivex.schedulers.Schedulers
import tracking.ScreenTracker

class CreateLeagueFragment : BottomSheetDialogFragment() {

    companion object Factory {
        fun newInstance(): CreateLeagueFragment {
            return CreateLeagueFragment()
        }
    }

    private var binding: FragmentCreateLeagueBinding by viewBinding(FragmentCreateLeagueBinding::bind)
    private lateinit var viewModel: CreateLeagueViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentCreateLeagueBinding.inflate(inflater)
        return binding.root
    }

    private fun initViewModel() {
        val factory = CreateLeagueViewModelFactory(
            AppConfig.services,
            Schedulers.io(),
            MainThreadScheduler.getMainThread()
        )
        // The scope is this fragment, so the view model and any request in flight survive
        // rotation, but not the dismissal of the sheet.
        viewModel = ViewModelProviders.of(this, factory).get(CreateLeagueViewModel::class.java)
    }

    private fun observeNameValid() {
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so a
        // recreated view does not stack duplicates.
        viewModel.nameValid.observe(viewLifecycleOwner, this::updateCreateButton)
    }

    private fun updateCreateButton(nameValid: Boolean?) {
        if (nameValid == null) return
        // Until the first edit, the button keeps whatever state the layout gives it.
        if (nameValid) binding.saveButton.enableButton()
        else binding.saveButton.disableButton()
    }

    private fun observeCreatedLeague() {
        viewModel.createdLeague.observe(viewLifecycleOwner, this::onLeagueCreated)
    }

    private fun onLeagueCreated(league: League?) {
        // A null value is ignored.
        league ?: return

        // The safe casts mean a parent that is not Refreshable, or a grandparent that is not
        // LeaguesNavigation, is skipped without error, for example showPinDialog(name, pin) only
        // runs when the fragment two levels up implements it.
        dismiss()
        (parentFragment as? Refreshable)?.refresh()
        (parentFragment?.parentFragment as? LeaguesNavigation)?.showPinDialog(league.name, league.pin)
    }

    private fun observeGenericError() {
        viewModel.genericError.observe(viewLifecycleOwner, this::showGenericErrorToast)
    }

    /**
     * The Unit argument only marks an event. Each assignment of Unit in the view model triggers
     * this, even though the value never changes.
     */
    private fun showGenericErrorToast(unit: Unit) {
        android.widget.Toast.makeText(
            requireContext(),
            NotificationItem.genericErrorMessage,
            android.widget.Toast.LENGTH_LONG
        ).show()
    }

    private fun observeNameTaken() {
        viewModel.nameTaken.observe(viewLifecycleOwner, this::showNameTakenToast)
    }

    private fun showNameTakenToast(unit: Unit) {
        android.widget.Toast.makeText(
            requireContext(),
            NotificationItem.nameTakenMessage,
            android.widget.Toast.LENGTH_LONG
        ).show()
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast holds because onCreateDialog always builds a BottomSheetDialog.
        val dialog = (dialogInterface as BottomSheetDialog)
        val bottomSheet = dialog.findViewById<View>(MaterialIds.design_bottom_sheet)
        // The sheet view exists only once the dialog is shown, which is why this runs from the
        // show listener. Forcing STATE_EXPANDED stops the sheet opening half-collapsed.
        BottomSheetBehavior.from(bottomSheet as FrameLayout)
            .state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onCreateClick(view: View) {
        // The name is read at click time, and the only check applied is the non-empty rule behind
        // the button state.
        val name = binding.nameInput.text.toString()
        viewModel.createLeague(name)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        // Tracking is tied to the fragment lifecycle under the screen name "Create League".
        ScreenTracker.trackScreen(
            lifecycle,
            Screen("Create League", "predictor"),
            activity
        )
    }

    /**
     * The fragment-level isCancelable is set, as the dialog's own flag is overwritten by it after
     * this returns.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setOnShowListener(::expandBottomSheet)
        isCancelable = false
        // Together with isCancelable, this means back presses and outside taps leave the sheet
        // open, and only cancel or a created league closes it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNameValid()
        observeGenericError()
        observeNameTaken()
        observeCreatedLeague()

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Validity is recomputed on every keystroke from the field's current text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                viewModel.updateNameValid(binding.nameInput.text.toString())
            }
        })
        binding.saveButton.setOnClickListener(this::onCreateClick)
        binding.cancelButton.setOnClickListener(this::onCancelClick)
    }
}
