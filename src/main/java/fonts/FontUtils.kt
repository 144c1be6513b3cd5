/*
 * Returns the given text style with its font family loaded from the file FontModule resolves for
 * fontName, and with no family when loading fails.
 */
package fonts

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import fonts2.FontModule
import logging.Logger

@Composable
fun fontTextStyle(
    fontName: String,
    textStyle: TextStyle,
): TextStyle {
    val fontFamily =
        remember(fontName) {
            runCatching {
                val fontFile = FontModule.fontHelper.getFontFile(fontName)
                if (!fontFile.exists()) throw Exception("Font file not found")

                FontFamily(Font(fontFile))
            }.onFailure {
                Logger.error(it)
            }.getOrNull()
        }

    return textStyle.copy(fontFamily = fontFamily)
}
