package app.analytics

import bn.n_2
import bo.b_2

@Suppress("unused")
object EventBus {
    val subject: b_2<AnalyticsEvent> = b_2.h()

    /**
     * Returns the same instance as subject, typed as n_2 for consumers.
     */
    fun getObservable(): n_2<AnalyticsEvent> = subject
}
