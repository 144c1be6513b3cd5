package app.ui.events

import androidx.lifecycle.Observer

/**
 * An Observer that handles UI events that you want to be
 * consumed once.
 */
class EventObserver(private val onEventUnconsumedContent: (Any) -> Unit) :
    Observer<UiEvent<Any>> {

    /**
     * Null events and events already consumed are ignored, so the callback runs at most once per
     * event.
     */
    fun handleEvent(event: UiEvent<Any>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnconsumedContent(it)
        }
    }

    override fun onChanged(value: UiEvent<Any>?) {
        handleEvent(value)
    }
}
