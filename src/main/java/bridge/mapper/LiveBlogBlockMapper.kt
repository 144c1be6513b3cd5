/*
 * Builds live blog blocks in two ways: from a content block that points at a live blog through its
 * sourceSystemId, or from a fetched live blog model. Both ways put the caller's sponsor in
 * contentBlockSponsor.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeLiveBlog
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Live blog block mapping functions
 */
internal object LiveBlogBlockMapper {
    fun toLiveBlogBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.LiveBlogBlock? {
        // Without sourceSystemId there is no live blog to refer to, so the result is null. The
        // live blog's own fields and sponsor stay at the LiveBlogBlock defaults.
        return block.sourceSystemId?.let { liveBlogId ->
            ContentBlock.LiveBlogBlock(
                clientId = clientId,
                id = block.id,
                liveBlogId = liveBlogId,
                contentBlockSponsor = sponsor
            )
        }
    }

    /**
     * The live blog's first sponsor becomes liveBlogSponsor, and the passed-in sponsor goes to
     * contentBlockSponsor. An empty sponsors list leaves liveBlogSponsor null.
     */
    fun domainLiveBlogToBlock(domainLiveBlog: BridgeLiveBlog, clientId: String, sponsor: Sponsor?) = ContentBlock.LiveBlogBlock(
        clientId = clientId,
        id = domainLiveBlog.id,
        liveBlogId = domainLiveBlog.id,
        theme = domainLiveBlog.theme,
        isLive = domainLiveBlog.isLive,
        title = domainLiveBlog.title,
        summary = domainLiveBlog.summary,
        liveBlogSponsor = domainLiveBlog.sponsors.firstOrNull()?.let { SponsorMapper.toSponsor(it) },
        contentBlockSponsor = sponsor
    )
}
