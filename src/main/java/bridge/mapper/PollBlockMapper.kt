/*
 * Builds poll blocks in two ways: from a content block that refers to a poll, or from a fetched
 * poll model. For the full model, domainPollToBlock maps each option through toPollOption. That
 * function works out the option's vote share against the poll total and maps any post-vote message
 * through toPollMessage. The message content goes through ArticleMapper's mapContentBlock, and
 * only the first block it returns is kept.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.bridge.core.domain.models.BridgePollMessage
import com.cysanix.bridge.core.domain.models.BridgePollOption
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor
import app.util2.DateParser
import bridge.mapper.ArticleMapper.mapContentBlock

/**
 * Poll block mapping functions
 */
internal object PollBlockMapper {
    fun toPollBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.PollBlock? {
        // A block without pollId yields null. Tags start empty, and the other fields keep the
        // PollBlock defaults.
        return block.pollId?.let { pollId ->
            ContentBlock.PollBlock(
                clientId = clientId,
                id = block.id,
                pollId = pollId,
                sponsor = sponsor,
                tags = emptyList()
            )
        }
    }

    /**
     * The poll id serves as both the block id and pollId. validFrom and validTo are always parsed,
     * while the publish and result dates are parsed only when present. The sponsor comes from the
     * poll itself, not from a caller argument, and a null or blank sponsorImageUrl becomes null.
     */
    fun domainPollToBlock(domainPoll: BridgePoll) = ContentBlock.PollBlock(
        clientId = domainPoll.clientId,
        id = domainPoll.id,
        pollId = domainPoll.id,
        summary = domainPoll.heroMedia?.summary,
        title = domainPoll.heroMedia?.title,
        validFrom = domainPoll.validFrom.let { DateParser.parseDateTime(it) },
        validTo = domainPoll.validTo.let { DateParser.parseDateTime(it) },
        publishDate = domainPoll.publishDate?.let { DateParser.parseDateTime(it) },
        resultsDate = domainPoll.publishResultDate?.let { DateParser.parseDateTime(it) },
        label = domainPoll.label,
        options = domainPoll.options.map { option -> toPollOption(option, domainPoll.clientId, domainPoll.votes) },
        votes = domainPoll.votes,
        type = domainPoll.type,
        heroMedia = domainPoll.heroMedia?.let {
            // The hero block, summary and title all come from heroMedia and stay null without
            // it.
            ArticleMapper.toHeroBlock(
                heroMedia = it,
                clientId = domainPoll.clientId
            )
        },
        uiConfig = domainPoll.uiConfig,
        showShareButton = domainPoll.shareable,
        sponsorImageUrl = domainPoll.sponsorImageUrl.takeUnless { it.isNullOrBlank() },
        sponsor = domainPoll.sponsor?.let { SponsorMapper.toSponsor(it) },
        tags = domainPoll.tags,
        trackingEnabled = domainPoll.trackingEnabled
    )

    /**
     * A missing message text becomes an empty string. Content is null when it is absent or when it
     * maps to no block.
     */
    fun toPollMessage(message: BridgePollMessage, clientId: String) = ContentBlock.PollBlock.PollMessage(
        message = message.message ?: "",
        content = message.content?.let { it.mapContentBlock(clientId).firstOrNull() },
        link = message.link,
        linkText = message.linkText
    )

    /**
     * votes is the poll total. votesPercentage is the option's share times 100, so 25 of 200 gives
     * 12.5; a poll without votes gives none.
     */
    fun toPollOption(option: BridgePollOption, clientId: String, votes: Int) =
        ContentBlock.PollBlock.PollOption(
            id = option.id,
            imageUrl = option.imageUrl,
            label = option.label,
            teamName = option.teamName,
            votes = option.votes,
            votesPercentage = runCatching { (option.votes.toFloat() / votes) * 100f }.getOrNull()?.takeUnless { it.isNaN() },
            selected = option.selected,
            videoId = option.videoId,
            videoType = option.videoType,
            postVoteMessage = option.postVoteMessage?.let { toPollMessage(it, clientId) },
            uiIndex = option.uiIndex,
        )
}
