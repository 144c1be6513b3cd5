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

  // The names the content blocks read, each drawn from the seven colours above: text on the page
  // and on cards in textColor, the page in secondaryColor, cards and surfaces a light tint of
  // primaryColor over it; poll and form cards too, so their secondaryColor text and their dark
  // sponsor label stay readable.
  val primary: Color get() = primaryColor
  val text: Color get() = textColor
  val primaryText: Color get() = textColor
  val onSurface: Color get() = textColor
  val onCard: Color get() = textColor
  val cardText: Color get() = textColor
  val background: Color get() = secondaryColor
  val textPrimary: Color get() = secondaryColor
  val surface: Color get() = primaryColor.copy(alpha = 0.06f)
  val card: Color get() = primaryColor.copy(alpha = 0.06f)
  val cardBackground: Color get() = primaryColor.copy(alpha = 0.06f)
  val backgroundSecondary: Color get() = primaryColor.copy(alpha = 0.06f)
  val outline: Color get() = borderColor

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
