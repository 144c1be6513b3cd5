/*
 * Shows an article's content blocks as a vertically scrolling list, or a single error view when
 * the resource reports an error. BridgeArticleContent takes the blocks from the resource, drops
 * hero blocks unless asked to keep them, and hands each one to BridgeBlockLayout.
 * BridgeArticleErrorState is the default error content, passed in through the content slot. The
 * spacing value sets both the gap between items and the list's top and bottom padding.
 */
package bridge.ui.layouts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.Article
import app.bridge.blocks.BridgeBlockLayout
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.PollDrawables
import app.torrotra.PollStrings
import app.resource.Resource
import app.resource.isError

@Composable
fun BridgeArticleContent(
    scope: BridgeThemeScope,
    resource: Resource<Article>?,
    includeHero: Boolean,
    modifier: Modifier = Modifier,
    spacing: Dp = 24.dp,
    content: @Composable (Modifier) -> Unit = { BridgeArticleErrorState(scope, it) },
) {
    // A null resource or missing data gives an empty list, so the list renders nothing instead of
    // failing.
    val blocks = remember(resource) {
        resource?.data?.blocks ?: listOf()
    }

    // Hero blocks are dropped unless the caller wants them shown
    val displayBlocks = remember(blocks, includeHero) {
        // Kept in remember, so the list is filtered again only when the blocks or includeHero
        // change.
        if (includeHero) blocks else blocks.filterNot { it.isHero }
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // weight(1f) gives the list the rest of the Column's height. Top padding is zero when a
        // hero is shown, so it sits flush at the top. With the default 24dp, the top gap is 24dp
        // without a hero and 0dp with one, and the bottom gap is always 24dp.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            contentPadding = PaddingValues(
                0.dp,
                top = if (includeHero) 0.dp else spacing,
                0.dp,
                bottom = spacing
            ),
            verticalArrangement = Arrangement.spacedBy(
                spacing,
                if (resource.isError) Alignment.CenterVertically else Alignment.Top,
            ),
        ) {

            // An errored resource shows only the error content
            if (resource.isError) {
                item(key = "ERROR") {
                    content(Modifier.fillMaxWidth())
                }

                // Returning here stops any block items from being added after the error item.
                return@LazyColumn
            }

            // Keys come from the block ids, and Compose lazy lists reject duplicate keys, so ids
            // must be unique within displayBlocks.
            items(displayBlocks, key = { it.id }) { block ->
                BridgeBlockLayout(
                    scope = scope,
                    contentBlock = block,
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    false,
                )
            }
        }
    }
}

/**
 * Stacks a centred icon, a title and a message, with gaps of 24dp and then 16dp.
 */
@Composable
fun BridgeArticleErrorState(scope: BridgeThemeScope, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The contentDescription is null because the title and message below carry the meaning.
        Icon(
            painter = painterResource(PollDrawables.large_fill_error),
            contentDescription = null,
            modifier = Modifier.size(88.dp).align(Alignment.CenterHorizontally),
            tint = BridgeTheme.colors.primary,
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            text = stringResource(PollStrings.errorTitle),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = BridgeTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = BridgeTheme.typography.headline,
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(PollStrings.errorMessage),
            modifier = Modifier.align(Alignment.CenterHorizontally),
            color = BridgeTheme.colors.primaryText,
            textAlign = TextAlign.Center,
            style = BridgeTheme.typography.body,
        )
    }
}
