/*
 * Renders a poll as a Compose sheet driven by BridgePollViewModel. pollScreen collects the view
 * model's state and one-shot events, and shows a spinner until a poll arrives. It then lays out a
 * header, either the chosen option's post-vote message or one showVerticalOption row per option,
 * and an action item. Option taps go to onOptionSelected and the button to onActionClicked, which
 * receives buildShareText as its share-text builder; the view model decides the outcome and
 * answers with new state or events. sharingStates picks the states in which the button reads as
 * share.
 */
package com.cysanix.bridge.ui.compose.sheets.polls

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.navigation.events.NavigationEvent
import app.torrotra.BridgeTheme
import app.torrotra.FormsConfig
import app.torrotra.PollState
import app.torrotra.PollTextFormatter
import app.torrotra.R
import app.torrotra.bridgeThemeTextStyle
import bridge.poll.sheet.BridgePollOptionConfig
import bridge.poll.sheet.rememberBridgePollOptionConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import image.ImageParameters
import images.ui.AsyncImageLayout
import kotlin.math.roundToInt

/**
 * The poll sheet: loads the poll (sending its open event), shows its title, status and options,
 * and one action button whose meaning follows the poll state: vote, continue after a vote's
 * message, share the result or close. onDismiss runs when the view model asks to close.
 */
@Composable
fun pollScreen(
    viewModel: BridgePollViewModel,
    pollId: String,
    onDismiss: () -> Unit,
) {
    // Used for the status text and, inside the button's click, for the share string.
    val context = LocalContext.current
    // Collection pauses while the lifecycle is below STARTED; each emitted state recomposes the
    // screen.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // Keyed on pollId: a recomposition with the same id does not reload, while a new id cancels
    // the running load and starts another.
    LaunchedEffect(pollId) {
        viewModel.loadPoll(pollId, trackAnalytics = true)
    }
    // A failed vote is told under the button until the next tap.
    var voteFailed by remember { mutableStateOf(false) }
    // Keyed on the view model, so events are collected while the screen stays composed, and the
    // collector restarts only for a different view model.
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (event) {
                BridgePollViewModel.PollEvent.Dismiss -> onDismiss()
                BridgePollViewModel.PollEvent.VoteFailed -> voteFailed = true
            }
        }
    }

    val poll = state.poll
    // The early return comes after both effects, so loading and event collection already run while
    // only the spinner shows.
    if (poll == null) {
        CircularProgressIndicator(modifier = Modifier.padding(32.dp))
        return
    }

    // Remembered per theme and state; it supplies the shapes, colors, font and showVotes flag of
    // every option row.
    val config = rememberBridgePollOptionConfig(poll.uiConfig, state.pollState)
    // A null option list shows no rows; sortedBy is stable, so options with equal uiIndex keep
    // their received order.
    val options = poll.options.orEmpty().sortedBy { it.uiIndex }
    // After a vote with a message, the message of the chosen option stands in for the options.
    val postVoteMessage = state.selectedOption?.postVoteMessage
        ?.takeIf { state.pollState == PollState.SUCCESS_SHOW_RESULTS || state.pollState == PollState.SUCCESS_HIDE_RESULTS }
    val textColor = BridgeTheme.colors.primaryText

    // Content sits inside 16dp padding, with 8dp between the header, the message or option rows,
    // and the action item.
    LazyColumn(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        item(key = "HEADER") {
            (poll.heroMedia?.videoThumbnail ?: poll.heroMedia?.thumbnailUrl ?: poll.heroMedia?.imageUrl)?.let {
                AsyncImageLayout(
                    modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                    url = it,
                    resizeBridgeImages = true,
                    imageParameters = ImageParameters(null, contentScale = ContentScale.FillWidth),
                )
            }
            // Falls back to the label, then to an empty string; the theme's title font is merged
            // over the base title style.
            Text(
                text = poll.title ?: poll.label.orEmpty(),
                style = BridgeTheme.typography.title2.copy(color = textColor).merge(bridgeThemeTextStyle(poll.uiConfig?.theme?.titleFont, textColor)),
            )
            poll.summary?.let {
                Text(text = it, modifier = Modifier.padding(top = 8.dp), style = BridgeTheme.typography.body.copy(color = textColor))
            }
            // An empty status string adds no row, so no padded gap appears.
            val status = PollTextFormatter.formatPollStatus(context.resources, poll, state.pollState)
            if (status.isNotEmpty()) {
                Text(text = status, modifier = Modifier.padding(top = 8.dp), style = BridgeTheme.typography.caption.copy(color = textColor))
            }
        }

        // The message replaces the option rows, so options cannot be tapped while it shows.
        if (postVoteMessage != null) {
            item(key = "MESSAGE") {
                Text(text = postVoteMessage.message, style = BridgeTheme.typography.body.copy(color = textColor))
                // With a link, a text button dispatches it as a web link event, labelled by
                // linkText or else by the link itself.
                postVoteMessage.link?.let { link ->
                    TextButton(onClick = { FormsConfig.dispatchEvent(NavigationEvent.WebLinkEvent(link)) }) {
                        Text(text = postVoteMessage.linkText ?: link)
                    }
                }
            }
        } else {
            // Keys are option ids, which must be unique within a poll because LazyColumn rejects
            // duplicate keys.
            items(options, key = { it.id }) { option ->
                showVerticalOption(
                    modifier = Modifier.fillMaxWidth(),
                    option = option,
                    config = config,
                    selected = option.id == state.selectedOption?.id,
                    enabled = state.canVote,
                    onClick = {
                        voteFailed = false
                        viewModel.onOptionSelected(option)
                    },
                )
            }
        }

        item(key = "ACTION") {
            // The first matching branch wins: PENDING beats everything, then voting, then the
            // message. For example, a closed poll the user did not vote in, with showShareButton
            // true and no message, reads share; with showShareButton null it reads close.
            val label = when {
                state.pollState == PollState.PENDING -> R.string.poll_button_pending
                state.canVote -> R.string.poll_button_vote
                postVoteMessage != null -> R.string.poll_continue
                poll.showShareButton == true && state.pollState in sharingStates -> R.string.poll_share
                else -> R.string.poll_close
            }
            // Disabled only while voting is possible and nothing is chosen. A tap clears the
            // failure text and leaves the action to the view model, handing it buildShareText for
            // sharing.
            Button(
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                // A vote needs a chosen option.
                enabled = !state.canVote || state.selectedOption != null,
                onClick = {
                    voteFailed = false
                    viewModel.onActionClicked { title -> buildShareText(context, title) }
                },
                colors = ButtonDefaults.buttonColors(backgroundColor = BridgeTheme.colors.primary),
            ) {
                Text(text = stringResource(label), style = BridgeTheme.typography.button.copy(color = BridgeTheme.colors.textPrimary))
            }
            if (voteFailed) {
                Text(
                    text = stringResource(R.string.poll_vote_failed),
                    modifier = Modifier.padding(top = 8.dp),
                    style = BridgeTheme.typography.caption.copy(color = BridgeTheme.colors.primaryText),
                )
            }
        }
    }
}

/**
 * The states in which the action button shares the result, when the poll allows sharing.
 */
private val sharingStates = setOf(
    PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
    PollState.OPEN_HIDE_RESULTS_HAS_VOTED,
    PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
    PollState.CLOSED_SHOW_RESULTS_NOT_VOTED,
)

/**
 * One option as a full-width row: its image, label, vote share when results show, and a check
 * mark; the row fills from the start in proportion to the option's share of the votes.
 */
@Composable
internal fun showVerticalOption(
    modifier: Modifier,
    option: ContentBlock.PollBlock.PollOption,
    config: BridgePollOptionConfig,
    selected: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // A missing share counts as zero: the bar stays empty and the label reads 0%.
    val percentage = option.votesPercentage ?: 0f
    // Clipping first keeps the background, the result bar and the press ripple inside the option
    // shape; rows with enabled false ignore taps.
    Box(
        modifier = modifier
            .clip(config.backgroundShape)
            .border(1.dp, config.getBorderColor(selected), config.backgroundShape)
            .background(config.getBackgroundColor(selected))
            .clickable(enabled = enabled, onClick = onClick),
    ) {
        if (config.showVotes) {
            // matchParentSize sizes the bar layer to the row without letting the layer change the
            // row's own size.
            Box(modifier = Modifier.matchParentSize()) {
                // The width is the share over 100, clamped to 0..1: 37.5 fills 0.375 of the row,
                // 120 fills all of it and a negative share fills nothing. The color is the border
                // color at 30% alpha.
                Box(
                    modifier = Modifier
                        .fillMaxHeight()
                        .fillMaxWidth((percentage / 100f).coerceIn(0f, 1f))
                        .background(config.getBorderColor(selected).copy(alpha = 0.3f)),
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Images are 48dp square, or 48 by 64dp when portraitImages is set; without an image
            // the spacer is skipped too.
            option.imageUrl?.let {
                AsyncImageLayout(
                    modifier = Modifier.size(width = 48.dp, height = if (config.portraitImages) 64.dp else 48.dp),
                    url = it,
                    resizeBridgeImages = true,
                    imageParameters = ImageParameters(null, contentScale = ContentScale.Crop),
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // Falls back to teamName, then to empty; weight 1 takes the free width, so the
            // percentage and the check circle stay at the end.
            Text(
                text = option.label ?: option.teamName.orEmpty(),
                modifier = Modifier.weight(1f),
                style = bridgeThemeTextStyle(config.font, config.getTextColor(selected)),
            )
            // roundToInt rounds to the nearest whole number, so 66.6 shows 67%.
            if (config.showVotes) {
                Text(
                    text = "${percentage.roundToInt()}%",
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = bridgeThemeTextStyle(config.font, config.getTextColor(selected)),
                )
            }
            // The circle's border color stays the same whatever the selection, while its fill
            // follows selection.
            Box(
                modifier = Modifier
                    .size(20.dp)
                    .clip(CircleShape)
                    .border(1.dp, config.checkBorderColor, CircleShape)
                    .background(config.getCheckBackgroundColor(selected)),
            )
        }
    }
}

/**
 * The text shared for a poll: an invitation to vote in it, with its title.
 */
fun buildShareText(context: Context, selectedTitle: String): String =
    context.getString(R.string.poll_share_text, selectedTitle)
