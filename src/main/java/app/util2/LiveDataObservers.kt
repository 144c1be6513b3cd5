package app.util2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged

/**
 * Observes the non-null values; null values are skipped.
 */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, onValue: (T) -> Unit) =
    observe(owner) { value -> value?.let(onValue) }

/**
 * Observes the non-null values that differ from the one before; a value equal to the previous one
 * is skipped.
 */
fun <T> LiveData<T>.observeChanges(owner: LifecycleOwner, onChange: (T) -> Unit) =
    distinctUntilChanged().observeNonNull(owner, onChange)
