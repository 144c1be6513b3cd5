package fetch.util

import android.net.Uri

/** A file URI into the app's assets (file:///android_asset/...), which is not a file on disk. */
val Uri.isAssetUri: Boolean
    get() = scheme == "file" && pathSegments.firstOrNull() == "android_asset"

/** The URI's path, or null when it names no path segment. */
fun Uri.getFilePath(): String? = if (pathSegments.isEmpty()) null else path
