package app.mappers

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.rugby.rfl.entities.NewsItem

/**
 * Articles as the news items the carousel cards show: the hero image (or video thumbnail), the
 * title, the display category and the publish date.
 */
object ArticleMapper {
    fun map(articles: List<Article>): List<NewsItem> =
        articles.map {
            NewsItem(
                id = it.articleId,
                thumbnail = it.imageUrl,
                title = it.title,
                category = it.displayCategory?.name,
                date = it.publishDate
            )
        }
}
