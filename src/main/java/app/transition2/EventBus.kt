/*
 * Single shared bus; subscribers get only events posted after subscribing.
 */
package app.transition2

import io.reactivex.subjects.PublishSubject

object EventBus {

    val subject = PublishSubject.create<Event2>()

    fun post(event: Event2) {
        subject.onNext(event)
    }
}
