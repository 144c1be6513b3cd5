package topbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import app.util2.CollapsingTopBarState

@Composable
fun rememberCollapsingTopBarState(): CollapsingTopBarState = remember { CollapsingTopBarState() }

/**
 * Collapses the top bar as soon as the content under it scrolls up, and expands it again when the
 * content is pulled down past its top. It consumes no scroll itself.
 */
class CollapsingTopBarScrollConnection(private val state: CollapsingTopBarState) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y < 0) {
            state.expanded.value = false
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // What the content could not take while moving down means it is back at its top
        if (available.y > 0) {
            state.expanded.value = true
        }
        return Offset.Zero
    }
}
