package app.transition2

import bo.b_2

/**
 * One process-wide subject; post forwards each event to it on the caller's thread.
 */
object EventBus {

    val subject = b_2.h<Event2>()

    fun post(event: Event2) {
        subject.onNext(event)
    }
}
