/*
 * Builds adapter rows: the content block first if present, then one News row per article in order.
 * A block with three articles gives four rows.
 */
package com.cysanix.rugby.rfl.ui.news

import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.rugby.rfl.entities.NewsItem

object NewsListBuilder {
    fun buildItems(
        newsItems: List<NewsItem>,
        contentBlock: ContentBlock?,
        onArticleClicked: (String) -> Unit
    ): List<NewsAdapter.ListItem> {
        return ArrayList<NewsAdapter.ListItem>().apply {
            if (contentBlock != null) {
                add(NewsAdapter.ListItem.PCB(contentBlock))
            }
            newsItems.forEach { add(NewsAdapter.ListItem.News(it, onArticleClicked)) }
        }
    }
}
