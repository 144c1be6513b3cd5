package app.snapper

import a0.k_2

@Suppress("unused")
@ExperimentalSnapperApi
class LazyListItemInfo(val lazyListItem: k_2) : ItemInfo() {
    override val offset: Int get() = lazyListItem.a()
    override val size: Int get() = lazyListItem.size
    override val index: Int get() = lazyListItem.index
}
