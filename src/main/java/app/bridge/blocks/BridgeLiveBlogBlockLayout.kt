/*
 * Renders a live blog content block as a themed card. An elevated surface holds an optional title,
 * prefixed by a pulsing dot when the block is live, then an optional sponsor, an optional summary
 * and a full-width button that dispatches a navigation event to open the live blog. Each themed
 * color falls back to a BridgeTheme color when the block theme, the nested value or its
 * toColorOrNull result is null. Below the card, a second sponsor, if present, is aligned to the
 * end edge. The private pulsing icon drives its own infinite transition, separate from any block
 * state.
 */
package app.bridge.blocks

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import com.cysanix.bridge.core.domain.models.ContentBlock
import app.torrotra.BridgeTheme
import app.torrotra.BridgeThemeScope
import app.torrotra.FormsConfig
import app.torrotra.bridgeThemeTextStyle
import app.torrotra.toColorOrNull
import app.navigation.events.NavigationEvent
import bridge.ui.layouts.BridgeSponsorLayout

@Composable
fun BridgeLiveBlogBlockLayout(
    scope: BridgeThemeScope,
    block: ContentBlock.LiveBlogBlock,
    modifier: Modifier = Modifier
) {
    // The shadow appears only when postShadow is explicitly true; a null theme or a null or false
    // flag gives a flat surface.
    val elevation = if (block.theme?.postShadow == true) 8.dp else 0.dp
    // Each color follows this chain: for example, a theme with no general section, or a
    // backgroundColor that toColorOrNull turns into null, ends at BridgeTheme.colors.background.
    val backgroundColor = block.theme?.general?.backgroundColor?.toColorOrNull() ?: BridgeTheme.colors.background
    Column(
        modifier = modifier
    ) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RectangleShape,
            color = backgroundColor,
            elevation = elevation
        ) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // The whole row, live indicator included, is skipped when title is null, so a live
                // block without a title shows no pulse.
                block.title?.let { title ->
                    Row {
                        if (block.isLive) {
                            // The dot takes the theme iconColor rather than fontColor, falling
                            // back to the primary color.
                            PulsatingIcon(
                                color = block.theme?.general?.iconColor?.toColorOrNull() ?: BridgeTheme.colors.primary,
                                modifier = Modifier
                                    .size(16.dp)
                                    .align(Alignment.CenterVertically)
                            )
                            Spacer(
                                modifier = Modifier.width(8.dp)
                            )
                        }
                        Text(
                            text = title,
                            style = bridgeThemeTextStyle(
                                font = block.theme?.titleFont,
                                color = block.theme?.general?.fontColor?.toColorOrNull() ?: BridgeTheme.colors.onSurface
                            )
                        )
                    }
                }

                // BridgeSponsorLayout takes a list, so the single sponsor is wrapped in a
                // one-element list and pinned to the start edge inside the padded column.
                block.liveBlogSponsor?.let {
                    BridgeSponsorLayout(
                        modifier = Modifier.align(Alignment.Start),
                        sponsors = listOf(it),
                        textStyle = bridgeThemeTextStyle(
                            font = block.theme?.bodyFont,
                            color = block.theme?.general?.fontColor?.toColorOrNull() ?: BridgeTheme.colors.onSurface
                        )
                    )
                }

                block.summary?.let {
                    Text(
                        text = it,
                        style = bridgeThemeTextStyle(
                            font = block.theme?.bodyFont,
                            color = block.theme?.general?.fontColor?.toColorOrNull() ?: BridgeTheme.colors.onSurface
                        )
                    )
                }
                // This spacer is itself a child of the spacedBy column, so the gap before the
                // button adds up to 8 + 8 + 8 = 24dp.
                Spacer(
                    modifier = Modifier.height(8.dp)
                )

                val buttonColor = block.theme?.keyEvent?.backgroundColor?.toColorOrNull() ?: BridgeTheme.colors.primary
                // Only SMOOTH and PILL change the corners; any other value, including a null
                // theme, gives square corners.
                val buttonShape: Shape = when(block.theme?.postCardStyle) {
                    BridgeThemeRadius.SMOOTH -> RoundedCornerShape(4.dp)
                    BridgeThemeRadius.PILL -> CircleShape
                    else -> RectangleShape
                }
                // A click only dispatches the event, carrying both the whole block and its
                // clientId; no state changes here.
                Button(
                    onClick = {
                        FormsConfig.dispatchEvent(NavigationEvent.OpenLiveBlogEvent(block, block.clientId))
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = buttonShape,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = buttonColor
                    )
                ) {
                    // The label color reads keyEvent.fontColor and falls back to onSurface, while
                    // the button background falls back to primary.
                    Text(
                        text = stringResource(R.string.read_more),
                        fontWeight = FontWeight.Bold,
                        style = bridgeThemeTextStyle(
                            font = block.theme?.titleFont,
                            color = block.theme?.keyEvent?.fontColor?.toColorOrNull() ?: BridgeTheme.colors.onSurface
                        )
                    )
                }
            }
        }
        // These lie outside the Surface, so they take neither its background color nor its
        // elevation.
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // This sponsor is separate from liveBlogSponsor and uses the plain body typography instead
        // of the block fonts.
        block.contentBlockSponsor?.let {
            BridgeSponsorLayout(
                modifier = Modifier
                    .wrapContentWidth()
                    .align(Alignment.End),
                sponsors = listOf(it),
                textStyle = BridgeTheme.typography.body
            )
        }
    }
}

// A solid dot with a ring that repeatedly grows outward while fading away.
@Composable
private fun PulsatingIcon(
    color: Color,
    modifier: Modifier = Modifier
) {
    // The value climbs from 0 to 1 over 1000 ms and, with the default repeat mode, jumps back to 0
    // each cycle.
    val alpha = rememberInfiniteTransition()
        .animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 1000)
            )
        )
    Canvas(
        modifier = modifier
    ) {
        // With no radius given, the circle takes half the smaller canvas side, so it fills the
        // 16dp box.
        drawCircle(
            color = color,
            center = center
        )

        // The radius grows with the full width while the opacity falls: at a value of 0.5 on a
        // 16dp canvas, the radius is 8dp at 50% opacity. At 1 it reaches 16dp, twice the solid dot
        // and past the canvas edge, at zero opacity.
        drawCircle(
            color = color,
            radius = size.width * alpha.value,
            center = center,
            alpha = 1 - alpha.value
        )
    }
}
