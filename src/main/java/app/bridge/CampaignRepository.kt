/*
 * Resolves each requested tag to at most one campaign and loads that campaign's content block,
 * returning a map from tag to block. The work runs on the IO dispatcher. The campaign lookup and
 * every block fetch share one auth token.
 */
package app.bridge

import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.ContentBlock
import bridge.Bridge
import datasource.BridgeDataSource
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.util2.DispatcherProvider

class CampaignRepository(
    private val dataSource: BridgeDataSource,
    private val dispatchers: DispatcherProvider,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchBlocksByTag(
        clientId: String,
        tags: List<String>,
        locale: Locale? = Bridge.locale,
    ): Map<String, ContentBlock> = withContext(dispatchers.io) {
        // If fetching the token fails, the error is swallowed and null is passed to every request
        // below.
        val authToken = runCatching { Bridge.fetchAuthToken() }.getOrNull()
        val campaigns = dataSource.getPCBCampaigns(
            clientId,
            tags.joinToString(separator = ","),
            null,
            null,
            null,
            authToken,
            locale,
        )
        if (campaigns.isEmpty()) return@withContext emptyMap()

        // 1:1 tag mapping
        val remainingCampaigns = campaigns.toMutableList()
        // Tags are matched in list order, and each matched campaign is removed from the pool. For
        // example, tags [a, b] with C1 tagged a,b and C2 tagged b give a→C1 and b→C2; unmatched
        // tags map to null.
        val tagToCampaign = tags.associateWith { tag ->
            remainingCampaigns.firstOrNull { it.campaignMetadata.tags.contains(tag) }
                ?.also { remainingCampaigns.remove(it) }
        }

        // Fetch the block of every matched campaign in parallel
        val deferredBlocks = (tagToCampaign.filterValues { it != null } as Map<String, BridgeCampaign>)
            .mapValues { (_, campaign) ->
                async {
                    // A failing fetch yields null instead of cancelling the sibling fetches.
                    runCatching {
                        dataSource.getPCB(
                            clientId = clientId,
                            campaignId = campaign.campaignMetadata.id,
                            authToken = authToken,
                            language = locale,
                        )
                    }.getOrNull()
                }
            }
        // Awaiting every deferred first is what lets getCompleted be called safely below.
        deferredBlocks.values.awaitAll()

        // Tags with no block, or whose fetch failed, are left out of the result.
        deferredBlocks
            .mapValues { it.value.getCompleted() }
            .filterValues { it != null } as Map<String, ContentBlock>
    }
}
