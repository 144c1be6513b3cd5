/*
 * Turns composable image inputs into Coil request settings: any data becomes an ImageRequest, and
 * a Compose content scale becomes a Coil scale.
 */
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Constraints
import coil.request.ImageRequest
import coil.size.Scale

private val ZERO_SIZE = Constraints.fixed(0, 0)


@Composable
internal fun Any?.requestOf() = when (this) {
    is ImageRequest -> this
    else -> ImageRequest.Builder(LocalContext.current).data(this).build()
}

internal fun ContentScale.scaleOf() = when (this) {
    ContentScale.Fit, ContentScale.Inside -> Scale.FIT
    else -> Scale.FILL
}
