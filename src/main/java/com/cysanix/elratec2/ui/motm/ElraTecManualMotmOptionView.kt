/*
 * Shows one poll option as a card and, once the user has voted or the poll is closed, a results
 * bar whose length reflects that option's share of the votes. The host calls setPollOption, which
 * stores the option, poll and answer id, sets the vote label, winner badge, share button,
 * highlight or dimming, and loads the player image. A one-shot layout listener added at
 * construction later calls drawPercentageBar with that stored state. The bar is therefore drawn
 * only if setPollOption runs before the first layout pass. Sharing fetches share text from a
 * remote config service and opens the system chooser.
 */
package com.cysanix.elratec2.ui.motm

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.google.android.material.snackbar.Snackbar
import com.cysanix.elratec2.ElraTec
import com.cysanix.elratec2.R
import com.cysanix.elratec2.analytics.ShareBroadcastReceiver
import com.cysanix.elratec2.data.polls.Poll
import com.cysanix.elratec2.data.polls.PollOption
import com.cysanix.elratec2.data.share.ShareService
import com.cysanix.elratec2.databinding.LayoutElratecManualMotmOptionViewBinding
import app.image2.ImageLoader
import app.image2.ImageLoaderBuilder
import app.image2.ImageModel
import app.image2.ImageTarget
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import network.client.NetworkClientHolder
import okhttp3.Interceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class ElraTecManualMotmOptionView : RelativeLayout {
    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * RelativeLayout. As a property initializer it runs before any constructor body, so init() can
     * rely on it.
     */
    private val binding = LayoutElratecManualMotmOptionViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These fields stay null until setPollOption runs. answerId is the id of the option the user
     * voted for, or null if they have not voted.
     */
    private var option: PollOption? = null
    private var poll: Poll? = null
    private var answerId: String? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // A global layout listener fires after measurement, so the bar's width is known when
        // drawPercentageBar reads it.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The observer is fetched again instead of using the one captured at registration,
                // because removing a listener from an observer that is no longer alive throws.
                val observer = viewTreeObserver
                // The listener removes itself on the first callback, so the bar is sized once and
                // later layouts leave it alone.
                observer.removeOnGlobalLayoutListener(this)
                drawPercentageBar()
            }
        })
    }

    private fun drawPercentageBar() {
        // Results are drawn only once the user has voted or the poll is closed. A zero vote total
        // is skipped to avoid dividing by zero.
        if (answerId != null || poll?.active != true) {
            option?.let { option ->
                poll?.votes?.let { totalVotes ->
                    if (totalVotes != 0) {
                        // This is a fraction from 0 to 1 of the poll's total votes.
                        val percentage = (option.votes.toFloat() / totalVotes)
                        // The bar always fills half its width; the other half scales with the vote share
                        val halfWidth = binding.elratecManualMotmOptionPercentageBar.width / 2
                        // Example: a 400 px bar, 30 votes out of 120, gives percentage 0.25 and
                        // halfWidth 200, so the width is 200 * 0.25 + 200 = 250 px.
                        val width = ((binding.elratecManualMotmOptionPercentageBar.width -
                                halfWidth) * percentage) + halfWidth
                        val height = binding.elratecManualMotmOptionPercentageBar.height
                        // New params replace the old ones, so only ALIGN_PARENT_BOTTOM and the
                        // computed size are kept from here on.
                        val params = LayoutParams(width.toInt(), height)
                        params.addRule(ALIGN_PARENT_BOTTOM)
                        binding.elratecManualMotmOptionPercentageBar.layoutParams = params
                        // Visibility is posted to the message queue, so it changes on a later loop
                        // pass, after the new layout params have been set.
                        binding.elratecManualMotmOptionPercentageBar.post {
                            binding.elratecManualMotmOptionPercentageBar
                                .visibility = View.VISIBLE
                        }
                        // toInt truncates, so 2 of 3 votes shows 66% rather than 67%.
                        binding.elratecManualMotmOptionPercentage.text =
                                "${(percentage * 100).toInt()}%"
                    }
                }
            }
        }
    }

    /**
     * Every visibility change here only turns views on or off in one direction, so the view
     * expects one call per poll.
     */
    fun setPollOption(option: PollOption, answerId: String?, poll: Poll) {
        this.poll = poll
        this.option = option
        this.answerId = answerId

        if (answerId != null || !poll.active) {
            binding.elratecManualMotmVote.visibility = View.GONE
        }
        // maxByOrNull returns the first option with the highest count. In a tie only the earliest
        // option gets the winner badge.
        if (!poll.active && option.id == poll.options.maxByOrNull { it.votes }?.id) {
            binding.elratecManualMotmWinner.visibility = View.VISIBLE
        }

        if (answerId != null) {
            // The chosen option gets the share button and the selected background. Other options
            // are dimmed only while the poll is still active.
            if (answerId == option.id) {
                binding.elratecManualMotmShareButton.visibility = View.VISIBLE
                binding.elratecManualMotmShareButton.setOnClickListener {
                    sharePollVote()
                }
                binding.elratecManualMotmBackground
                    .background = context.resources
                    .getDrawable(R.drawable.elratec_manual_motm_option_background_selected)
            } else {
                if (poll.active) {
                    binding.elratecManualMotmBackground.alpha = 0.5f
                }
            }
        }

        binding.elratecManualMotmOptionPlayerName.text = option.label
        binding.elratecManualMotmOptionTeamName.text = option.teamName
        // The same drawable is passed for both placeholder arguments.
        ImageLoader.load(
            context,
            ImageLoaderBuilder(
                ImageModel.URL(option.imageURL),
                ImageTarget.ImageViewTarget(binding.elratecManualMotmPlayerImage),
                ImageModel.ImagePlaceholder.Resource(R.drawable.motm_placeholder),
                ImageModel.ImagePlaceholder.Resource(R.drawable.motm_placeholder)
            )
        )
    }

    /**
     * Each tap builds a Retrofit service on the shared OkHttp client, using the storage URL as
     * base, and asks for the client's share config.
     */
    private fun sharePollVote() {
        val baseUrl = context.getString(R.string.elratec_storage_url)
        val converterFactory: Converter.Factory? = GsonConverterFactory.create()
        val interceptors = emptyList<Interceptor>()
        val client = if (interceptors.isNotEmpty()) {
            val builder = NetworkClientHolder.okHttpClient.newBuilder()
            for (interceptor in interceptors) {
                builder.addInterceptor(interceptor)
            }
            builder.build()
        } else {
            NetworkClientHolder.okHttpClient
        }
        // The request runs on the IO scheduler and delivers on the main thread, because both
        // handlers start an activity or show a Snackbar.
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory ?: NetworkClientHolder.converterFactory)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ShareService::class.java)
            .getShareConfig(ElraTec.config.clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The share text is the config's text followed by the link on a new line.
                    val shareText = it.motmShareText + "\n" + it.shareLink
                    val i = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, shareText)
                        type = "text/plain"
                    }
                    // The chooser sends this broadcast, with the text and a content description,
                    // once the user picks a target.
                    val intent = Intent(context, ShareBroadcastReceiver::class.java)
                    intent.putExtra("share_text", shareText)
                    intent.putExtra("content_description", "motm_share")
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras with the latest share text. Android 12 and later
                    // require a mutability flag on it.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context,
                        0,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // Passing the PendingIntent's IntentSender to createChooser is what lets the
                    // receiver learn the chosen target.
                    val shareIntent = Intent.createChooser(
                        i, context.getString(R.string.elratec_share_title),
                        pendingIntent.intentSender
                    )
                    context.startActivity(shareIntent)
                }, {
                    // On failure the error is logged and a Snackbar is shown, anchored to this
                    // view.
                    Logger.logError(it)
                    Snackbar.make(
                        this,
                        R.string.elratec_error,
                        Snackbar.LENGTH_LONG
                    ).show()
                }
            )
    }
}
