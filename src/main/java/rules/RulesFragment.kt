/*
 * Shows the rules from RulesRepository as stacked TextViews. onCreate records the screen view and
 * gets a RulesViewModel through RulesViewModelFactory, and onCreateView inflates the layout into
 * the view-binding delegate. onResume then observes the view model's rules. Each list it receives
 * replaces all children of rulesContainer: title rules and other rules get different styles, and a
 * null or empty list gets a single placeholder.
 */
package rules

import android.os.Bundle
import android.text.util.Linkify
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import app.databinding.FragmentElratecRulesBinding
import app.di2.AppServices
import app.settings.R
import tracking.ScreenTracker
import app.ui.events.viewBinding
import com.cysanix.tracker.core.models.Screen
import rule.Rule

class RulesFragment : Fragment() {
    private lateinit var viewModel: RulesViewModel
    private var binding by viewBinding(FragmentElratecRulesBinding::bind)

    companion object {
        fun newInstance(): RulesFragment {
            return RulesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        binding = FragmentElratecRulesBinding.inflate(inflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenTracker.trackScreen(lifecycle, Screen("Rules", null), activity)

        // ViewModelProviders keeps one RulesViewModel per fragment across configuration changes,
        // so the repository load is not restarted on rotation.
        viewModel = ViewModelProviders.of(
            this,
            RulesViewModelFactory(AppServices.rulesRepository)
        )[RulesViewModel::class.java]
    }

    override fun onResume() {
        super.onResume()
        // Tying the observer to viewLifecycleOwner stops updates once the view is destroyed, so
        // renderRules only runs while a view exists.
        viewModel.rules.observe(viewLifecycleOwner) {
            renderRules(it)
        }
    }

    private fun renderRules(rules: List<Rule>?) {
        // Clearing first makes each update replace the earlier rendering instead of appending to
        // it.
        binding.rulesContainer.removeAllViews()
        if (rules?.isNotEmpty() == true) {
            for (rule in rules) {
                val itemTextView = LayoutInflater.from(requireContext()).inflate(
                    R.layout.item_rule,
                    binding.rulesContainer,
                    false
                ) as TextView

                // Web URLs and email addresses in the rule text become tappable links once the
                // text is set.
                itemTextView.autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES

                // Only a type of exactly "title" gets the title style; any other value gets the
                // body text style.
                if (rule.type == "title") {
                    TextViewCompat.setTextAppearance(itemTextView, R.style.RuleTitle)
                } else {
                    TextViewCompat.setTextAppearance(itemTextView, R.style.RuleText)
                }
                itemTextView.text = rule.text
                binding.rulesContainer.addView(itemTextView)
            }
        }
        else {
            val itemTextView = LayoutInflater.from(requireContext()).inflate(
                R.layout.item_no_rules,
                binding.rulesContainer,
                false
            )
            binding.rulesContainer.addView(itemTextView)
        }
    }

}
