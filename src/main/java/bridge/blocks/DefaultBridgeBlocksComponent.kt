/*
 * Renders each supported content block by matching its subtype and calling that block's layout.
 * canRender is answered by SupportedBlockFilter. Padding is applied in two ways: most layouts get
 * modifier.padding(contentPadding), while hero, related content, feed and gallery layouts receive
 * contentPadding as a separate argument and handle it themselves. Subtypes not listed, and preview
 * galleries, produce no UI.
 */
package bridge.blocks

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.bridge.blocks.BridgeCollectionHeaderBlockLayout
import app.bridge.blocks.BridgeImageBlockLayout
import app.bridge.blocks.BridgeLiveBlogBlockLayout
import app.bridge.blocks.BridgeQuoteBlockLayout
import app.bridge.blocks.BridgeRelatedContentBlockLayout
import app.bridge.blocks.FormBlock
import app.bridge.blocks.GalleryGridBlock
import app.bridge.blocks.PollBlockLayout
import app.bridge.blocks.RenderTextBlock
import app.bridge.blocks.drawFeedBlock
import app.bridge.blocks.heroBlockLayout
import app.bridge.blocks.renderButton
import app.bridge.blocks.renderCollectionBlock
import app.bridge.blocks.renderVideoBlock
import app.torrotra.BridgeThemeScope
import blocks.BlockHandler
import blocks.BridgeGalleryCarouselBlockLayout
import blocks.SupportedBlockFilter
import com.cysanix.bridge.core.domain.models.ContentBlock

object DefaultBridgeBlocksComponent : BlockComponent() {
    /**
     * canRender on this object therefore gives whatever SupportedBlockFilter.canHandle returns for
     * the block.
     */
    override val spec: BlockHandler = SupportedBlockFilter

    @Composable
    override fun render(
        scope: BridgeThemeScope,
        contentBlock: ContentBlock,
        modifier: Modifier,
        contentPadding: PaddingValues,
    ) {
        // Dispatches on the runtime subtype; any subtype without a branch falls to else and draws
        // nothing.
        when (contentBlock) {
            is ContentBlock.HeroBlock -> {
                // The hero layout gets contentPadding separately, so the modifier is passed
                // without padding.
                scope.heroBlockLayout(
                    heroBlock = contentBlock,
                    modifier = modifier,
                    contentPadding = contentPadding
                )
            }
            is ContentBlock.TextBlock -> {
                // Here the padding wraps the whole layout through the modifier.
                RenderTextBlock(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            }
            is ContentBlock.ImageBlock -> {
                BridgeImageBlockLayout(
                    contentBlock = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            }
            is ContentBlock.VideoBlock -> {
                renderVideoBlock(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            }
            is ContentBlock.QuoteBlock -> {
                BridgeQuoteBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            }
            is ContentBlock.ButtonBlock -> {
                renderButton(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            }
            is ContentBlock.RelatedContentBlock -> {
                // Related content receives the bare modifier plus contentPadding, leaving the
                // layout to place the padding itself.
                BridgeRelatedContentBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier,
                    contentPadding = contentPadding
                )
            }
            is ContentBlock.FeedBlock -> {
                // contentPadding is passed positionally as the third argument, after the named
                // ones.
                scope.drawFeedBlock(
                    contentBlock = contentBlock,
                    modifier = modifier,
                    contentPadding
                )
            }
            is ContentBlock.FormBlock -> {
                // The form layout is an extension on the theme scope, so no scope argument is
                // passed.
                scope.FormBlock(
                    contentBlock = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            }
            is ContentBlock.PollBlock -> {
                PollBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding),
                )
            }
            is ContentBlock.GalleryBlock -> {
                // The gallery type picks the layout: CAROUSEL and GRID each take contentPadding as
                // a separate argument.
                when (contentBlock.galleryType) {
                    ContentBlock.GalleryBlock.GalleryType.CAROUSEL -> BridgeGalleryCarouselBlockLayout(
                        scope = scope,
                        block = contentBlock,
                        modifier = modifier,
                        contentPadding = contentPadding,
                    )
                    ContentBlock.GalleryBlock.GalleryType.GRID -> scope.GalleryGridBlock(
                        grid = contentBlock,
                        modifier = modifier,
                        contentPadding = contentPadding
                    )
                    // Preview galleries render nothing in this component.
                    ContentBlock.GalleryBlock.GalleryType.PREVIEW -> {}
                }
            }
            is ContentBlock.CollectionHeaderBlock -> {
                BridgeCollectionHeaderBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding),
                )
            }
            is ContentBlock.CollectionContentBlock -> {
                // Collection content gets its padding through the modifier, like the text and
                // media blocks above.
                renderCollectionBlock(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding),
                )
            }
            is ContentBlock.LiveBlogBlock -> {
                BridgeLiveBlogBlockLayout(
                    scope = scope,
                    block = contentBlock,
                    modifier = modifier.padding(contentPadding)
                )
            }
            else -> {}
        }
    }
}
