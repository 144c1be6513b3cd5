/*
 * Renders a quote content block as a vertical column: the quote text, a thin full-width keyline,
 * then optional author and title lines, and an optional sponsor pushed to the end edge. Gaps
 * between sections are added only when the section after them exists, so a quote without author or
 * title leaves no empty space. Colors, text styles and the keyline brush come from a
 * BridgeQuoteBlockStyle, which defaults to the theme's quoteBlockStyle.
 */
package app.bridge.blocks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material3.Text
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.torrotra.BridgeThemeScope
import app.torrotra.BridgeTheme
import bridge.ui.layouts.BridgeSponsorLayout

@Composable
fun BridgeQuoteBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.QuoteBlock,
    modifier: Modifier = Modifier,
    style: BridgeQuoteBlockStyle = BridgeTheme.styles.quoteBlockStyle
) {
    // Null and empty strings both count as absent; computing this once keeps the spacer conditions
    // below in step with which texts are actually drawn.
    val authorIsNotEmpty = !block.author.isNullOrEmpty()
    val titleIsNotEmpty = !block.title.isNullOrEmpty()
    Column(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Quote text
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = block.text.orEmpty(),
            style = style.quoteTextStyle
        )

        // Keyline
        Spacer(modifier = Modifier.height(8.dp))
        // A 1dp-high box filled with the style's brush draws the divider line, spanning the
        // column's width inside its 16dp horizontal padding.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
                .background(style.keylineBrush)
        )

        // The 16dp gap appears only if author or title follows, so a quote with only a sponsor
        // gets no extra gap under the keyline.
        if (authorIsNotEmpty || titleIsNotEmpty) Spacer(modifier = Modifier.height(16.dp))

        // Author
        if (authorIsNotEmpty) {
            Text(
                modifier = Modifier,
                text = block.author.orEmpty(),
                style = style.authorTextStyle
            )

            // The 4dp gap sits only between author and title when both exist; a lone title follows
            // the 16dp gap directly.
            if (titleIsNotEmpty) Spacer(modifier = Modifier.height(4.dp))
        }

        // Title
        if (titleIsNotEmpty) {
            Text(
                modifier = Modifier,
                text = block.title.orEmpty(),
                style = style.titleTextStyle
            )
        }

        // Sponsor
        block.sponsor?.let {
            // The single sponsor is wrapped in a one-item list; wrapContentWidth with align(End)
            // places it at the column's end edge, inset by 8dp padding.
            BridgeSponsorLayout(
                modifier = Modifier.padding(8.dp).wrapContentWidth().align(Alignment.End),
                sponsors = listOf(it),
                textStyle = BridgeTheme.typography.bodySmall
            )
        }
    }
}
