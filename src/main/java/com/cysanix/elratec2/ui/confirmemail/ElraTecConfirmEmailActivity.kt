/*
 * Shows the email-verification screen and ends it one of two ways: Continue finishes with
 * RESULT_OK, while Resend asks the view model to resend and finishes without setting a result once
 * it reports completion, on success or failure. Dependencies come from the ElraTec component, and
 * the screen is tracked under the name passed to ScreenTracker.
 */
package com.cysanix.elratec2.ui.confirmemail

import android.graphics.drawable.ColorDrawable
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.ActivityElratecConfirmEmailBinding
import tracking.ScreenTracker
import com.cysanix.tracker.core.models.Screen

import javax.inject.Inject

class ElraTecConfirmEmailActivity: AppCompatActivity() {

  @Inject
  lateinit var viewModelFactory: ElraTecConfirmEmailViewModelFactory

  private lateinit var binding: ActivityElratecConfirmEmailBinding
  private lateinit var viewModel: ElraTecConfirmEmailViewModel

  private fun setupToolbar() {
    // Clears the activity title so the action bar shows no text.
    title = null
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
    supportActionBar?.setBackgroundDrawable(
        ColorDrawable(
            ContextCompat.getColor(
                this,
                R.color.elratec_primary_color
            )
        )
    )
  }

  private fun setupViewModel() {
    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(ElraTecConfirmEmailViewModel::class.java)

    // Observing with this activity as owner stops delivery once the activity is destroyed.
    viewModel.emailResendComplete.observe(this) {
      finish()
    }
  }
    override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Injection must come before setupViewModel, which reads the lateinit factory.
    ElraTec.elraTecComponent.inject(this)
    setupViewModel()

    ScreenTracker.track(this.lifecycle, Screen("ElraTec Email Verification"), this)
    binding = ActivityElratecConfirmEmailBinding.inflate(layoutInflater, null, false)
    setContentView(binding.root)

    setupToolbar()

    binding.elratecConfirmEmailContinue.setOnClickListener {
      setResult(RESULT_OK)
      finish()
    }

    binding.elratecConfirmEmailResend.setOnClickListener {
      viewModel.onResendEmailClicked()
    }
  }
}
