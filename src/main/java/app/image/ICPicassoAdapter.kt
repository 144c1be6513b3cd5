package app.image

import android.app.Application
import android.content.Context
import app.image2.ImageLoaderEngine
import app.image2.ImageLoaderProvider
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import java.io.File
import network.client.NetworkClientHolder
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Factory class that is used to create an Implementation of the ImageLoader, with
 * Picasso as the provider.
 *
 * @property app: The Application instance, used to get a hold of the [Context]
 * @property imageIndicatorEnabled: Enables or Disables Picasso's image source indicators
 */
data class ICPicassoAdapter(
    private val app: Application,
    private val imageIndicatorEnabled: Boolean = false
) : ImageLoaderProvider {

    override fun create(): ImageLoaderEngine {
        val context = app.applicationContext
        // Picasso lets the singleton be set once and throws IllegalStateException if one already
        // exists, including one made by an earlier Picasso.get(). So create must run once, before
        // any image loads.
        Picasso.setSingletonInstance(
            Picasso.Builder(context)
                .downloader(OkHttp3Downloader(buildClient(app.baseContext)))
                .indicatorsEnabled(imageIndicatorEnabled)
                .build())
        return PicassoLoader
    }

    /**
     * For Picasso, we need to build an OkHttp Client in order to set up the caching Directory. It
     * is derived from the app's shared client, so images go where its other requests go (the
     * stand-in server when one is set).
     */
    private fun buildClient(context: Context): OkHttpClient {
        // 50 MB disk cache
        val client = NetworkClientHolder.getDefaultClient().newBuilder()
                .cache(Cache(File(context.cacheDir, "PicassoCache"), 52428800L))

        // The cache holds 52428800 bytes, i.e. 50 × 1024 × 1024, under PicassoCache in the base
        // context's cacheDir.
        return client.build()
    }
}
