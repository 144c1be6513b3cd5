package app.ui.events

import androidx.fragment.app.Fragment

/**
 * Wraps this fragment and the factory in a ViewBindingProperty; the factory is untyped both ways.
 */
fun Fragment.viewBinding(
    viewBindingFactory: (Any?) -> Any?
) = ViewBindingProperty(this, viewBindingFactory)
