/*
 * Adapts a Compose lazy-list item to Snapper's item info, reading offset, size and index from the
 * wrapped item on each access.
 */
package app.snapper

import androidx.compose.foundation.lazy.LazyListItemInfo as ComposeLazyListItemInfo
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapperLayoutItemInfo as ItemInfo

@Suppress("unused")
@ExperimentalSnapperApi
class LazyListItemInfo(val lazyListItem: ComposeLazyListItemInfo) : ItemInfo() {
    override val offset: Int get() = lazyListItem.offset
    override val size: Int get() = lazyListItem.size
    override val index: Int get() = lazyListItem.index
}
