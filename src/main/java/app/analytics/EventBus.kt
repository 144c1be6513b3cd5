package app.analytics

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

@Suppress("unused")
object EventBus {
    val subject: PublishSubject<AnalyticsEvent> = PublishSubject.create()

    /**
     * Returns the same instance as subject, typed as Observable for consumers.
     */
    fun getObservable(): Observable<AnalyticsEvent> = subject
}
