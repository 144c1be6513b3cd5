/*
 * Wraps a static composition local for an ImageLoader so that reading it never yields null.
 */
package coil.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ImageLoader

/**
 * The default delegate holds null; being static, providing another loader recomposes everything
 * below it rather than only its readers.
 */
@JvmInline
value class ImageLoaderProvidableCompositionLocal(
    private val delegate: ProvidableCompositionLocal<ImageLoader?> = staticCompositionLocalOf { null }
) {

    /** Falls back to the singleton image loader when none is provided. */
    val current: ImageLoader
        @Composable
        @ReadOnlyComposable
        get() = delegate.current ?: Coil.imageLoader(LocalContext.current)
}
