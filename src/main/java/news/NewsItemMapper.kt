package news

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.rugby.rfl.entities.NewsItem

/** Bridge articles as the rows of a news list. */
object NewsItemMapper {

    fun toNewsItems(articles: List<Article>): List<NewsItem> = articles.map(::toNewsItem)

    fun toNewsItem(article: Article) = NewsItem(
        id = article.articleId,
        thumbnail = article.imageUrl,
        title = article.title,
        category = article.displayCategory?.name,
        date = article.publishDate
    )
}
