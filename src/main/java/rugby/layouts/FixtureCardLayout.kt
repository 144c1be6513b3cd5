package rugby.layouts

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalContentColor
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.R
import com.cysanix.rugby.rfl.entities.FixtureItem
import com.cysanix.rugby.rfl.entities.FixtureItemState
import com.cysanix.rugby.rfl.entities.FixtureTeamItem
import images.ui.AsyncImageLayout
import app.image.model.ImageSource
import image.ImageParameters as ImageOptions
import java.time.format.DateTimeFormatter
import app.theme.AppTheme

// Base URLs of the broadcaster logos for dark and light backgrounds.
private const val DARK_BROADCASTER_BASE = "https://cdn.example/ondark/"

private const val LIGHT_BROADCASTER_BASE = "https://cdn.example/onlight/"

@Suppress("LongMethod")
@Composable
fun fixtureCard(
    modifier: Modifier = Modifier,
    item: FixtureItem,
    mode: TopBarMode = TopBarMode.EXPANDED,
    color: Color,
    showCompetition: Boolean = true,
    isDark: Boolean = false,
) {
    // Text below picks up this colour by default, and the dimmed labels derive their 0.6 alpha
    // from it.
    CompositionLocalProvider(LocalContentColor provides color) {
        Column(
            modifier = modifier
                .animateContentSize()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the competition hidden, the 8.dp gap stays fixed instead of collapsing with the
            // mode.
            if (showCompetition) {
                AnimatedVisibility(
                    visible = mode == TopBarMode.EXPANDED,
                    enter = fadeIn() + expandVertically(expandFrom = Alignment.CenterVertically),
                    exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.CenterVertically),
                ) {
                    Column {
                        Text(
                            text = item.competition ?: "",
                            color = LocalContentColor.current.copy(alpha = 0.6f),
                            style = AppTheme.typography.caption,
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            } else {
                Spacer(modifier = Modifier.height(8.dp))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Both team boxes take equal weight, so the fixed-width status column stays
                // centred whatever the team name lengths.
                Box(modifier = Modifier.weight(1f)) {
                    fixtureTeam(
                        modifier = Modifier.align(Alignment.CenterEnd),
                        item = item.homeTeam,
                        mode = mode,
                    )
                }
                Spacer(modifier = Modifier.width(20.dp))
                fixtureStatus(
                    modifier = Modifier.width(120.dp),
                    item = item,
                    mode = mode,
                    isDark = isDark,
                )
                Spacer(modifier = Modifier.width(20.dp))
                Box(modifier = Modifier.weight(1f)) {
                    fixtureTeam(
                        modifier = Modifier.align(Alignment.CenterStart),
                        item = item.awayTeam,
                        mode = mode,
                    )
                }
            }

            AnimatedVisibility(
                visible = mode == TopBarMode.EXPANDED,
                enter = fadeIn() + expandVertically(expandFrom = Alignment.CenterVertically),
                exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.CenterVertically),
            ) {
                Column {
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = item.stadium ?: "",
                        color = LocalContentColor.current.copy(alpha = 0.6f),
                        style = AppTheme.typography.footnote,
                    )
                }
            }
        }
    }
}

@Suppress("LongMethod", "CyclomaticComplexMethod", "NestedBlockDepth")
@Composable
private fun fixtureStatus(
    modifier: Modifier = Modifier,
    item: FixtureItem,
    mode: TopBarMode = TopBarMode.EXPANDED,
    isDark: Boolean,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // When there are no broadcaster suffixes, a fixed 16.dp gap replaces the logo row. Unlike
        // the logos, this gap stays in collapsed mode too.
        if (item.broadcasterUrlSuffix.isNotEmpty()) {
            val base = if (isDark) DARK_BROADCASTER_BASE else LIGHT_BROADCASTER_BASE
            AnimatedVisibility(
                visible = mode == TopBarMode.EXPANDED,
                enter = fadeIn() + expandVertically(expandFrom = Alignment.CenterVertically),
                exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.CenterVertically),
            ) {
                Column {
                    Row(
                        modifier = Modifier.height(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                    ) {
                        item.broadcasterUrlSuffix.forEachIndexed { _, suffix ->
                            AsyncImageLayout(
                                modifier = Modifier
                                    .height(12.dp)
                                    .heightIn(min = 1.dp),
                                url = base + suffix + ".png",
                                crossFade = false,
                                resizeBridgeImages = false,
                                imageParameters = ImageOptions(null, contentScale = ContentScale.FillBounds),
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        } else {
            Spacer(modifier = Modifier.height(16.dp))
        }
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            val stage = when (item.state) {
                // A live match shows the minute when known, and the generic live label otherwise.
                FixtureItemState.LIVE -> if (item.minute != null) {
                    stringResource(R.string.fixture_minute, item.minute)
                } else {
                    stringResource(R.string.fixture_live)
                }
                FixtureItemState.RESULT -> stringResource(R.string.fixture_result)
                // Pregame shows the match date in the default locale, e.g. "Sat 05 April". A
                // missing date gives an empty label.
                FixtureItemState.PREGAME -> item.date?.format(DateTimeFormatter.ofPattern("EEE dd MMMM")).orEmpty()
                FixtureItemState.POSTPONED -> stringResource(R.string.fixture_postponed)
                FixtureItemState.CANCELLED -> stringResource(R.string.fixture_cancelled)
                else -> ""
            }
            Text(
                text = stage,
                style = AppTheme.typography.label,
            )
            val score = when (item.state) {
                // The home score comes first, e.g. "12 - 8".
                FixtureItemState.LIVE,
                FixtureItemState.RESULT,
                -> "${item.homeTeam?.score} - ${item.awayTeam?.score}"
                // The kick-off time uses the 24-hour clock, e.g. "19:45". A null date yields no
                // score line at all.
                FixtureItemState.PREGAME -> item.date?.format(DateTimeFormatter.ofPattern("HH:mm"))
                else -> null
            }
            // The spacer sits inside let, so no gap is left when there is no score.
            score?.let {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = it,
                    style = AppTheme.typography.headline,
                )
            }
            // Half-time needs both teams' values and is never shown before the match. Example: "6
            // HT 10".
            if (item.homeTeam?.halftimeScore != null &&
                item.awayTeam?.halftimeScore != null &&
                item.state != FixtureItemState.PREGAME
            ) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = "${item.homeTeam?.halftimeScore} HT ${item.awayTeam?.halftimeScore} ",
                    color = Color(LocalContentColor.current.value).copy(alpha = 0.6f),
                    style = AppTheme.typography.body,
                )
            }
        }
    }
}

@Composable
private fun fixtureTeam(
    modifier: Modifier = Modifier,
    item: FixtureTeamItem?,
    mode: TopBarMode = TopBarMode.EXPANDED,
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The crest stays visible when collapsed. Only the name below it animates away.
        Surface(
            modifier = Modifier.size(56.dp),
            shape = CircleShape,
            elevation = 8.dp,
        ) {
            AsyncImageLayout(
                url = item?.crestUrl,
                placeholder = ImageSource.ImageResource.ResourceId(R.drawable.crest_placeholder),
                error = ImageSource.ImageResource.ResourceId(R.drawable.crest_placeholder),
                crossFade = false,
                resizeBridgeImages = false,
                imageParameters = ImageOptions(null),
            )
        }
        AnimatedVisibility(
            visible = mode == TopBarMode.EXPANDED,
            enter = fadeIn() + expandVertically(expandFrom = Alignment.CenterVertically),
            exit = fadeOut() + shrinkVertically(shrinkTowards = Alignment.CenterVertically),
        ) {
            Column {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = item?.name ?: "",
                    modifier = Modifier.width(100.dp),
                    style = AppTheme.typography.caption,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
