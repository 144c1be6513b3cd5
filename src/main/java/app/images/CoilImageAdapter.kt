/*
 * Builds one Coil ImageLoader and renders images with it in Compose. The loader has two
 * interceptors, an optional animated-image decoder and an OkHttp client with a 50 MB disk cache.
 * Render maps ImageLoaderParams to an ImageRequest and paints it with an async painter. It then
 * shows caller content, an empty Box or an Image, depending on the painter state. Render writes
 * the "BRIDGE_RESIZE_FLAG" parameter and ResizeInterceptor reads it, so the key must match in both
 * places.
 */
package app.images

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.request.ImageRequest
import coil.request.Parameters
import coil.size.Size
import app.image.model.ImageAdapter
import app.image.model.ImageSource
import image.ImageLoaderParams
import image.ImageParameters
import okhttp3.Cache
import okhttp3.OkHttpClient
import java.io.File

/**
 * Renders ImageSource data through one Coil loader built at construction. That loader also replaces
 * Coil's process-wide default, so the most recently created adapter wins.
 */
class CoilImageAdapter(context: Context, enableGifDecoder: Boolean = true) : ImageAdapter {
    /**
     * Assigned once in init, and the same instance is installed as Coil's default.
     */
    private val imageLoader: ImageLoader

    init {
        // Custom interceptors run in the order added. ResizeInterceptor rewrites the request
        // first, and LargeBitmapInterceptor then checks the decoded result on the way back.
        val componentRegistryBuilder = ComponentRegistry.Builder()
        componentRegistryBuilder.add(ResizeInterceptor)
        componentRegistryBuilder.add(LargeBitmapInterceptor)
        if (enableGifDecoder) {
            // android.graphics.ImageDecoder exists only from API 28, so older devices fall back to
            // GifDecoder.
            if (Build.VERSION.SDK_INT >= 28) {
                componentRegistryBuilder.add(ImageDecoderDecoder.Factory())
            } else {
                componentRegistryBuilder.add(GifDecoder.Factory())
            }
        }

        val client = createHttpClient(context)
        imageLoader = ImageLoader.Builder(context)
            .components(componentRegistryBuilder.build())
            .okHttpClient(client)
            .build().also {
                Coil.setImageLoader(it)
            }
    }

    private fun createHttpClient(context: Context) = OkHttpClient.Builder().cache(diskCache(context)).build()

    /**
     * The limit is 50 × 1024 × 1024 = 52,428,800 bytes, kept in a "CoilCache" folder under the
     * app's cache directory.
     */
    private fun diskCache(context: Context) = Cache(File(context.cacheDir, "CoilCache"), 50L * 1024 * 1024)

    @SuppressLint("ModifierParameterPosition")
    @Composable
    override fun Render(
        modifier: Modifier,
        loaderParameters: ImageLoaderParams,
        imageParameters: ImageParameters,
        content: @Composable (() -> Unit)?
    ) {
        val context = LocalContext.current

        // This is recomputed only when loaderParameters changes. Only resource ids and URL strings
        // pass through, and any other ImageSource gives null data.
        val data = remember(loaderParameters) {
            when (val data = loaderParameters.data) {
                is ImageSource.ImageResource.ResourceId -> data.resId
                is ImageSource.URL -> data.url
                else -> null
            }
        }

        // Always null, so the placeholder comes from placeholderResource whenever that is set.
        val placeholderDrawable = remember<Drawable?>(loaderParameters) {
            null
        }

        // Only a ResourceId placeholder yields a resource. EmptyResource gives null here and is
        // handled by the size and Box branches below.
        val placeholderResource = remember(loaderParameters) {
            when (val placeholderSource = loaderParameters.placeholder) {
                is ImageSource.ImageResource.ResourceId -> placeholderSource.resId
                else -> null
            }
        }

        val errorDrawable = remember<Drawable?>(loaderParameters) {
            null
        }

        // Same mapping as the placeholder: only ResourceId errors become an error resource.
        val errorResource = remember(loaderParameters) {
            when (val errorSource = loaderParameters.error) {
                is ImageSource.ImageResource.ResourceId -> errorSource.resId
                else -> null
            }
        }


        // The request is rebuilt on every recomposition from the remembered pieces above.
        val request = ImageRequest.Builder(context)
            .data(data)
            .apply {
                if (placeholderDrawable != null) {
                    placeholder(placeholderDrawable)
                } else if (placeholderResource != null) {
                    placeholder(placeholderResource)
                }

                if (errorDrawable != null) {
                    error(errorDrawable)
                } else if (errorResource != null) {
                    error(errorResource)
                }

                // Size.ORIGINAL has no pixel width. ResizeInterceptor therefore falls back to its
                // 1920 px default for these requests.
                if (loaderParameters.placeholder is ImageSource.ImageResource.EmptyResource) {
                    size(Size.ORIGINAL)
                }
            }
            .crossfade(loaderParameters.crossFade)
            .parameters(
                Parameters.Builder()
                    .set("BRIDGE_RESIZE_FLAG", loaderParameters.resizeBridgeImages)
                    .build()
            )
            .build()

        val painter = rememberAsyncImagePainter(request, contentScale = imageParameters.contentScale)
        val painterState = painter.state


        when {
            // On success, the caller's content replaces the Image entirely, and the modifier isn't
            // applied to it.
            content != null && painterState is AsyncImagePainter.State.Success -> {
                content()
            }

            // An EmptyResource placeholder shows a bare Box with the modifier in the Empty and
            // Error states, so the layout keeps its size but draws nothing. While loading, the
            // Image branch below still runs.
            loaderParameters.placeholder is ImageSource.ImageResource.EmptyResource &&
                (
                    painterState is AsyncImagePainter.State.Empty || painterState is
                        AsyncImagePainter.State.Error
                    ) -> {
                Box(modifier)
            }

            else -> Image(
                painter = painter,
                contentDescription = imageParameters.contentDescription,
                modifier = modifier,
                alignment = imageParameters.alignment,
                contentScale = imageParameters.contentScale,
                alpha = imageParameters.alpha,
                colorFilter = imageParameters.colorFilter,
            )
        }
    }
}
