/*
 * Converts articles one-to-one, keeping their order, into card items for the rugby card list,
 * turning a missing title into an empty string and an empty image URL into null.
 */
package rugby.cards

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.rugby.rfl.entities.CardContentItem
import com.cysanix.rugby.rfl.entities.VideoProvider

object ArticleCardMapper {
    fun toCardContent(articles: List<Article>): List<CardContentItem> =
        articles.map {
            CardContentItem(
                id = it.articleId,
                title = it.title ?: "",
                description = null,
                thumbnail = it.imageUrl.takeIf { !it.isNullOrEmpty() },
                isVideo = it.containsSingleVideoBlock,
                isLocked = it.blocked,
                videoProvider = if (it.containsSingleVideoBlock) {
                    // Only a single-video article gets a provider; DICE and YOUTUBE map by exact
                    // match, and any other source, including one in a different case, leaves it
                    // null.
                    when (it.sourceSystem) {
                        "DICE" -> VideoProvider.DICE
                        "YOUTUBE" -> VideoProvider.YOUTUBE
                        else -> null
                    }
                } else null
            )
        }
}
