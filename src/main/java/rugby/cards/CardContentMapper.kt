/*
 * Wraps content items as adapter cards whose click passes a one-based position: the first item
 * reports 1, the third reports 3.
 */
package rugby.cards

import com.cysanix.rugby.rfl.entities.CardContentItem

object CardContentMapper {
    fun mapToCards(
        content: List<CardContentItem>,
        onItemClicked: (CardContentItem, Int) -> Unit,
    ): List<CardContentAdapter.CardContent> =
        content.mapIndexed { index, item ->
            CardContentAdapter
                .CardContent.CardItem(item, onCardClicked = {
                    onItemClicked.invoke(it, index + 1)
                })
        }
}
