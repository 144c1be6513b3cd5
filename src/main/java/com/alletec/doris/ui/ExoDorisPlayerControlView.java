/*
 * Extends the library's PlayerControlView with optional extra buttons, subtitle and audio track
 * pickers in popup windows, a settings popup showing title and description, a more-videos panel,
 * and a live or behind-live look for the time bar. The constructor reads the show flags from XML
 * attributes, looks up child views by id and sends their clicks and focus changes, popup
 * dismissals and player events to one inner handler. Showing the view, attaching it to a window
 * and setting a player each call refreshAllControls. That call rebuilds the track lists from the
 * player's DefaultTrackSelector and reapplies button states, texts, logo, live layout and the
 * auto-hide timeout. The popup and more-videos flags are shared state: while any is set the
 * timeout is 0, otherwise 5000 ms. Button states are applied only while the view is visible and
 * attached, so setters called earlier take effect on the next refresh.
 */
package com.alletec.doris.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.Colors;
import common.Dimens;
import common.Drawables;
import common.Ids;
import common.Integers;
import common.Layouts;
import common.Styleables;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.ui.TrackNameProvider;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.squareup.picasso.Picasso;

import c6.ExoDorisPlayerControlListener;

import e6.MoreVideo;
import e6.PlayerLabels;

import app.tracks.AutoTrackAdapter;
import app.tracks.BaseTrackAdapter;
import app.tracks.TrackOption;
import app.tracks.TrackSelectionAdapter;

import app.player.SeekControlDispatcher;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Listens to its own progress updates and time-bar scrubs to drive the live preview and colors,
 * and registers itself as its own DvrWindowListener, so onPlayerPreparedChanged below receives the
 * prepared state from the player listener.
 */
public class ExoDorisPlayerControlView extends PlayerControlView implements PlayerControlView.ProgressUpdateListener, DvrWindowListener, TimeBar.OnScrubListener{

    /**
     * Show flags start from these defaults, may be overridden by XML attributes in the constructor
     * and by the public setters, and are read by updateButtonStates when it applies visibility and
     * enabled state.
     */
    private boolean showFavoriteButton = false;
    private boolean showMoreVideosButton = false;
    private boolean showWatchlistButton = false;
    private boolean showReplayButton = false;
    /**
     * Besides this flag, the settings button also needs a non-null description before it is shown,
     * as hasDescription checks.
     */
    private boolean showInfoButton = true;
    private boolean showStatsButton = false;
    private boolean showEpgButton = false;
    /**
     * Subtitle and audio buttons also depend on the track counts in their adapters, so a true flag
     * alone does not make them appear.
     */
    private boolean showSubtitleButton = true;
    private boolean showAudioLanguageButton = true;

    // Persistent data
    private String title = null;
    /**
     * Shown in the settings popup, and its presence gates the settings button together with
     * showInfoButton.
     */
    private String description = null;
    /**
     * Setting this to any non-null array, even an empty one, turns the more-videos button on in
     * setMoreVideosTiles.
     */
    private MoreVideo[] moreVideosTiles;
    private ExoDorisPlayerControlListener listener;
    /**
     * Receives the prepared state derived from each playback state change; the constructor sets it
     * to this view.
     */
    private DvrWindowListener dvrWindowListener;
    /**
     * Single handler shared by every registered view, popup and the player, so its methods tell
     * the sources apart by identity.
     */
    private final ControlEventHandler eventHandler;

    // Popups
    private LinearLayout settingsView;
    private PopupWindow settingsPopup;
    private TextView settingsTitleView;
    private TextView settingsDescriptionView;
    private RecyclerView audioList;
    private RecyclerView subtitleList;
    private PopupWindow audioPopup;
    private PopupWindow subtitlePopup;
    /**
     * The three popup flags are set to true right after a popup is shown and recomputed from
     * isShowing in onDismiss; with moreVideosShowing they decide the auto-hide timeout.
     */
    private boolean settingsPopupShowing;
    private boolean audioPopupShowing;
    private boolean subtitlePopupShowing;
    private boolean moreVideosShowing;
    /**
     * Margin in pixels kept between the track popups and the edges of this view when sizing and
     * placing them.
     */
    private int popupMarginPx;
    /**
     * Fixed pixel width of the settings popup; only its height is measured.
     */
    private int settingsPopupWidth;

    /**
     * Both adapters are cleared and refilled on every track refresh, and their item counts decide
     * whether the subtitle and audio buttons show.
     */
    private BaseTrackAdapter audioAdapter;
    private BaseTrackAdapter subtitleAdapter;

    private TrackNameProvider trackNameProvider;

    // View components
    private final ConstraintLayout rootLayout;
    private ConstraintLayout moreVideosContainer;
    private final DefaultTimeBar timeBar;
    private final TextView titleView;
    private final TextView currentTimeView;
    private final TextView durationView;
    private final TextView timeSeparatorView;
    private final TextView remainingTimeView;
    private final TextView infoTextView;
    private final ConstraintLayout liveControlsContainer;
    private final IconButton favoriteButton;
    private final IconButton moreVideosButton;
    private final IconButton watchlistButton;
    private final ImageButton playButton;
    private final ImageButton pauseButton;
    private final ImageButton rewindButton;
    private final ImageButton fastForwardButton;
    private final ImageButton previousButton;
    private final ImageButton nextButton;
    private final ImageButton replayButton;
    private final ImageButton settingsButton;
    private final ImageButton statsButton;
    private final ImageButton epgButton;
    private VideoTileView videoTile1;
    private VideoTileView videoTile2;
    private VideoTileView videoTile3;

    private final ImageButton audioButton;
    private final ImageButton subtitleButton;
    private final ImageView channelLogoView;
    private final ImageView accentIconView;
    private final MoreVideosView moreVideosView;
    /**
     * Image location passed to Picasso on each refresh; setChannelLogo never replaces it with
     * null.
     */
    private String channelLogo;
    private boolean isLive;
    private boolean isPlaybackActive;
    /**
     * Set and cleared by the window attach and detach callbacks; updateButtonStates does nothing
     * while it is false.
     */
    private boolean attachedToWindow;

    /**
     * Both alphas come from integer resources read as percentages, so a resource value of 40 gives
     * an alpha of 0.4.
     */
    private final float enabledAlpha;
    private final float disabledAlpha;
    /**
     * Reused buffer and formatter for Util.getStringForTime, so the scrub preview does not build a
     * new formatter on each move.
     */
    private final StringBuilder timeBuilder;
    private final Formatter timeFormatter;

    /**
     * True between scrub start and stop, so periodic progress updates do not overwrite the colors
     * set from the scrub position.
     */
    private boolean isScrubbing;

    private boolean isFavorite;

    /**
     * Stays null unless the current player is an ExoPlayer whose track selector is a
     * DefaultTrackSelector; track lists stay empty while it is null.
     */
    private DefaultTrackSelector trackSelector;

    /**
     * Delegates with a default style attribute of 0, and the next constructor reuses the same
     * attribute set for playback attributes.
     */
    public ExoDorisPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoDorisPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    /**
     * The base constructor runs first and must have inflated the layout, because every
     * findViewById below depends on it; field initializers have already set the flag defaults when
     * the attributes are read.
     */
    public ExoDorisPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr, playbackAttrs);
        if (playbackAttrs != null) {
            // Attributes missing from the XML keep the current field value, since each getBoolean
            // is given that value as its fallback.
            TypedArray a = context.getTheme().obtainStyledAttributes(playbackAttrs, Styleables.controlView, 0, 0);
            try {
                showFavoriteButton = a.getBoolean(Styleables.showFavoriteButton, showFavoriteButton);
                showMoreVideosButton = a.getBoolean(Styleables.showMoreVideosButton, showMoreVideosButton);
                showWatchlistButton = a.getBoolean(Styleables.showWatchlistButton, showWatchlistButton);
                showReplayButton = a.getBoolean(Styleables.showReplayButton, showReplayButton);
                showInfoButton = a.getBoolean(Styleables.showInfoButton, showInfoButton);
                showStatsButton = a.getBoolean(Styleables.showStatsButton, showStatsButton);
                showEpgButton = a.getBoolean(Styleables.showEpgButton, showEpgButton);
                showSubtitleButton = a.getBoolean(Styleables.showSubtitleButton, showSubtitleButton);
                showAudioLanguageButton = a.getBoolean(Styleables.showAudioLanguageButton, showAudioLanguageButton);
                // getString gives null when the attribute is absent, leaving title or description
                // unset.
                title = a.getString(Styleables.controlView_title);
                description = a.getString(Styleables.description);
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                a.recycle();
            }
        }
        // Previous and next are hidden through the base class setters right after construction.
        setShowNextButton(false);
        setShowPreviousButton(false);

        listener = null;
        channelLogo = null;
        moreVideosTiles = null;
        isFavorite = false;
        isLive = false;
        isPlaybackActive = false;
        settingsPopupShowing = false;
        subtitlePopupShowing = false;
        audioPopupShowing = false;
        moreVideosShowing = false;
        isScrubbing = false;

        // Created before any view lookup, because the listener registrations below all pass this
        // handler.
        eventHandler = new ControlEventHandler();
        timeBuilder = new StringBuilder();
        timeFormatter = new Formatter(timeBuilder, Locale.getDefault());

        // Any of these views may be absent from the inflated layout, so every later use checks for
        // null.
        rootLayout = findViewById(Ids.root);
        channelLogoView = findViewById(Ids.channelLogo);
        titleView = findViewById(Ids.title);
        currentTimeView = findViewById(Ids.exo_position);
        durationView = findViewById(Ids.exo_duration);
        remainingTimeView = findViewById(Ids.remainingTime);
        timeSeparatorView = findViewById(Ids.timeSeparator);
        liveControlsContainer = findViewById(Ids.liveControls);
        infoTextView = findViewById(Ids.infoText);
        accentIconView = findViewById(Ids.accentIcon);
        moreVideosView = findViewById(Ids.moreVideos);
        timeBar = findViewById(Ids.exo_progress);

        // Focus on the time bar hides the more-videos panel through the handler, and this view
        // becomes its scrub listener for the live preview.
        if (timeBar != null) {
            timeBar.setOnFocusChangeListener(eventHandler);
            timeBar.addListener(this);
        }

        favoriteButton = findViewById(Ids.favoriteButton);
        if (favoriteButton != null) {
            favoriteButton.setOnClickListener(eventHandler);
        }

        moreVideosButton = findViewById(Ids.moreVideosButton);
        if (moreVideosButton != null) {
            moreVideosButton.setOnClickListener(eventHandler);
        }

        watchlistButton = findViewById(Ids.watchlistButton);
        if (watchlistButton != null) {
            watchlistButton.setOnClickListener(eventHandler);
        }

        // Transport buttons get only a focus listener here; gaining focus on any of them hides the
        // more-videos panel.
        playButton = findViewById(Ids.exo_play);
        if (playButton != null) {
            playButton.setOnFocusChangeListener(eventHandler);
        }

        pauseButton = findViewById(Ids.exo_pause);
        if (pauseButton != null) {
            pauseButton.setOnFocusChangeListener(eventHandler);
        }

        rewindButton = findViewById(Ids.exo_rew);
        if (rewindButton != null) {
            rewindButton.setOnFocusChangeListener(eventHandler);
        }

        fastForwardButton = findViewById(Ids.exo_ffwd);
        if (fastForwardButton != null) {
            fastForwardButton.setOnFocusChangeListener(eventHandler);
        }

        previousButton = findViewById(Ids.exo_prev);
        if (previousButton != null) {
            previousButton.setOnFocusChangeListener(eventHandler);
        }

        nextButton = findViewById(Ids.exo_next);
        if (nextButton != null) {
            nextButton.setOnFocusChangeListener(eventHandler);
        }

        // These buttons take both listeners: clicks are dispatched in onClick and focus gains hide
        // the more-videos panel.
        replayButton = findViewById(Ids.replayButton);
        if (replayButton != null) {
            replayButton.setOnClickListener(eventHandler);
            replayButton.setOnFocusChangeListener(eventHandler);
        }

        settingsButton = findViewById(Ids.settingsButton);
        if (settingsButton != null) {
            settingsButton.setOnClickListener(eventHandler);
            settingsButton.setOnFocusChangeListener(eventHandler);
        }

        statsButton = findViewById(Ids.statsButton);
        if (statsButton != null) {
            statsButton.setOnClickListener(eventHandler);
            statsButton.setOnFocusChangeListener(eventHandler);
        }

        epgButton = findViewById(Ids.epgButton);
        if (epgButton != null) {
            epgButton.setOnClickListener(eventHandler);
            epgButton.setOnFocusChangeListener(eventHandler);
        }

        subtitleButton = findViewById(Ids.subtitleButton);
        if (subtitleButton != null) {
            subtitleButton.setOnClickListener(eventHandler);
            subtitleButton.setOnFocusChangeListener(eventHandler);
        }

        audioButton = findViewById(Ids.audioButton);
        if (audioButton != null) {
            audioButton.setOnClickListener(eventHandler);
            audioButton.setOnFocusChangeListener(eventHandler);
        }

        // Tile clicks forward the tile's video to the listener, and a click on the panel's
        // container reports a more-videos click.
        if (moreVideosView != null) {
            videoTile1 = moreVideosView.getVideoTile1();
            if (videoTile1 != null) {
                videoTile1.setOnClickListener(eventHandler);
            }
            videoTile2 = moreVideosView.getVideoTile2();
            if (videoTile2 != null) {
                videoTile2.setOnClickListener(eventHandler);
            }
            videoTile3 = moreVideosView.getVideoTile3();
            if (videoTile3 != null) {
                videoTile3.setOnClickListener(eventHandler);
            }
            moreVideosContainer = moreVideosView.getMoreVideosConstraintLayout();
            if (moreVideosContainer != null) {
                moreVideosContainer.setOnClickListener(eventHandler);
            }
        }

        Resources resources = context.getResources();
        enabledAlpha = (float) resources.getInteger(Integers.buttonEnabledAlpha) / 100;
        disabledAlpha = (float) resources.getInteger(Integers.buttonDisabledAlpha) / 100;

        popupMarginPx = resources.getDimensionPixelSize(Dimens.popupMargin);
        // The subtitle list uses AutoTrackAdapter and the audio list TrackSelectionAdapter; both
        // start empty until a player with a usable track selector is set.
        subtitleAdapter = new AutoTrackAdapter();
        audioAdapter = new TrackSelectionAdapter();

        // Inflated without a parent because the list becomes the content view of its own popup
        // window rather than part of this layout.
        this.subtitleList = (RecyclerView) LayoutInflater.from(context)
                .inflate(Layouts.trackList, null);
        subtitleList.setAdapter(subtitleAdapter);
        subtitleList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created focusable so the list can take key focus when shown; its dismissal runs the
        // shared onDismiss.
        subtitlePopup = new PopupWindow(subtitleList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        subtitlePopup.setOnDismissListener(eventHandler);

        this.audioList = (RecyclerView) LayoutInflater.from(context)
                .inflate(Layouts.trackList, null);
        audioList.setAdapter(audioAdapter);
        audioList.setLayoutManager(new LinearLayoutManager(getContext()));
        audioPopup = new PopupWindow(audioList, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        audioPopup.setOnDismissListener(eventHandler);

        settingsPopupWidth = resources.getDimensionPixelOffset(Dimens.settingsPopupWidth);
        this.settingsView = (LinearLayout) LayoutInflater.from(context)
                .inflate(Layouts.settingsPopup, null);
        // The settings popup is not focusable, so focus stays on the controls while it is shown.
        settingsPopup = new PopupWindow(this.settingsView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, false);
        settingsPopup.setOnDismissListener(eventHandler);

        if (this.settingsView != null) {
            settingsTitleView = settingsView.findViewById(Ids.settingsTitle);
            settingsDescriptionView = settingsView.findViewById(Ids.settingsDescription);
        }

        // The fully qualified name picks the app's TrackNameProvider implementation, while the
        // field keeps the library interface type imported above.
        trackNameProvider = new app.tracks.TrackNameProvider(getResources());

        // Keeps a showing subtitle popup sized and placed when this view changes size.
        addOnLayoutChangeListener(this::onPopupLayoutChanged);

        setProgressUpdateListener(this);

        setDvrWindowListener(this);
    }

    /**
     * Scales by densityDpi over the default 160 dpi and truncates toward zero, so 16 dp at 480 dpi
     * gives 16 × 3 = 48 px.
     */
    private int dpToPx(float dp, Context context){
        return (int) (dp * ((float)context.getResources().getDisplayMetrics().densityDpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    /**
     * Enabled state and alpha follow on, visibility follows visible, and GONE also removes the
     * button from layout; a null button is skipped.
     */
    private void applyButtonState(View button, boolean visible, boolean on) {
        if (button == null) {
            return;
        }
        button.setEnabled(on);
        button.setAlpha(on ? enabledAlpha : disabledAlpha);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Appends one option per distinct display name from one renderer's track groups, marking as
     * selected the option whose name matches the format currently selected on that renderer.
     */
    private void collectTrackOptions(
            MappingTrackSelector.MappedTrackInfo trackInfo, int rendererIndex, List<TrackOption> trackOptions) {
        TrackGroupArray typeTracks = trackInfo.getTrackGroups(rendererIndex);
        // checkNotNull throws when there is no player; refreshTrackOptions returns before this
        // when the player or selector is null, and a selector is only kept for an ExoPlayer, so
        // the cast holds when reached.
        ExoTrackSelection selection =
                (ExoTrackSelection) ((ExoPlayer) Assertions.checkNotNull(getPlayer())).getCurrentTrackSelections().get(rendererIndex);
        // With no active selection on the renderer, selectedFormat is null and no option is marked
        // selected.
        String selectedFormat = selection == null ? null : trackNameProvider.getTrackName(selection.getSelectedFormat());
        Set<String> uniqueTrackOptions = new HashSet<>();
        for (int j = 0; j < typeTracks.length; j++) {
            // The group's first format names the whole group.
            Format format = typeTracks.get(j).getFormat(0);
            // Only tracks whose support level is 4 are listed.
            if (trackInfo.getTrackSupport(rendererIndex, j, 0) != 4) {
                continue;
            }
            String trackName = trackNameProvider.getTrackName(format);
            // Groups whose names repeat add nothing, so only the first group index with a given
            // name is kept; two groups both named English yield one option pointing at the first.
            if (uniqueTrackOptions.add(trackName)) {
                boolean isSelected = selectedFormat != null && selectedFormat.equals(trackName);
                trackOptions.add(new TrackOption(rendererIndex, j, trackName, isSelected));
            }
        }
    }

    /**
     * Swaps in the given adapter, sizes the popup, then reopens it so its right edge lines up with
     * the subtitle button's right edge, above the bottom of this view.
     */
    private void showSubtitlePopup(RecyclerView.Adapter<?> subtitleAdapter) {
        if (subtitleButton == null) {
            return;
        }
        subtitleList.setAdapter(subtitleAdapter);
        measureSubtitlePopup();
        // Dismissing first lets a popup that is already open be shown again at the freshly
        // computed size and position.
        subtitlePopup.dismiss();
        // Example: button x 800 and width 60 with a popup width of 300 gives xoff 560.
        int xoff = (int) subtitleButton.getX() + subtitleButton.getWidth() - subtitlePopup.getWidth();
        // A popup height of 200 gives yoff −345, moving the popup up from its drop-down position
        // below this view.
        int yoff = -145 - subtitlePopup.getHeight();
        subtitlePopup.showAsDropDown(this, xoff, yoff);
        // Moves key focus into the list so D-pad users can pick a track straight away.
        subtitleList.requestFocus();
        // The flag is set only after dismiss() and show, because dismiss() fires onDismiss, which
        // sets each popup flag from whether its popup is showing.
        subtitlePopupShowing = true;
        updateControllerTimeout();
    }

    /**
     * Same placement as the subtitle popup but aligned to the settings button; focus is not moved,
     * since this popup is not focusable.
     */
    private void showSettingsPopup() {
        if (settingsButton == null) {
            return;
        }
        measureSettingsPopup();
        settingsPopup.dismiss();
        int xoff = (int) settingsButton.getX() + settingsButton.getWidth() - settingsPopup.getWidth();
        int yoff = -145 - settingsPopup.getHeight();
        settingsPopup.showAsDropDown(this, xoff, yoff);
        settingsPopupShowing = true;
        updateControllerTimeout();
    }

    /**
     * Mirrors showSubtitlePopup for the audio list and button, including the dismiss, reposition
     * and flag order.
     */
    private void showAudioPopup(RecyclerView.Adapter<?> audioLanguageAdapter) {
        if (audioButton == null) {
            return;
        }
        audioList.setAdapter(audioLanguageAdapter);
        measureAudioPopup();
        audioPopup.dismiss();
        int xoff = (int) audioButton.getX() + audioButton.getWidth() - audioPopup.getWidth();
        int yoff = -145 - audioPopup.getHeight();
        audioPopup.showAsDropDown(this, xoff, yoff);
        audioList.requestFocus();
        audioPopupShowing = true;
        updateControllerTimeout();

    }

    /**
     * The notify methods below do nothing while no listener is set, so such clicks are dropped.
     */
    private void notifyEpgClicked() {
        if (listener == null) {
            return;
        }
        listener.onEpgButtonClicked();
    }

    private void notifyFavoriteClicked() {
        if (listener == null) {
            return;
        }
        listener.onFavoriteButtonClicked();
    }

    private void notifyMoreVideosClicked() {
        if (listener == null) {
            return;
        }
        listener.onMoreVideosClicked();
    }

    private void notifyStatsClicked() {
        if (listener == null) {
            return;
        }
        listener.onStatsButtonClicked();
    }

    private void notifyVideoTileClicked(VideoTileView tileView) {
        if (listener == null) {
            return;
        }
        // The clicked tile's video is forwarded to the listener.
        listener.onMoreVideoTileClicked(tileView.getVideoTile());
    }

    private void notifyWatchlistClicked() {
        if (listener == null) {
            return;
        }
        listener.onWatchlistButtonClicked();
    }

    /**
     * Runs on each layout of this view, but acts only when its width or height changed and the
     * subtitle popup is open; the audio and settings popups are not moved here.
     */
    private void onPopupLayoutChanged(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        int oldWidth = oldRight - oldLeft;
        int oldHeight = oldBottom - oldTop;
        if (width != oldWidth || height != oldHeight) {
            if (subtitlePopup.isShowing()) {
                measureSubtitlePopup();
                // Right-aligns the popup with a margin: view width 1920, popup width 400 and
                // margin 24 give x = 1496.
                int x = getWidth() - subtitlePopup.getWidth() - popupMarginPx;
                int y = -subtitlePopup.getHeight() - popupMarginPx;
                // Passing −1 for width and height keeps the popup's current size, which
                // measureSubtitlePopup has just set.
                subtitlePopup.update(view, x, y, -1, -1);
            }
        }
    }

    /**
     * Seeks the current item back to position 0; onClick has already checked that a player is set.
     */
    private void replayVideo() {
        getPlayer().seekTo(0);
    }

    /**
     * Hidden or disabled views keep their own focusable setting, so only controls the user can
     * reach are switched.
     */
    private void setFocusableIfVisible(View view, boolean value) {
        if (view == null) {
            return;
        }
        if (isVisibleAndEnabled(view)) {
            view.setFocusable(value);
        }
    }

    private void setFocusableInTouchModeIfVisible(View view, boolean value) {
        if (view == null) {
            return;
        }
        if (isVisibleAndEnabled(view)) {
            view.setFocusableInTouchMode(value);
        }
    }

    /**
     * measure(0, 0) is an unspecified measure spec, so the view reports its natural height, while
     * the width stays the fixed dimension.
     */
    private void measureSettingsPopup() {
        settingsView.measure(0, 0);
        int popupHeight = settingsView.getMeasuredHeight();
        settingsPopup.setWidth(settingsPopupWidth);
        settingsPopup.setHeight(popupHeight);
    }

    /**
     * Caps the list's natural size to this view: width 1920 with margin 24 caps the width at 1872,
     * height 1080 caps the height at 1080 + 145 − 48 = 1177.
     */
    private void measureSubtitlePopup() {
        subtitleList.measure(0, 0);
        int maxWidth = getWidth() - popupMarginPx * 2;
        int width = Math.min(subtitleList.getMeasuredWidth(), maxWidth);
        subtitlePopup.setWidth(width);
        int maxHeight = getHeight() + 145 - popupMarginPx * 2;
        int height = Math.min(maxHeight, subtitleList.getMeasuredHeight());
        subtitlePopup.setHeight(height);
    }

    /**
     * Same sizing rule as measureSubtitlePopup, applied to the audio list and popup.
     */
    private void measureAudioPopup() {
        audioList.measure(0, 0);
        int maxWidth = getWidth() - popupMarginPx * 2;
        int width = Math.min(audioList.getMeasuredWidth(), maxWidth);
        audioPopup.setWidth(width);
        int maxHeight = getHeight() + 145 - popupMarginPx * 2;
        int height = Math.min(maxHeight, audioList.getMeasuredHeight());
        audioPopup.setHeight(height);

    }

    /**
     * Audio needs at least two options, since a single track leaves nothing to choose, while one
     * subtitle option is enough to show the subtitle button.
     */
    private boolean hasAudioTracks() {
        return showAudioLanguageButton && audioAdapter.getItemCount() > 1;
    }

    private boolean hasSubtitleTracks() {
        return showSubtitleButton && subtitleAdapter.getItemCount() > 0;
    }

    private boolean hasDescription() {
        return showInfoButton && description != null;
    }

    /**
     * Hides the panel, restores the default controller background and recomputes the timeout,
     * which returns to 5000 ms if no popup flag is set.
     */
    public void hideMoreVideos() {
        if (moreVideosView == null) {
            return;
        }
        moreVideosView.setVisibility(GONE);
        moreVideosShowing = false;
        if (rootLayout != null) {
            Drawable defaultControllerBackground = ResourcesCompat.getDrawable(getResources(), Drawables.controllerBackground, null);
            rootLayout.setBackground(defaultControllerBackground);
        }
        updateControllerTimeout();
    }

    /**
     * Refreshes after the base class shows the controls, so content set while hidden is applied.
     */
    @Override
    public void show() {
        super.show();
        refreshAllControls();
    }

    /**
     * Order matters: updateButtonStates uses the old track counts, refreshTrackControls then
     * reapplies subtitle and audio states with fresh counts, and updateLiveState runs later so it
     * can hide the replay button that button states may have shown.
     */
    void refreshAllControls() {
        updateButtonStates();
        refreshTrackControls();
        loadChannelLogo();
        updateTitleText();
        updateDescriptionText();
        refreshPlaceholder();
        updateLiveState();
        updateControllerTimeout();
        updateFavoriteIcon();
    }

    /**
     * Used by the focus helpers and the time bar's focus-down choice; null counts as not visible.
     */
    private boolean isVisibleAndEnabled(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == VISIBLE && view.isEnabled();
    }

    private void loadChannelLogo() {
        if (channelLogoView != null) {
            Picasso.get().load(channelLogo).into(channelLogoView);
        }
    }

    private void refreshPlaceholder() {

    }

    /**
     * Clears both adapters first, so a missing player, selector or mapped track info leaves both
     * lists empty and the buttons hidden on the next state update.
     */
    private void refreshTrackOptions() {
        subtitleAdapter.clear();
        audioAdapter.clear();
        if (getPlayer() == null || trackSelector == null) {
            return;
        }
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (trackInfo == null) {
            return;
        }
        List<TrackOption> subtitleTrackOptions = new ArrayList<>();
        List<TrackOption> audioTrackOptions = new ArrayList<>();

        List<Integer> subtitleRenderers = new ArrayList<>();
        List<Integer> audioRenderers = new ArrayList<>();

        for (int i = 0; i < trackInfo.getRendererCount(); i++) {
            // Renderer type 3 is text, type 1 is audio.
            if (trackInfo.getRendererType(i) == 3) {
                collectTrackOptions(trackInfo, i, subtitleTrackOptions);
                subtitleRenderers.add(i);
            } else if (trackInfo.getRendererType(i) == 1) {
                collectTrackOptions(trackInfo, i, audioTrackOptions);
                audioRenderers.add(i);
            }
        }

        // Each adapter receives the selector, the renderer indexes of its type, the collected
        // options, the mapped info, its own popup and the renderer type number.
        subtitleAdapter.init(
                getContext(), trackSelector, subtitleRenderers, subtitleTrackOptions, trackInfo, subtitlePopup, 3);
        audioAdapter.init(
                getContext(), trackSelector, audioRenderers, audioTrackOptions, trackInfo, audioPopup, 1);
    }

    /**
     * Rebuilds the options and then updates the two buttons from the new counts; also called on
     * every track change from the player.
     */
    private void refreshTrackControls() {
        refreshTrackOptions();

        applyButtonState(subtitleButton, hasSubtitleTracks(), hasSubtitleTracks());
        applyButtonState(audioButton, hasAudioTracks(), hasAudioTracks());
    }

    /**
     * Shows the panel with a separate background and disables auto-hide until hideMoreVideos runs.
     */
    public void showMoreVideos() {
        if (moreVideosView == null) {
            return;
        }
        moreVideosView.setVisibility(VISIBLE);
        moreVideosShowing = true;
        if (rootLayout != null) {
            Drawable alphaControllerBackground = ResourcesCompat.getDrawable(getResources(), Drawables.moreVideosBackground, null);
            rootLayout.setBackground(alphaControllerBackground);
        }
        updateControllerTimeout();
    }

    /**
     * isScrubbing is set before the player check, so progress updates are paused even without a
     * player; only live content gets the preview and colors.
     */
    @Override
    public void onScrubStart(TimeBar scrubBar, long position) {
        isScrubbing = true;
        if (getPlayer() == null) {
            return;
        }
        if (isLive && remainingTimeView != null) {
            remainingTimeView.setVisibility(VISIBLE);
            updateScrubPreview((DefaultTimeBar) scrubBar, position);
            // Durations are in milliseconds: duration 600000 and position 570000 leave 30000 >
            // 25000, so the behind-live look is chosen; at 590000 only 10000 remain and the
            // live-edge look is chosen.
            updateTimeBarColors(getPlayer().getDuration() - position > 25000L);
        }
    }

    /**
     * For live content this keeps the colors matched to the playback position, except during a
     * scrub, where the scrub callbacks own them.
     */
    @Override
    public void onProgressUpdate(long position, long bufferedPosition) {
        if (getPlayer() == null) {
            return;
        }
        if (isLive) {
            if (!isScrubbing) {
                updateTimeBarColors(getPlayer().getDuration() - position > 25000L);
            }
        }
    }

    @Override
    public void onScrubMove(TimeBar scrubBar, long position) {
        if (getPlayer() == null) {
            return;
        }
        if (isLive) {
            if (remainingTimeView != null) {
                updateScrubPreview((DefaultTimeBar) scrubBar, position);
                updateTimeBarColors(getPlayer().getDuration() - position > 25000L);
            }
        }
    }

    /**
     * Clears isScrubbing before anything else so progress updates resume; INVISIBLE hides the
     * preview but keeps its layout space.
     */
    @Override
    public void onScrubStop(TimeBar scrubBar, long position, boolean canceled) {
        isScrubbing = false;
        if (getPlayer() == null) {
            return;
        }
        if (isLive) {
            if (remainingTimeView != null) {
                remainingTimeView.setVisibility(INVISIBLE);
                updateTimeBarColors(getPlayer().getDuration() - position > 25000L);
            }
        }
    }

    /**
     * A true argument selects the behind-live icon and separate played and scrubber colors; false
     * selects the live-edge icon with one color for both.
     */
    private void updateTimeBarColors(boolean live) {
        if (live) {
            if (accentIconView != null) {
                accentIconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), Drawables.behindLiveIcon, null));
            }
            if (timeBar != null) {
                timeBar.setPlayedColor(getResources().getColor(Colors.behindLivePlayed));
                timeBar.setScrubberColor(getResources().getColor(Colors.behindLiveScrubber));
            }
        } else {
            if (accentIconView != null) {
                accentIconView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), Drawables.liveEdgeIcon, null));
            }
            if (timeBar != null) {
                timeBar.setPlayedColor(getResources().getColor(Colors.liveEdge));
                timeBar.setScrubberColor(getResources().getColor(Colors.liveEdge));
            }
        }
    }

    /**
     * Writes the time left to the end as a minus-prefixed string and centers that label over the
     * scrub point, clamped to the time bar's horizontal bounds.
     */
    private void updateScrubPreview(DefaultTimeBar timeBar, long position) {
        long duration = getPlayer().getDuration();
        remainingTimeView.setText(String.format("-%s", Util.getStringForTime(timeBuilder, timeFormatter, duration - position)));
        float timeBarMargin = timeBar.getPaddingStart() + timeBar.getPaddingEnd();
        float pixelOffset = dpToPx(16, getContext());
        float timeBarWidth = timeBar.getWidth() - timeBarMargin - (pixelOffset);
        int remainingTimeHalfWidth = remainingTimeView.getWidth() / 2;
        // The cast makes the division floating point; with long division a position before the end
        // would give 0.
        float relativeMovement = (float) position / duration;
        // Trace: bar width 1000, paddings 20 each and a 48 px offset give 912; at half the
        // duration this is 456 plus a bar x of 100, so 556.
        float distanceChange = (timeBarWidth * relativeMovement) + timeBar.getX();
        // Continuing the trace with a label width of 80: 556 + 24 − 40 = 540 is the label's x.
        float timePosition = distanceChange + (pixelOffset / 2) - remainingTimeHalfWidth;
        if (timePosition < timeBar.getX()) {
            timePosition = timeBar.getX();
        } else {
            if (timePosition + remainingTimeHalfWidth > timeBar.getX() + timeBar.getWidth()) {
                timePosition = timeBar.getX() + timeBar.getWidth() - remainingTimeHalfWidth;
            }
        }
        remainingTimeView.setVisibility(VISIBLE);
        remainingTimeView.setX(timePosition);
    }

    /**
     * Does nothing unless the controls are visible and attached, so callers rely on
     * refreshAllControls after show or attach to apply flags set in the meantime.
     */
    private void updateButtonStates() {
        if (isVisible() && attachedToWindow) {
            applyButtonState(favoriteButton, showFavoriteButton, showFavoriteButton);
            applyButtonState(moreVideosButton, showMoreVideosButton, showMoreVideosButton);
            applyButtonState(watchlistButton, showWatchlistButton, showWatchlistButton);
            applyButtonState(replayButton, showReplayButton, showReplayButton);
            applyButtonState(settingsButton, hasDescription(), hasDescription());
            applyButtonState(statsButton, showStatsButton, showStatsButton);
            applyButtonState(epgButton, showEpgButton, showEpgButton);
            applyButtonState(subtitleButton, hasSubtitleTracks(), hasSubtitleTracks());
            applyButtonState(audioButton, hasAudioTracks(), hasAudioTracks());

            // Focus moving down from the time bar goes to the first visible and enabled button in
            // this order; if none qualifies, the earlier focus-down id is left in place.
            if (timeBar != null) {
                if (isVisibleAndEnabled(favoriteButton)) {
                    timeBar.setNextFocusDownId(Ids.favoriteButton);
                } else if (isVisibleAndEnabled(moreVideosButton)) {
                    timeBar.setNextFocusDownId(Ids.moreVideosButton);
                } else if (isVisibleAndEnabled(watchlistButton)) {
                    timeBar.setNextFocusDownId(Ids.watchlistButton);
                } else if (isVisibleAndEnabled(rewindButton)) {
                    timeBar.setNextFocusDownId(Ids.exo_rew);
                } else if (isVisibleAndEnabled(fastForwardButton)) {
                    timeBar.setNextFocusDownId(Ids.exo_ffwd);
                }
            }
        }
    }

    /**
     * A timeout of 0 keeps the base controller from auto-hiding while a popup or the more-videos
     * panel is open.
     */
    private void updateControllerTimeout() {
        if (settingsPopupShowing || subtitlePopupShowing || audioPopupShowing || moreVideosShowing) {
            setShowTimeoutMs(0);
        } else {
            setShowTimeoutMs(5000);
        }
    }

    private void updateDescriptionText() {
        if (settingsDescriptionView != null) {
            settingsDescriptionView.setText(description);
        }
    }

    /**
     * Favorite and not-favorite icons each set a normal and a focused drawable; only the
     * not-favorite state has a separate focused image.
     */
    private void updateFavoriteIcon() {
        if (favoriteButton == null) {
            return;
        }
        if (isFavorite) {
            favoriteButton.setIcon(ResourcesCompat.getDrawable(getResources(), Drawables.favoriteOn, null));
            favoriteButton.setFocusedIcon(ResourcesCompat.getDrawable(getResources(), Drawables.favoriteOn, null));
        } else {
            favoriteButton.setIcon(ResourcesCompat.getDrawable(getResources(), Drawables.favoriteOff, null));
            favoriteButton.setFocusedIcon(ResourcesCompat.getDrawable(getResources(), Drawables.favoriteOffFocused, null));
        }
    }

    /**
     * Three cases: live and prepared shows the time bar and transport without position or
     * duration, live and not prepared also hides the time bar and transport, and anything else is
     * the on-demand layout with times shown and replay following its flag.
     */
    private void updateLiveState() {
        if (isLive && isPlaybackActive) {
            if (timeBar != null) {
                timeBar.setVisibility(VISIBLE);
            }
            if (currentTimeView != null) {
                currentTimeView.setVisibility(GONE);
            }
            if (durationView != null) {
                durationView.setVisibility(GONE);
            }
            if (timeSeparatorView != null) {
                timeSeparatorView.setVisibility(GONE);
            }
            if (replayButton != null) {
                replayButton.setVisibility(GONE);
            }
            if (channelLogoView != null) {
                channelLogoView.setVisibility(VISIBLE);
            }
            if (liveControlsContainer != null) {
                liveControlsContainer.setVisibility(VISIBLE);
            }
            setShowPlayPauseButton(true);
            setShowRewindButton(true);
            setShowFastForwardButton(true);
            return;
        }
        if (isLive) {
            if (timeBar != null) {
                timeBar.setVisibility(GONE);
            }
            if (currentTimeView != null) {
                currentTimeView.setVisibility(GONE);
            }
            if (durationView != null) {
                durationView.setVisibility(GONE);
            }
            if (timeSeparatorView != null) {
                timeSeparatorView.setVisibility(GONE);
            }
            if (replayButton != null) {
                replayButton.setVisibility(GONE);
            }
            if (channelLogoView != null) {
                channelLogoView.setVisibility(VISIBLE);
            }
            if (liveControlsContainer != null) {
                liveControlsContainer.setVisibility(VISIBLE);
            }
            setShowPlayPauseButton(false);
            setShowRewindButton(false);
            setShowFastForwardButton(false);
            return;
        }
        if (timeBar != null) {
            timeBar.setVisibility(VISIBLE);
        }
        if (currentTimeView != null) {
            currentTimeView.setVisibility(VISIBLE);
        }
        if (durationView != null) {
            durationView.setVisibility(VISIBLE);
        }
        if (timeSeparatorView != null) {
            timeSeparatorView.setVisibility(VISIBLE);
        }
        if (replayButton != null) {
            // Only the on-demand case lets the replay flag show the button; both live branches
            // hide it.
            replayButton.setVisibility(showReplayButton ? VISIBLE : GONE);
        }
        if (channelLogoView != null) {
            channelLogoView.setVisibility(GONE);
        }
        if (liveControlsContainer != null) {
            liveControlsContainer.setVisibility(GONE);
        }
        setShowPlayPauseButton(true);
        setShowRewindButton(true);
        setShowFastForwardButton(true);
    }

    private void updateMoreVideoTiles() {
        if (this.moreVideosView != null) {
            moreVideosView.setVideoTiles(moreVideosTiles);
        }
    }

    private void updateTitleText() {
        if (titleView != null) {
            titleView.setText(title);
        }
        if (settingsTitleView != null) {
            settingsTitleView.setText(title);
        }
    }

    /**
     * The flag is set before refreshing because updateButtonStates skips its work while not
     * attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        refreshAllControls();
    }

    /**
     * Dismissing the popups here keeps them from outliving the window, and each dismissal runs
     * onDismiss, which resets the popup flags and timeout.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
        settingsPopup.dismiss();
        subtitlePopup.dismiss();
        audioPopup.dismiss();
    }

    /**
     * Reacts only to a change, so repeated state callbacks with the same prepared value do not
     * redo the live layout.
     */
    @Override
    public void onPlayerPreparedChanged(boolean isPlayerPrepared) {
        if (isPlaybackActive != isPlayerPrepared) {
            isPlaybackActive = isPlayerPrepared;
            updateLiveState();
        }
    }

    private void setDvrWindowListener(DvrWindowListener dvrWindowListener) {
        this.dvrWindowListener = dvrWindowListener;
    }

    /**
     * Shown, play or pause appears by the player's state as the base class picks it; hidden, neither
     * does.
     */
    private void setShowPlayPauseButton(boolean showPlayPauseButton) {
        boolean showPlay = Util.shouldShowPlayButton(getPlayer());
        if (playButton != null) {
            playButton.setVisibility(showPlayPauseButton && showPlay ? VISIBLE : GONE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(showPlayPauseButton && !showPlay ? VISIBLE : GONE);
        }
    }

    /**
     * The rewind and fast forward buttons seek by the dispatcher's steps.
     */
    public void setControlDispatcher(SeekControlDispatcher controlDispatcher) {
        // Replaces the click listeners of the seek buttons; the player is read at click time, so a
        // later setPlayer is picked up and clicks without a player do nothing.
        if (rewindButton != null) {
            rewindButton.setOnClickListener(view -> {
                if (getPlayer() != null) {
                    controlDispatcher.dispatchRewind(getPlayer());
                }
            });
        }
        if (fastForwardButton != null) {
            fastForwardButton.setOnClickListener(view -> {
                if (getPlayer() != null) {
                    controlDispatcher.dispatchFastForward(getPlayer());
                }
            });
        }
    }

    public DefaultTimeBar getTimeBar() {
        return timeBar;
    }

    /**
     * Dismissal runs onDismiss, which clears settingsPopupShowing and restores the timeout.
     */
    public void hideSettingsPopup() {
        settingsPopup.dismiss();
    }

    public boolean isMoreVideosShowing() {
        return moreVideosShowing;
    }

    public boolean isSettingsShowing() {
        return settingsPopupShowing;
    }

    /**
     * A null logo is ignored, so the previously loaded logo stays.
     */
    public void setChannelLogo(String channelLogo) {
        if (channelLogo == null) {
            return;
        }
        this.channelLogo = channelLogo;
        loadChannelLogo();
    }

    /**
     * Only the text is updated; the settings button's state follows the new description at the
     * next updateButtonStates.
     */
    public void setDescription(String description) {
        this.description = description;
        updateDescriptionText();
    }

    public void setExoDorisPlayerControlViewListener(ExoDorisPlayerControlListener listener) {
        this.listener = listener;
    }

    /**
     * Passes the setting on to each child control that is currently visible and enabled; others
     * keep their own setting.
     */
    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        setFocusableIfVisible(timeBar, focusable);
        setFocusableIfVisible(favoriteButton, focusable);
        setFocusableIfVisible(moreVideosButton, focusable);
        setFocusableIfVisible(watchlistButton, focusable);
        setFocusableIfVisible(playButton, focusable);
        setFocusableIfVisible(pauseButton, focusable);
        setFocusableIfVisible(rewindButton, focusable);
        setFocusableIfVisible(fastForwardButton, focusable);
        setFocusableIfVisible(previousButton, focusable);
        setFocusableIfVisible(nextButton, focusable);
        setFocusableIfVisible(replayButton, focusable);
        setFocusableIfVisible(settingsButton, focusable);
        setFocusableIfVisible(statsButton, focusable);
        setFocusableIfVisible(epgButton, focusable);
        setFocusableIfVisible(subtitleButton, focusable);
        setFocusableIfVisible(audioButton, focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        setFocusableInTouchModeIfVisible(timeBar, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(favoriteButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(moreVideosButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(watchlistButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(playButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(pauseButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(rewindButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(fastForwardButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(previousButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(nextButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(replayButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(settingsButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(statsButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(epgButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(subtitleButton, focusableInTouchMode);
        setFocusableInTouchModeIfVisible(audioButton, focusableInTouchMode);
    }

    /**
     * Stores the state and swaps the favorite icons right away, whether or not the controls are
     * showing.
     */
    public void setIsFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
        updateFavoriteIcon();
    }

    /**
     * Applies the live layout right away, and it is applied again on every refresh.
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        updateLiveState();
    }

    public void setLabels(PlayerLabels labels) {
        refreshPlaceholder();
    }

    /**
     * A non-null array turns the more-videos button on and null turns it off, before the tiles are
     * passed to the panel.
     */
    public void setMoreVideosTiles(MoreVideo[] moreVideosTiles) {
        this.moreVideosTiles = moreVideosTiles;
        showMoreVideosButton = moreVideosTiles != null;
        updateButtonStates();
        updateMoreVideoTiles();
    }

    /**
     * Setting the same player again does nothing; otherwise the handler is removed from the old
     * player before the base class switches and added to the new one after, so only the current
     * player reports to it.
     */
    @Override
    public void setPlayer(Player player) {
        if (getPlayer() == player) {
            return;
        }
        if (getPlayer() != null) {
            getPlayer().removeListener(eventHandler);
        }
        super.setPlayer(player);
        if (getPlayer() != null) {
            getPlayer().addListener(eventHandler);
        }

        // The selector is cleared first, so a player that is not an ExoPlayer, or one whose selector is
        // not a DefaultTrackSelector, leaves no stale selector. The refresh below then empties the
        // track lists.
        trackSelector = null;
        if (player != null && player instanceof ExoPlayer) {
            TrackSelector trackSelector = ((ExoPlayer) player).getTrackSelector();
            if (trackSelector instanceof DefaultTrackSelector) {
                this.trackSelector = (DefaultTrackSelector) trackSelector;
            }
        }

        refreshAllControls();
    }

    /**
     * Each show setter stores its flag and calls updateButtonStates, which applies it now only if
     * the controls are visible and attached.
     */
    public void setShowAudioLanguageButton(boolean showAudioLanguageButton) {
        this.showAudioLanguageButton = showAudioLanguageButton;
        updateButtonStates();
    }

    public void setShowEpgButton(boolean showEpgButton) {
        this.showEpgButton = showEpgButton;
        updateButtonStates();
    }

    public void setShowFavoriteButton(boolean showFavoriteButton) {
        this.showFavoriteButton = showFavoriteButton;
        updateButtonStates();
    }

    public void setShowInfoButton(boolean showInfoButton) {
        this.showInfoButton = showInfoButton;
        updateButtonStates();
    }

    public void setShowMoreVideosButton(boolean showMoreVideos) {
        this.showMoreVideosButton = showMoreVideos;
        updateButtonStates();
    }

    public void setShowReplayButton(boolean showReplayButton) {
        this.showReplayButton = showReplayButton;
        updateButtonStates();
    }

    public void setShowStatsButton(boolean showStatsButton) {
        this.showStatsButton = showStatsButton;
        updateButtonStates();
    }

    public void setShowSubtitleButton(boolean showSubtitleButton) {
        this.showSubtitleButton = showSubtitleButton;
        updateButtonStates();
    }

    public void setShowWatchlistButton(boolean showWatchlistButton) {
        this.showWatchlistButton = showWatchlistButton;
        updateButtonStates();
    }

    public void setTitle(String title) {
        this.title = title;
        updateTitleText();
    }

    /**
     * Routes player events, view clicks, popup dismissals and focus changes of this control view
     * to its refresh, popup and notify methods.
     */
    private final class ControlEventHandler implements Player.Listener, OnClickListener, PopupWindow.OnDismissListener, OnFocusChangeListener {

        /**
         * Rebuilds the track options whenever the player's tracks change, so the popups list the
         * current tracks.
         */
        @Override
        public void onTracksChanged(Tracks tracks) {
            refreshTrackControls();
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            // Any state other than idle, including buffering, ready and ended, counts as prepared.
            if (dvrWindowListener != null) {
                dvrWindowListener.onPlayerPreparedChanged(playbackState != Player.STATE_IDLE);
            }
        }

        @Override
        public void onClick(View view) {
            // Without a player every click is ignored, including tile and more-videos clicks that
            // do not use the player.
            if (getPlayer() == null) {
                return;
            }
            if (view == audioButton) {
                showAudioPopup(audioAdapter);
            } else if (view == subtitleButton) {
                showSubtitlePopup(subtitleAdapter);
            } else if (view == replayButton) {
                replayVideo();
            } else if (view == settingsButton) {
                showSettingsPopup();
            } else if (view == favoriteButton) {
                notifyFavoriteClicked();
            } else if (view == moreVideosButton) {
                if (moreVideosView == null) {
                    return;
                }
                // Toggles the panel by its current visibility instead of moreVideosShowing.
                if (moreVideosView.getVisibility() == GONE) {
                    showMoreVideos();
                } else {
                    hideMoreVideos();
                }
            } else if (view == watchlistButton) {
                notifyWatchlistClicked();
            } else if (view == videoTile1 || view == videoTile2 || view == videoTile3) {
                notifyVideoTileClicked((VideoTileView) view);
            } else if (view == moreVideosContainer) {
                notifyMoreVideosClicked();
            } else if (view == epgButton) {
                notifyEpgClicked();
            } else if (view == statsButton) {
                notifyStatsClicked();
            }
        }

        @Override
        public void onDismiss() {
            // Each flag follows whether its popup is still showing, so dismissing one popup
            // leaves the flags of the others intact.
            settingsPopupShowing = settingsPopup.isShowing();
            subtitlePopupShowing = subtitlePopup.isShowing();
            audioPopupShowing = audioPopup.isShowing();
            updateControllerTimeout();
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && moreVideosShowing) {
                hideMoreVideos();
            }
        }
    }
}
