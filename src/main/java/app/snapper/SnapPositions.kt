/*
 * Snap offsets for an item: at the layout's start, centred, or with its end on the layout's end.
 */
package app.snapper

import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutInfo as LayoutInfo
import dev.chrisbanes.snapper.SnapperLayoutItemInfo as ItemInfo

@OptIn(ExperimentalSnapperApi::class)
object SnapPositions {
    val startPosition: (LayoutInfo, ItemInfo) -> Int = { layout, _ -> layout.startScrollOffset }
    /**
     * Start 0, end 1000, item 200 gives 0 + (1000 - 200) / 2 = 400, using integer division.
     */
    val centerPosition: (LayoutInfo, ItemInfo) -> Int = { layout, item ->
        layout.startScrollOffset + ((layout.endScrollOffset - layout.startScrollOffset) - item.size) / 2
    }
    val endPosition: (LayoutInfo, ItemInfo) -> Int = { layout, item -> layout.endScrollOffset - item.size }
}
