package news

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.rugby.rfl.entities.NewsItem

object NewsItemMapper {

    /**
     * One news item per article, in the same order: its hero image and title, its display
     * category and its publish date.
     */
    fun toNewsItems(articles: List<Article>): List<NewsItem> = articles.map { article ->
        NewsItem(
            id = article.articleId,
            thumbnail = article.imageUrl,
            title = article.title,
            category = article.displayCategory?.name,
            date = article.publishDate
        )
    }
}
