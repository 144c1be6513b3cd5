/*
 * Shows the home screen as one RecyclerView list of mixed rows: an account card or sign-in
 * buttons, campaign blocks, a videos strip, a pair of image buttons, section headers and nested
 * card lists. Callers submit lists of HomeItem, and the ListAdapter diffs them on a background
 * executor, using each item's title as its identity and its hashCode as its content check. Each
 * item carries its own view type. onCreateViewHolder maps that type to a holder, and
 * onBindViewHolder casts the holder back by the item's subclass. Account, sign-in and video taps
 * go to the constructor callbacks, while button and header taps go to lambdas carried by the
 * items.
 */
package com.cysanix.rugby.rfl.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bridge2.PcbViewHolder
import app.feed.viewholder.NestedListViewHolder
import app.image2.ImageModel
import app.image2.loadImage
import app.res.Strings
import app.resource.Resource
import app.util2.setVisibilityState
import app.viewbinding.ButtonBarBinding
import app.viewbinding.CardBinding
import app.viewbinding.HomeVideosBinding
import app.viewbinding.ImagePairBinding
import app.viewbinding.TextPairBinding
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.elratec2.R
import com.cysanix.rugby.rfl.entities.HomeHeader
import com.cysanix.rugby.rfl.entities.VideoItem
import rugby.cards.CardContentAdapter
import user.model.CombinedUser
import java.util.concurrent.Executors

/**
 * The constructor callbacks are read by the inner view holders when a view is clicked, not when it
 * is bound.
 */
class HomeAdapter(
    private val onAccountClicked: () -> Unit,
    private val onLogInClicked: () -> Unit,
    private val onSignUpClicked: () -> Unit,
    private val onAllVideosClicked: () -> Unit,
    private val onSingleVideoClicked: (VideoItem, Boolean, Int) -> Unit
) : ListAdapter<HomeAdapter.HomeItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(DIFF_CALLBACK)
        .setBackgroundThreadExecutor(DIFF_EXECUTOR)
        .build()
) {

    /**
     * title is the diff identity key and viewType picks the holder. Two items with equal titles
     * are matched as the same row, even if they are of different subclasses.
     */
    sealed class HomeItem(
        val title: String,
        val viewType: Int
    ) {
        /**
         * Keyed by user id, so changed details for the same user update this row in place rather
         * than replacing it.
         */
        data class AccountItem(
            val user: CombinedUser
        ) : HomeItem(
            title = user.userId,
            viewType = VIEW_TYPE_ACCOUNT
        )

        /**
         * A single object with a fixed title, so it always matches itself in both diff checks and
         * is never rebound by a diff.
         */
        object SignInItem : HomeItem(
            title = "VIEW_TYPE_SIGN_IN",
            viewType = VIEW_TYPE_SIGN_IN
        )

        data class PCB(
            val campaignContentItem: ContentBlock
        ) : HomeItem(
            title = campaignContentItem.id.toString(),
            viewType = VIEW_TYPE_CAMPAIGN
        )

        /**
         * The key is the video ids joined with ", ", for example ids a and b give "a, b". A null
         * resource or null data gives an empty key, so any change to the set of videos replaces
         * the row rather than updating it.
         */
        data class VideosItem(
            val streamVideosList: Resource<List<VideoItem>>?,
            val isLoggedIn: Boolean
        ) : HomeItem(
            title = streamVideosList?.data?.joinToString { it.id }.orEmpty(),
            viewType = VIEW_TYPE_VIDEOS
        )

        /**
         * The data-class hashCode includes both lambdas. Passing new lambda instances usually
         * changes the hash, so the row is rebound with the new callbacks.
         */
        data class ButtonsItem(
            val onPollsClicked: () -> Unit,
            val onStreamScheduleClicked: () -> Unit
        ) : HomeItem(
            title = "BUTTONS",
            viewType = VIEW_TYPE_BUTTONS
        )

        data class Header(
            val homeHeader: HomeHeader,
            val actionVisible: Boolean
        ) : HomeItem(
            title = homeHeader.title,
            viewType = VIEW_TYPE_HEADER
        )

        /**
         * The key is the joined card ids, so a different set of cards counts as a different row.
         */
        data class Content(
            val streams: List<CardContentAdapter.CardContent>
        ) : HomeItem(
            title = streams.joinToString { it.id },
            viewType = VIEW_TYPE_CONTENT
        )
    }

    companion object {
        // One diff thread shared by all instances, so no thread is left behind per adapter.
        private val DIFF_EXECUTOR = Executors.newSingleThreadExecutor()

        /**
         * These values are shared by HomeItem and onCreateViewHolder. A new row type needs a
         * constant, a HomeItem subclass and a branch in both when blocks.
         */
        private const val VIEW_TYPE_ACCOUNT = 0
        private const val VIEW_TYPE_SIGN_IN = 1
        private const val VIEW_TYPE_CAMPAIGN = 3
        private const val VIEW_TYPE_VIDEOS = 4
        private const val VIEW_TYPE_BUTTONS = 5
        private const val VIEW_TYPE_CONTENT = 6
        private const val VIEW_TYPE_HEADER = 7

        private val DIFF_CALLBACK: DiffUtil.ItemCallback<HomeItem> =
            object : DiffUtil.ItemCallback<HomeItem>() {
                override fun areItemsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
                    // Only titles are compared, and viewType is not part of identity.
                    return oldItem.title == newItem.title
                }

                override fun areContentsTheSame(oldItem: HomeItem, newItem: HomeItem): Boolean {
                    // Content is compared by data-class hashCode rather than equals. Two different
                    // contents whose hashes collide would be treated as unchanged and not rebound.
                    return oldItem.hashCode() == newItem.hashCode()
                }
            }
    }

    /**
     * The view type comes straight from the item, so it always matches one of the branches in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val homeItem = getItem(position)
        // The sealed class makes this when exhaustive. Each cast relies on onCreateViewHolder
        // having built the holder for this item's viewType, and a mismatch throws
        // ClassCastException.
        when (homeItem) {
            is HomeItem.SignInItem -> (holder as SignInViewHolder).bind()
            is HomeItem.AccountItem -> (holder as AccountViewHolder).bind(homeItem.user)
            is HomeItem.PCB -> (holder as PcbViewHolder).bind(homeItem.campaignContentItem)
            is HomeItem.VideosItem -> (holder as VideosViewHolder).bind(
                homeItem.streamVideosList,
                homeItem.isLoggedIn
            )
            is HomeItem.ButtonsItem -> (holder as ButtonsViewHolder).bind(
                onPollsClicked = homeItem.onPollsClicked,
                onStreamScheduleClicked = homeItem.onStreamScheduleClicked
            )
            is HomeItem.Header -> (holder as HeaderViewHolder).bind(
                homeItem.homeHeader,
                homeItem.actionVisible
            )
            is HomeItem.Content -> (holder as NestedListViewHolder).setItems(homeItem.streams)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ACCOUNT -> AccountViewHolder(
                binding = CardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            VIEW_TYPE_SIGN_IN -> SignInViewHolder(
                binding = ButtonBarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            VIEW_TYPE_CAMPAIGN -> PcbViewHolder.create(
                parent = parent
            )
            VIEW_TYPE_VIDEOS -> VideosViewHolder(
                binding = HomeVideosBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            VIEW_TYPE_BUTTONS -> ButtonsViewHolder.create(parent)
            VIEW_TYPE_HEADER -> HeaderViewHolder.create(parent)
            VIEW_TYPE_CONTENT -> NestedListViewHolder.Factory.create(parent)
            else -> throw UnsupportedOperationException("Invalid viewType")
        }
    }

    /**
     * Inner class, so it can reach onAccountClicked of the owning adapter.
     */
    inner class AccountViewHolder(
        private val binding: CardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(
            user: CombinedUser
        ) =
            with(binding) {
                // Only the avatar has a placeholder. The three club images below load their URLs
                // without one.
                accountAvatar.loadImage(
                    url = user.avatar,
                    placeholder = ImageModel.ImagePlaceholder.Resource(
                        resId = R.drawable.elratec_avatar_placeholder
                    )
                )
                accountLeagueClub.loadImage(user.superLeagueClubUrl)
                accountOtherClub.loadImage(user.otherClubUrl)
                accountInternationalClub.loadImage(user.countryClubUrl)
                headline.text = user.fullName
                timestamp.text = user.userName
                // The member id is formatted into the memberIdLabel string resource.
                caption.text = root.context.getString(Strings.memberIdLabel, user.memberId)

                // The flag and score are shown only for a streak of one or more, and cleared otherwise.
                if (user.elratecStreak != null && user.elratecStreak!! > 0) {
                    flag.visibility = View.VISIBLE

                    score.text = user.elratecStreak.toString()
                } else {
                    flag.visibility = View.GONE

                    // Clearing the text matters because holders are recycled, and a previous
                    // user's streak would otherwise stay visible.
                    score.text = ""
                }

                // The listener is set again on every bind and replaces any earlier one.
                root.setOnClickListener {
                    onAccountClicked.invoke()
                }
            }
    }

    inner class SignInViewHolder(
        private val binding: ButtonBarBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind() {
            with(binding) {
                // The primary button starts log-in and the secondary button starts sign-up.
                primaryButton.setOnClickListener { onLogInClicked.invoke() }

                secondaryButton.setOnClickListener { onSignUpClicked.invoke() }
            }
        }
    }

    inner class VideosViewHolder(
        private val binding: HomeVideosBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun bind(streamVideosList: Resource<List<VideoItem>>?, isLoggedIn: Boolean) {
            with(binding) {
                // The closure captures isLoggedIn from this bind. A tap reports the login state of
                // the last bound VideosItem together with the tapped index.
                videos.onVideoClicked = { videoItem, index ->
                    onSingleVideoClicked.invoke(videoItem, isLoggedIn, index)
                }
                // A null or loading resource is passed through unchanged, and videos decides how
                // to show it.
                videos.updateVideos(streamVideosList, isLoggedIn)

                heading.onActionClicked = {
                    onAllVideosClicked.invoke()
                }
            }
        }
    }

    /**
     * Not inner, because it needs nothing from the adapter. It gets its callbacks through bind
     * instead.
     */
    class ButtonsViewHolder(
        private val binding: ImagePairBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            onPollsClicked: () -> Unit,
            onStreamScheduleClicked: () -> Unit
        ) {
            with(binding) {
                // The left image opens the stream schedule and the right image opens polls.
                leftImage.setOnClickListener {
                    onStreamScheduleClicked.invoke()
                }

                rightImage.setOnClickListener {
                    onPollsClicked.invoke()
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): ButtonsViewHolder {
                val binding = ImagePairBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return ButtonsViewHolder(binding)
            }
        }
    }

    class HeaderViewHolder(
        private val binding: TextPairBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(
            homeHeader: HomeHeader,
            actionVisible: Boolean
        ) {
            with(binding) {
                firstText.text = homeHeader.title
                secondText.apply {
                    // The action text's visibility follows actionVisible, but its text and
                    // listener are set in both cases.
                    setVisibilityState(actionVisible)
                    text = homeHeader.actionText
                    setOnClickListener {
                        homeHeader.onActionClicked.invoke()
                    }
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): HeaderViewHolder {
                val binding = TextPairBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return HeaderViewHolder(binding)
            }
        }
    }
}
