/*
 * Starts feedback emails and external link views from the application context, and relays
 * navigation events and boolean flags through two hot subjects. Callers push values with emitEvent
 * or emitFlag, and subscribers receive only the values emitted after they subscribe.
 */
package app.support

import android.app.Application
import android.content.Intent
import android.net.Uri
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import app.mail.EmailIntents
import app.support.NavigationEvent as NavigatorEvent

class Navigator(private val appContext: Application) {

    private val events: PublishSubject<NavigatorEvent> = PublishSubject.create()
    private val flags: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Reads the version name and device id from AppGlobals, so AppGlobals.init must already have
     * run.
     */
    fun sendFeedbackEmail(emails: Array<String>, subject: String) {
        EmailIntents.sendEmail(
            appContext,
            subject,
            emails,
            null,
            true,
            AppGlobals.appVersionName,
            AppGlobals.deviceId
        )
    }

    /**
     * Empty links are ignored. NEW_TASK is required because an Application context has no activity
     * task to start into.
     */
    fun openLink(link: String) {
        if (link.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            appContext.startActivity(intent)
        }
    }

    fun getEvents(): Observable<NavigatorEvent> = events
    fun getFlags(): Observable<Boolean> = flags
    fun emitEvent(event: NavigatorEvent) = events.onNext(event)
    fun emitFlag(flag: Boolean) = flags.onNext(flag)
}
