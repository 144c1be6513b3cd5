/*
 * Collects how a Compose image is drawn: centered, Fit scaling, default alpha and no color filter
 * unless overridden. Only contentDescription, which may be null, has no default.
 */
package image

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale

data class ImageParameters(
    val contentDescription: String?,
    val alignment : Alignment = Alignment.Center,
    val contentScale : ContentScale = ContentScale.Fit,
    val alpha: Float = DefaultAlpha,
    val colorFilter: ColorFilter? = null
)
