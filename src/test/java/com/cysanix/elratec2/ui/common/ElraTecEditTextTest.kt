/*
 * Inflates the sign-in form under an AppCompat light theme and drives its two ElraTecEditText
 * fields directly. The e-mail field is given a validation function, and validate() is checked to
 * switch its label between the error string and the normal title. The password field's toggle is
 * clicked twice to check that the input type flips to plain text and back.
 */
package com.cysanix.elratec2.ui.common

import android.text.InputType
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import com.cysanix.elratec2.R
import com.cysanix.elratec2.databinding.FragmentElratecSignInBinding
import com.cysanix.elratec2.isValidEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account forms' fields: the error their layout names when invalid, their label once filled, the password toggle. */
@RunWith(RobolectricTestRunner::class)
class ElraTecEditTextTest {
    /**
     * Wraps the Robolectric application in an AppCompat light theme so the inflated layout
     * resolves its attributes against that theme.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), androidx.appcompat.R.style.Theme_AppCompat_Light)

    @Test
    fun aFieldShowsItsErrorOrItsLabelAndAPasswordCanBeShown() {
        val form = FragmentElratecSignInBinding.inflate(LayoutInflater.from(context))
        val email = form.elratecSignInEmail
        // validate() judges the text with whatever function is assigned here, so this test sets
        // the e-mail rule itself.
        email.validationFunction = { it.isValidEmail() }

        // An address with no domain suffix is expected to fail, and the label then carries the
        // error text instead of its title.
        email.setText("fan@example")
        assertFalse(email.validate())
        assertEquals(context.getString(R.string.elratec_sign_in_email_error), email.binding.elratecEdittextLabel.text.toString())
        // Corrected text must restore the normal label, so the error does not stick once the input
        // is valid.
        email.setText("fan@example.com")
        assertTrue(email.validate())
        assertEquals(context.getString(R.string.elratec_sign_in_email), email.binding.elratecEdittextLabel.text.toString())

        val password = form.elratecSignInPassword.binding
        // The field starts masked, and each toggle click flips between the password variation and
        // the plain text class.
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.elratecEdittext.inputType)
        password.elratecEdittextTogglePassword.performClick()
        assertEquals(InputType.TYPE_CLASS_TEXT, password.elratecEdittext.inputType)
        password.elratecEdittextTogglePassword.performClick()
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, password.elratecEdittext.inputType)
    }
}
