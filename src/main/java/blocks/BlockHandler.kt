package blocks

import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * Says which content blocks a component handles; blocks no registered handler takes are dropped
 * when an article is mapped.
 */
interface BlockHandler {
    fun canHandle(block: ContentBlock): Boolean
}
