/*
 * Puts one content block in each RecyclerView row. create() builds a full-width ComposeView that
 * the row wraps, and bind() swaps that view's composition for the given block's layout each time
 * the row is reused. No other state is shared between rows.
 */
package app.bridge2

import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.bridge.blocks.BridgeBlockLayout
import app.theme.AppTheme
import app.theme.RFLBridgeTheme
import com.cysanix.bridge.core.domain.models.ContentBlock

/**
 * A content block (a campaign block of the news, home or videos list) in a RecyclerView row,
 * drawn by the block renderers in the app's theme.
 */
class PcbViewHolder(private val composeView: ComposeView) : RecyclerView.ViewHolder(composeView) {

    /**
     * Runs on every bind, and setContent replaces what the view composed before, so a recycled row
     * shows only the latest block.
     */
    fun bind(block: ContentBlock) {
        composeView.setContent {
            AppTheme {
                RFLBridgeTheme {
                    // The 16dp horizontal padding goes to the block layout as content padding,
                    // while the modifier keeps the block at the row's full width.
                    BridgeBlockLayout(
                        scope = this,
                        contentBlock = block,
                        modifier = Modifier.fillMaxWidth(),
                        contentPadding = PaddingValues(horizontal = 16.dp),
                    )
                }
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): PcbViewHolder =
            PcbViewHolder(
                ComposeView(parent.context).apply {
                    // Width matches the RecyclerView and height wraps the composed block, so rows
                    // holding different blocks can differ in height.
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
    }
}
