package app.bridge.blocks

import androidx.compose.runtime.Composable
import app.torrotra.BridgeTheme
import c1.i1_2
import c1.k2_2
import c1.p2_2
import c1.y0_2
import k2.g_2
import x1.f0_2

/**
 * Appearance settings for one related-content card; every field must be supplied unless
 * defaultStyle is used.
 */
data class BridgeRelatedContentItemStyle(
    val itemWidth: g_2,
    val cardColor: i1_2,
    val cardShape: p2_2,
    val titleTextStyle: f0_2,
    val titleTextTransform: (String) -> String,
    val titleLines: Int,
    val dateTextStyle: f0_2,
    val categoryTextStyle: f0_2,
    val dateFormat: String,
    val imageScrimGradient: y0_2,
    val playIconColor: i1_2,
    val durationTextStyle: f0_2,
) {
    companion object {

        /**
         * Reads BridgeTheme, so it only works inside composition and follows the active theme.
         * Titles pass through unchanged unless titleTextTransform is overridden.
         */
        @Composable
        fun defaultStyle(): BridgeRelatedContentItemStyle = BridgeRelatedContentItemStyle(
                itemWidth = g_2(280f),
                cardColor = BridgeTheme.colors.card,
                cardShape = k2_2.a(),
                titleTextStyle = BridgeTheme.typography.title.c(BridgeTheme.colors.onCard),
                titleTextTransform = { it },
                titleLines = 3,
                dateTextStyle = BridgeTheme.typography.caption.c(BridgeTheme.colors.onCard),
                categoryTextStyle = BridgeTheme.typography.caption.c(BridgeTheme.colors.onCard),
                dateFormat = "dd MMM yyyy",
                imageScrimGradient = y0_2.b.c(
                    listOf(
                        i1_2.b.a().o(0.0f),
                        i1_2.b.a()
                    )
                ),
                playIconColor = i1_2.b.f(),
                durationTextStyle = BridgeTheme.typography.caption.c(i1_2.b.f())
            )
    }
}
