/*
 * Opens a YouTube watch page for the video id through an ACTION_VIEW intent, handing any thrown
 * error to onError.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri

fun launch(
    context: Context,
    videoId: String,
    onError: (Throwable) -> Unit,
) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$videoId"))
        context.startActivity(intent)
    } catch (e: Throwable) {
        onError(e)
    }
}
