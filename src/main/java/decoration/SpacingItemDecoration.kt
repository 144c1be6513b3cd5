package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Space around an item, in pixels. start and end follow the layout direction.
 */
data class SpacingInsets(
    val start: Int = 0,
    val top: Int = 0,
    val end: Int = 0,
    val bottom: Int = 0
)

/**
 * Spaces the items of a list, in pixels: insets around every item (positionInsets instead, for the
 * positions it names), spacing between two neighbouring items and edgeSpacing before the first and
 * after the last item, both along the list's orientation.
 */
class SpacingItemDecoration(
    private val positionInsets: Map<Int, SpacingInsets> = emptyMap(),
    private val insets: SpacingInsets = SpacingInsets(),
    private val spacing: Int = 0,
    private val edgeSpacing: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val itemInsets = positionInsets[position] ?: insets
        val rtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        outRect.set(
            if (rtl) itemInsets.end else itemInsets.start,
            itemInsets.top,
            if (rtl) itemInsets.start else itemInsets.end,
            itemInsets.bottom
        )

        val before = if (position == 0) edgeSpacing else spacing
        val after = if (position == state.itemCount - 1) edgeSpacing else 0
        val horizontal = (parent.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL
        when {
            !horizontal -> {
                outRect.top += before
                outRect.bottom += after
            }
            rtl -> {
                outRect.right += before
                outRect.left += after
            }
            else -> {
                outRect.left += before
                outRect.right += after
            }
        }
    }
}
