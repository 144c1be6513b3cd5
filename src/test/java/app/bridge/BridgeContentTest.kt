/*
 * Runs the content repositories against ContentStandIn inside runBlocking: an article mapped to
 * its blocks, a login-gated article, a block fetched by id and campaigns by tag, a poll vote with
 * its resolved states, and an analytics event. Before each test ContentStandIn is started and its
 * token cleared, so calls are signed out until a test sets USER_TOKEN. Each repository is built on
 * Bridge.repository with the same dispatchers.
 */
package app.bridge

import app.analytics.events.PollOpenEvent
import app.bridge.ContentStandIn.CLIENT_ID
import app.bridge.ContentStandIn.USER_TOKEN
import analytics.AnalyticsConfig
import app.torrotra.PollState
import app.torrotra.PollStateResolver
import bridge.Bridge
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock.GalleryBlock.GalleryType
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class BridgeContentTest {
    private val dispatchers = ContentStandIn.dispatchers

    @Before
    fun standIn() {
        ContentStandIn.start()
        ContentStandIn.token = null
    }

    @Test
    fun articleIsFetchedAndMappedToItsBlocks() = runBlocking {
        val article = ArticleRepository(Bridge.repository, dispatchers).loadArticle("art-1", CLIENT_ID)

        assertEquals("Northbridge edge the derby", article.title)
        // The blocks keep the order they are served in, and the casts below index into it: 2 is
        // the image, 4 the poll, 5 the video, 6 the gallery, 8 the form, 9 the live blog, 10 the
        // related and 11 the feed block.
        assertEquals(listOf("HeroBlock", "TextBlock", "ImageBlock", "QuoteBlock", "PollBlock", "VideoBlock", "GalleryBlock",
            "ButtonBlock", "FormBlock", "LiveBlogBlock", "RelatedContentBlock", "FeedBlock"),
            article.blocks.map { it::class.simpleName })
        val image = article.blocks[2] as ContentBlock.ImageBlock
        assertEquals("Taken from 35 metres" to "https://media-cdn.example/images/drop-goal-thumb.jpg", image.caption to image.thumbnailUrl)
        val video = article.blocks[5] as ContentBlock.VideoBlock
        assertEquals(listOf("YOUTUBE", "yt-derby-1"), listOf(video.sourceSystem, video.sourceSystemId))
        assertEquals(GalleryType.GRID, (article.blocks[6] as ContentBlock.GalleryBlock).galleryType)
        // poll, form and live blog come with their own content, the related and feed blocks with their articles
        assertEquals(3, (article.blocks[4] as ContentBlock.PollBlock).options?.size)
        assertEquals("Win a signed shirt", (article.blocks[8] as ContentBlock.FormBlock).title)
        // Loading the article is expected to leave a font file in ContentStandIn's files
        // directory.
        assertTrue(File(ContentStandIn.filesDir, "fonts/Headline.ttf").exists())
        assertEquals("Match Sponsor", (article.blocks[9] as ContentBlock.LiveBlogBlock).liveBlogSponsor?.text)
        assertEquals(listOf("art-4", "art-2"), (article.blocks[10] as ContentBlock.RelatedContentBlock).relatedArticles?.map { it.articleId })
        assertEquals(listOf("art-3", "art-2", "art-1"), (article.blocks[11] as ContentBlock.FeedBlock).feedArticles.map { it.articleId })
    }

    @Test
    fun articleNeedingALoginIsBlockedWhenSignedOut() = runBlocking {
        val repository = ArticleRepository(Bridge.repository, dispatchers)
        val signedOut = repository.loadArticle("art-3", CLIENT_ID)
        ContentStandIn.token = USER_TOKEN
        val signedIn = repository.loadArticle("art-3", CLIENT_ID)

        // Signed out, the article is marked blocked and carries one block; with the token it is
        // not blocked and carries two.
        assertEquals(true to false, signedOut.blocked to signedIn.blocked)
        assertEquals(listOf(1, 2), listOf(signedOut.blocks.size, signedIn.blocks.size))
    }

    @Test
    fun contentBlockIsPickedByTag() = runBlocking {
        val block = ContentBlockRepository(Bridge.repository, dispatchers).fetchContentBlock(CLIENT_ID, "Tables1")
        // Four tags are asked for and two come back.
        val byTag = CampaignRepository(Bridge.repository, dispatchers).fetchBlocksByTag(CLIENT_ID, listOf("News1", "Home1", "Videos1", "Nothing"))

        assertEquals("Get your semi-final tickets", (block as ContentBlock.ImageBlock).title)
        // a campaign goes to one tag only, and an ended one to none
        assertEquals(setOf("News1", "Home1"), byTag.keys)
        assertEquals("poll-1", (byTag.getValue("News1") as ContentBlock.PollBlock).pollId)
        assertEquals("rfl://videos", (byTag.getValue("Home1") as ContentBlock.ButtonBlock).deepLink)
    }

    @Test
    fun pollVoteIsCountedAndItsStateResolved() = runBlocking {
        ContentStandIn.token = USER_TOKEN
        val polls = PollBlockRepository(Bridge.repository, dispatchers)
        val poll = polls.fetchPollBlock("poll-1")
        // Before voting, the signed-in user sees an open poll with its results and no vote.
        assertEquals(PollState.OPEN_SHOW_RESULTS_NOT_VOTED, PollStateResolver.resolveState(poll))

        val option = poll.options!!.first { it.id == "opt-c" }
        val voted = Bridge.repository.voteOnPoll(CLIENT_ID, Bridge.fetchAuthToken(), "poll-1", option, true)
        // withVote combines the fetched poll with the vote's result, so the state resolves as
        // voted.
        assertEquals(PollState.OPEN_SHOW_RESULTS_HAS_VOTED, PollStateResolver.resolveState(PollStateResolver.withVote(poll, voted)))

        val counted = polls.fetchPollBlock("poll-1")
        assertEquals(4, counted.votes)
        assertEquals(listOf(2, 1, 1), counted.options!!.map { it.votes })
        // Four votes split 2, 1 and 1; the user's option holds 1 of the 4, which is 25 percent.
        assertEquals(25f, counted.options!!.first { it.selected }.votesPercentage)
        // a second vote is refused, and signed out no option is the user's
        Bridge.repository.voteOnPoll(CLIENT_ID, Bridge.fetchAuthToken(), "poll-1", poll.options!!.first(), true)
        ContentStandIn.token = null
        val signedOut = polls.fetchPollBlock("poll-1")
        // The total is still 4, so the second vote was not counted.
        assertEquals(4, signedOut.votes)
        assertFalse(signedOut.options!!.any { it.selected })
        // The one manual poll is closed, with results hidden and no vote.
        val closed = PollRepository(Bridge.repository, dispatchers).fetchPolls(CLIENT_ID, BridgePollType.MANUAL).single()
        assertEquals(PollState.CLOSED_HIDE_RESULTS_NOT_VOTED, PollStateResolver.resolveState(closed))
    }

    @Test
    fun analyticsEventIsTakenByTheEventsService() = runBlocking {
        // the service answers an error, and the call throws, without a bearer token or events
        ContentStandIn.token = USER_TOKEN
        // The event goes through AnalyticsConfig's reporter while the user token is set.
        AnalyticsConfig.reporter.sendEvent(PollOpenEvent("poll-1"))
    }
}
