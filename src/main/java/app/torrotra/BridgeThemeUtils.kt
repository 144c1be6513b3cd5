/*
 * Compose helpers that turn bridge theme values into UI types: colour strings into Color, a theme
 * font into a TextStyle, and a radius setting into a Shape. It also offers a plural string lookup
 * and a text transform that is remembered per string.
 */
package app.torrotra

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import fonts.fontTextStyle

/**
 * Any parse failure returns null instead of throwing, so "not-a-color" gives null.
 */
fun String.toColorOrNull(): Color? {
    return try {
        Color(android.graphics.Color.parseColor(this))
    } catch (e: Throwable) {
        null
    }
}

@Composable
fun bridgeThemeTextStyle(
    font: BridgeThemeFont?,
    color: Color = Color.Unspecified,
): TextStyle {
    // The base style is rebuilt only when font or color changes; a null font or size leaves the
    // font size unspecified.
    val textStyle = remember(font, color) {
        TextStyle(
            color = color,
            fontSize = font?.size?.sp ?: TextUnit.Unspecified,
        )
    }
    return if (font != null) {
        // The named font is applied on top of the remembered base style.
        fontTextStyle(font.name, textStyle)
    } else {
        textStyle
    }
}

@Composable
internal fun pluralResource(@PluralsRes id: Int, quantity: Int, formatArgs: Array<Any> = emptyArray()): String {
    val resources = (LocalContext.current as Context).resources
    return resources.getQuantityString(id, quantity, *formatArgs)
}

@Composable
fun String.rememberTextTransform(transform: (String) -> String): String {
    // The cache is keyed only on the receiver string, so a different transform for the same string
    // keeps the earlier result.
    return remember(this) { transform(this) }
}

@Composable
fun BridgeThemeRadius?.toShape(): Shape {
    return when (this) {
        null -> RectangleShape
        // Fifty percent corners give fully rounded ends.
        BridgeThemeRadius.PILL -> RoundedCornerShape(50)
        BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
        BridgeThemeRadius.SHARP -> RectangleShape
    }
}
