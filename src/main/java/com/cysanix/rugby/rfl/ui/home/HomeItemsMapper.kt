/*
 * Builds the ordered list of home-screen rows from the profile, member, news, campaign, video and
 * click-callback inputs. The single public method builds a fixed row order: the account or sign-in
 * row, the header campaign, the news header and cards, three more campaigns, the stream videos
 * row, the buttons row and the footer campaign. Campaign rows appear only when their block is
 * non-null. While the profile resource is empty or loading, no rows are produced at all.
 */
package com.cysanix.rugby.rfl.ui.home

import rugby.cards.CardContentMapper
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.fs2.profile.core.domain.models.UserProfile
import com.cysanix.rugby.rfl.data.rfl.Member
import com.cysanix.rugby.rfl.entities.CardContentItem
import com.cysanix.rugby.rfl.entities.HomeHeader
import com.cysanix.rugby.rfl.entities.VideoItem
import app.resource.Resource
import app.resource.isEmptyOrLoading
import user.model.CombinedUser

internal object HomeItemsMapper {

    /**
     * The full name joins first and last name with a space and then trims, so a missing part
     * leaves no stray space; for example first "Sam" and last null give "Sam " and then "Sam".
     * With a null member, memberId becomes an empty string and all three club image URLs are null.
     */
    private fun buildProfileItem(
        profile: UserProfile,
        member: Member?,
        elratecStreak: Int?
    ) = CombinedUser(
        fullName = "${profile.firstName.orEmpty()} ${profile.lastName.orEmpty()}".trim(),
        userName = profile.screenName.orEmpty(),
        userId = "${profile.id}",
        memberId = member?.memberId ?: "",
        elratecStreak = elratecStreak,
        avatar = profile.profilePictureUrl,

        superLeagueClubUrl = member?.superLeagueClub?.imageUrl,
        countryClubUrl = member?.country?.imageUrl,
        otherClubUrl = member?.otherClub?.imageUrl
    )

    fun buildHomeItems(
        profileResult: Resource<UserProfile?>?,
        member: Member?,
        newsHeader: HomeHeader,
        newsItems: List<CardContentItem>?,
        elratecStreak: Int?,
        headerCampaign: ContentBlock?,
        newsCampaign: ContentBlock?,
        matchesCampaign: ContentBlock?,
        videosCampaign: ContentBlock?,
        footerCampaign: ContentBlock?,
        onContentClicked: (CardContentItem, Int) -> Unit,
        streamVideosList: Resource<List<VideoItem>>?,
        onPollsClicked: () -> Unit,
        onStreamScheduleClicked: () -> Unit
    ): List<HomeAdapter.HomeItem> {
        val list = mutableListOf<HomeAdapter.HomeItem>()

        // Returning the empty list here means the screen shows no rows until the profile resource
        // has settled.
        if (profileResult.isEmptyOrLoading()) return list
        // Set to true only when profile data is present; it must be computed before the videos row
        // below, which receives it.
        var isLoggedIn = false
        val profileItem = profileResult?.data?.let { profileData ->
            isLoggedIn = true
            HomeAdapter.HomeItem.AccountItem(
                buildProfileItem(profileData, member, elratecStreak)
            )
        } ?: HomeAdapter.HomeItem.SignInItem

        list.add(profileItem)
        headerCampaign?.let {
            list.add(HomeAdapter.HomeItem.PCB(it))
        }

        // The news header and its cards are added together, and only when there is at least one
        // item; each card click forwards the item and its position to onContentClicked.
        if (!newsItems.isNullOrEmpty()) {
            list.add(HomeAdapter.HomeItem.Header(newsHeader, true))
            list.add(
                HomeAdapter.HomeItem.Content(
                    CardContentMapper.mapToCards(
                        newsItems
                    ) { content, position ->
                        onContentClicked(content, position)
                    })
            )
        }
        newsCampaign?.let {
            list.add(HomeAdapter.HomeItem.PCB(it))
        }
        matchesCampaign?.let {
            list.add(HomeAdapter.HomeItem.PCB(it))
        }
        videosCampaign?.let {
            list.add(HomeAdapter.HomeItem.PCB(it))
        }

        // The videos row is added whenever the resource object exists, whatever state it holds.
        streamVideosList?.let {
            list.add(HomeAdapter.HomeItem.VideosItem(it, isLoggedIn))
        }

        // The polls and stream-schedule buttons row is added on every call that gets past the
        // loading check.
        list.add(
            HomeAdapter.HomeItem.ButtonsItem(
                { onPollsClicked() },
                { onStreamScheduleClicked() }
            )
        )

        footerCampaign?.let {
            list.add(HomeAdapter.HomeItem.PCB(it))
        }
        return list
    }

}
