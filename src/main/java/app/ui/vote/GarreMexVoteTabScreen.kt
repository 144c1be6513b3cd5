package app.ui.vote

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bridge.blocks.BridgeBlockLayout
import app.theme.RFLBridgeTheme
import com.cysanix.bridge.core.domain.models.ContentBlock

@Composable
fun GarreMexVoteTabScreen(
    modifier: Modifier = Modifier,
    polls: List<ContentBlock>
) {
    // Remembered so the scroll position survives recomposition.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        state = listState,
        reverseLayout = false,
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items have no key, so they are identified by position in polls.
        items(count = polls.size) { index ->
            val block = polls[index]
            RFLBridgeTheme {
                // Zero padding because the LazyColumn already supplies 16 dp around the list and
                // between items.
                BridgeBlockLayout(
                    scope = this,
                    contentBlock = block,
                    contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
                )
            }
        }
    }
}
