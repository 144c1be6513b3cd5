/*
 * Builds an email intent with recipients, optional CC and a subject. When asked, it also fills the
 * body with app and device details, then shows it through the system chooser. Nothing is thrown if
 * no app can handle it: the error goes to the optional callback.
 */
package app.mail

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.mail.res.MailStrings

/**
 * Stateless helpers for composing emails.
 */
object EmailIntents {

    fun sendEmail(context: Context, subject: String, addresses: Array<String>, cc: Array<String>? = null,
                  includeDeviceInfo: Boolean, appInfo: String? = null, deviceId: String,
                  callback: ((Throwable) -> Unit)? = null) {
        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps. The recipients
        // travel in extras instead.
        val emailIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))

        emailIntent.putExtra(Intent.EXTRA_EMAIL, addresses)
        emailIntent.putExtra(Intent.EXTRA_CC, cc)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (includeDeviceInfo) {
            // The body template gets six values in this order: app name, appInfo, manufacturer,
            // model, Android release and deviceId.
            emailIntent.putExtra(Intent.EXTRA_TEXT,
                context.getString(MailStrings.deviceInfoTemplate,
                    context.getString(MailStrings.appName),
                    appInfo,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    Build.VERSION.RELEASE,
                    deviceId))
        }

        val chooserEmailIntent = Intent.createChooser(emailIntent, subject)

        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
            // application context. Without it, startActivity would throw there.
            context.startActivity(chooserEmailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (exception: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught. If no callback is given, the failure is
            // silently dropped.
            callback?.invoke(exception)
        }
    }
}
