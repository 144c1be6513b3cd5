/*
 * Shows a bottom sheet that the user cannot dismiss, announcing a newly created league. onCreate
 * reads the name and PIN from the arguments that newInstance sets and passes them to
 * LeagueCreatedViewModel. Its LiveData then fills the subtitle and PIN fields once onViewCreated
 * subscribes. The continue button asks the view model to share the league, and tapping the title
 * copies the shown PIN to the clipboard. initViewModel must run in onCreate before any view-model
 * call, because viewModel is lateinit.
 */
package app.league

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.R
import app.databinding.ProfileStepThreeBinding as FragmentLeagueCreatedBinding
import app.ui.events.viewBinding
import app.util.LeagueSharer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.tracker.core.models.Screen
import tracking.Analytics
import tracking.ScreenTracker

class LeagueCreatedFragment : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView, so the observers and click listeners below can only read it from then
     * on.
     */
    private var binding by viewBinding(FragmentLeagueCreatedBinding::bind)
    private lateinit var viewModel: LeagueCreatedViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): LinearLayout {
        binding = FragmentLeagueCreatedBinding.inflate(inflater)
        return binding.root
    }

    private fun initViewModel() {
        val leagueSharer = LeagueSharer(requireContext())
        val tracker = Analytics.tracker
        val factory = LeagueCreatedViewModelFactory(leagueSharer, tracker)

        // A ViewModelProvider keyed to this fragment returns the existing instance after
        // recreation, so the factory runs only when no instance exists yet.
        viewModel = ViewModelProvider(this, factory)[LeagueCreatedViewModel::class.java]
    }

    private fun observeLeagueName() {
        // Subscribing with viewLifecycleOwner ties the observer to the current view. A recreated
        // view subscribes again and receives the latest value.
        viewModel.getLeagueName().observe(viewLifecycleOwner) {
            binding.subtitleText.text = it
        }
    }

    private fun observeLeaguePin() {
        viewModel.getLeaguePin().observe(viewLifecycleOwner) {
            binding.emailInput.setText(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()

        // Missing arguments fall back to empty strings, so updateLeague always gets non-null
        // values and the lateinit fields get set.
        val leagueName = arguments?.getString(ARG_LEAGUE_NAME) ?: ""
        val leaguePin = arguments?.getString(ARG_LEAGUE_PIN) ?: ""

        // Runs on every onCreate, including after recreation, and posts the same argument values
        // again to the retained view model.
        viewModel.updateLeague(leagueName, leaguePin)

        ScreenTracker.track(lifecycle, Screen("League Created", "predictor"), activity)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)

            // Opens the sheet fully as soon as it shows; the !! throws if the material sheet
            // container is not found.
            BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }

        // Together with setCanceledOnTouchOutside(false), this stops both the back button and
        // outside taps from dismissing the sheet.
        isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeLeagueName()
        observeLeaguePin()

        binding.continueButton.setOnClickListener {
            viewModel.shareLeague()
        }

        binding.titleText.setOnClickListener {
            val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Copies whatever text emailInput holds when tapped, which is the PIN posted by the
            // view model.
            val clip = ClipData.newPlainText("pin", binding.emailInput.text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(requireContext(), R.string.pin_copied, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val ARG_LEAGUE_NAME = "ARG_LEAGUE_NAME"
        private const val ARG_LEAGUE_PIN = "ARG_LEAGUE_PIN"

        /**
         * Values are passed as arguments so they are kept with the fragment's saved state and
         * onCreate can read them again after recreation.
         */
        fun newInstance(leagueName: String, leaguePin: String) = LeagueCreatedFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_LEAGUE_NAME, leagueName)
                putString(ARG_LEAGUE_PIN, leaguePin)
            }
        }
    }
}
