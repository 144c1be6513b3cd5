package articles

import com.cysanix.bridge.core.domain.models.Article

/** The articles a news list shows: a video alone is left to the videos list. */
object ArticleFilter {

    fun filter(articles: List<Article>): List<Article> = articles.filterNot { it.containsSingleVideoBlock }
}
