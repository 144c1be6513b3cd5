/*
 * Shows a screen whose only action is a close control that finishes the hosting activity.
 * onCreateView assigns the binding, and onViewCreated then calls draw, which reads it to attach
 * the click listener.
 */
package com.cysanix.elratec2.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.ui.events.viewBinding
import com.cysanix.elratec2.databinding.FragmentElratecForgottenPasswordCompleteBinding

class ElraTecForgottenPasswordCompleteFragment : Fragment() {
    private var binding: FragmentElratecForgottenPasswordCompleteBinding by viewBinding(FragmentElratecForgottenPasswordCompleteBinding::bind)

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): RelativeLayout {
        // The binding must be assigned here, because draw reads it later from onViewCreated.
        binding = FragmentElratecForgottenPasswordCompleteBinding.inflate(inflater)
        return binding.root
    }

    private fun draw() {
        // Finishing the activity closes the whole host, not just this fragment.
        binding.elratecConfirmEmailCompleteClose.setOnClickListener { requireActivity().finish() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        draw()
    }
}
