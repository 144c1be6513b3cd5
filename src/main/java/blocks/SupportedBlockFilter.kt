/*
 * Reports whether a content block is one of fifteen listed ContentBlock subtypes: those return
 * true and any other block returns false. The object holds no state, so one instance serves
 * wherever a BlockHandler is expected.
 */
package blocks

import com.cysanix.bridge.core.domain.models.ContentBlock

object SupportedBlockFilter : BlockHandler {
    /**
     * A new ContentBlock subtype falls to the else branch and is rejected until it is listed here.
     */
    override fun canHandle(block: ContentBlock): Boolean = when (block) {
        is ContentBlock.HeroBlock -> true
        is ContentBlock.ImageBlock -> true
        is ContentBlock.TextBlock -> true
        is ContentBlock.VideoBlock -> true
        is ContentBlock.PollBlock -> true
        is ContentBlock.GalleryBlock -> true
        is ContentBlock.CampaignBlock -> true
        is ContentBlock.QuoteBlock -> true
        is ContentBlock.RelatedContentBlock -> true
        is ContentBlock.ButtonBlock -> true
        is ContentBlock.FeedBlock -> true
        is ContentBlock.FormBlock -> true
        is ContentBlock.CollectionHeaderBlock -> true
        is ContentBlock.CollectionContentBlock -> true
        is ContentBlock.LiveBlogBlock -> true
        else -> false
    }
}
