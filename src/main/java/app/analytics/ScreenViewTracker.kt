/*
 * Times a screen visit: start records the wall-clock time and screen details, and stop publishes a
 * ScreenViewEvent to EventBus.
 */
package app.analytics

class ScreenViewTracker {
    private var startTime: Long? = null
    private var screenName: String = ""
    private var contentDescription: String? = null

    fun start(screenName: String, contentDescription: String? = null) {
        this.startTime = System.currentTimeMillis()
        this.screenName = screenName
        this.contentDescription = contentDescription
    }

    fun stop() {
        val endTime = System.currentTimeMillis()
        // A stop without an earlier start publishes nothing.
        startTime?.let { startTime ->
            EventBus.subject.onNext(ScreenViewEvent(screenName, contentDescription, startTime, endTime - startTime))
        }
        // Cleared so that a second stop emits no duplicate event.
        startTime = null
    }
}
