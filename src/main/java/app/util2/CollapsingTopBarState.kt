package app.util2

import androidx.compose.runtime.mutableStateOf

/**
 * Whether a collapsing top bar shows in full. Readers of expanded recompose when it changes.
 */
class CollapsingTopBarState(expanded: Boolean = true) {
    val expanded = mutableStateOf(expanded)
}
