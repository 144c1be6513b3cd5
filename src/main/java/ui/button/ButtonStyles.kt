/*
 * Extension functions that switch a Button between enabled and disabled states, setting isEnabled
 * together with the matching background drawable and text colour.
 */
package ui.button

import android.widget.Button
import androidx.core.content.ContextCompat

fun Button.disableButton() {
    isEnabled = false
    setBackgroundResource(ButtonDrawables.DISABLED)
    setTextColor(ContextCompat.getColor(context, ButtonColors.DISABLED))
}

fun Button.enableButton() {
    isEnabled = true
    setBackgroundResource(ButtonDrawables.ENABLED)
    setTextColor(ContextCompat.getColor(context, ButtonColors.ENABLED))
}
