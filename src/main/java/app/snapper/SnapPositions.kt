package app.snapper

object SnapPositions {
    val startPosition: (LayoutInfo, ItemInfo) -> Int = { layout, _ -> layout.startOffset }
    /**
     * Start 0, end 1000, item 300: 0 + (1000 - 300) / 2 = 350; odd remainders round down.
     */
    val centerPosition: (LayoutInfo, ItemInfo) -> Int = { layout, item ->
        layout.startOffset + ((layout.endOffset - layout.startOffset) - item.size) / 2
    }
    val endPosition: (LayoutInfo, ItemInfo) -> Int = { layout, item -> layout.endOffset - item.size }
}
