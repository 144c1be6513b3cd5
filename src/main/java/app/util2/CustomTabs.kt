package app.util2

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/**
 * Opens url in a Custom Tab (the browser's in-app tab) with the given toolbar colours.
 */
fun openCustomTab(context: Context, url: String, toolbarColor: Int, secondaryToolbarColor: Int) {
    CustomTabsIntent.Builder()
        .setToolbarColor(toolbarColor)
        .setSecondaryToolbarColor(secondaryToolbarColor)
        .build()
        .launchUrl(context, Uri.parse(url))
}
