/*
 * Shows a predictor page for predictions already made, with two actions: edit sends the parent
 * predictions container back to its first predictor, and share climbs two fragment levels to the
 * widget and moves it to the share state. The inflated layout is stored in the binding property so
 * the click handlers can reach its buttons.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.ui.events.viewBinding
import com.cysanix.elratec2.databinding.FragmentElratecPredictedPredictorBinding
import com.cysanix.elratec2.ui.widget.PredictionsFragment
import com.cysanix.elratec2.ui.widget.PredictorWidgetFragment

/**
 * Used to display predictions that have already been made
 */
class ElraTecPredictedPredictorFragment : ElraTecPredictorFragment() {

    private var binding by viewBinding(FragmentElratecPredictedPredictorBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): RelativeLayout {
        return FragmentElratecPredictedPredictorBinding.inflate(inflater).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.elratecPredictionsCompleteEditButton.setOnClickListener {
            elraTecPredictors?.firstPredictor()
        }
        // Share needs both parents to have the expected types; if either cast fails, the click
        // does nothing.
        binding.elratecPredictionsCompleteShareButton.setOnClickListener {
            (parentFragment as? PredictionsFragment)?.let {
                (it.parentFragment as? PredictorWidgetFragment)?.navigateTo(ElraTecFragment.ElraTecState.SHARE)
            }
        }
    }
}
