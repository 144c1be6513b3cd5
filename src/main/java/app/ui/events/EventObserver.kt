package app.ui.events

import androidx.lifecycle.Observer

/**
 * An Observer that handles UI events that you want to be
 * consumed once.
 */
class EventObserver<T>(private val onEventUnconsumedContent: (T) -> Unit) :
    Observer<UiEvent<T>> {

    /**
     * Null events and events already consumed are ignored, so the callback runs at most once per
     * event.
     */
    fun handleEvent(event: UiEvent<T>?) {
        event?.getContentIfNotHandled()?.let {
            onEventUnconsumedContent(it)
        }
    }

    override fun onChanged(value: UiEvent<T>) {
        handleEvent(value)
    }
}
