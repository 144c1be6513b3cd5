package app.torrotra

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

class ColorPalette(
  primaryColor: Color,
  secondaryColor: Color,
  tertiaryColor: Color,
  accentColor: Color,
  textColor: Color,
  borderColor: Color,
  linkColor: Color
) {
  var primaryColor by mutableStateOf(primaryColor)
    private set
  var secondaryColor by mutableStateOf(secondaryColor)
    private set
  var tertiaryColor by mutableStateOf(tertiaryColor)
    private set
  var accentColor by mutableStateOf(accentColor)
    private set
  var textColor by mutableStateOf(textColor)
    private set
  var borderColor by mutableStateOf(borderColor)
    private set
  var linkColor by mutableStateOf(linkColor)
    private set

  /**
   * Builds a separate palette from the current values with its own state, so later copyFrom calls
   * on either palette do not affect the other.
   */
  fun copy(): ColorPalette = ColorPalette(
    primaryColor,
    secondaryColor,
    tertiaryColor,
    accentColor,
    textColor,
    borderColor,
    linkColor
  )

  /**
   * Updates colours in place so readers of this instance recompose.
   */
  fun copyFrom(newColors: ColorPalette) {
    primaryColor = newColors.primaryColor
    secondaryColor = newColors.secondaryColor
    tertiaryColor = newColors.tertiaryColor
    accentColor = newColors.accentColor
    textColor = newColors.textColor
    borderColor = newColors.borderColor
    linkColor = newColors.linkColor
  }
}
