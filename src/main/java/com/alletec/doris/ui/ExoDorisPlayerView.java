/*
 * Wraps PlayerView around a custom control view found in the inflated layout under the
 * exo_controller id, and registers itself as that control view's listener. Content, label and
 * button-visibility setters forward straight to the control view, which holds all of that state.
 * setPlayer keeps an ExoPlayer reference so that key handling can play and pause directly.
 * dispatchKeyEvent intercepts a few remote keys before PlayerView sees them. The fast-forward and
 * rewind steps live here, and each change rebuilds the SeekControlDispatcher that the control view
 * uses.
 */
package com.alletec.doris.ui;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.KeyEvent;

import c6.ExoDorisPlayerControlListener;
import c6.ExoDorisPlayerViewListener;
import c6.R;

import com.google.android.exoplayer2.ui.PlayerView;

import e6.MoreVideo;
import e6.PlayerLabels;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import app.player.SeekControlDispatcher;

import com.google.android.exoplayer2.util.Assertions;

public class ExoDorisPlayerView extends PlayerView implements ExoDorisPlayerControlListener {
    /**
     * Every setter and key check goes through this view, so the layout must contain it; if
     * findViewById returned null, the listener call in the constructor would throw a
     * NullPointerException.
     */
    private final ExoDorisPlayerControlView controlView;
    /**
     * Holds the attached player only when it is an ExoPlayer and is null otherwise; while it is
     * null, the DPAD centre branch consumes the key and does nothing.
     */
    private ExoPlayer player;
    /**
     * Seek steps in milliseconds, passed to the dispatcher without any range check; both start at
     * 30000, that is 30 seconds.
     */
    private long fastForwardIncrementMs;
    private long rewindIncrementMs;

    public ExoDorisPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExoDorisPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        controlView = (ExoDorisPlayerControlView) findViewById(R.id.exo_controller);
        controlView.setExoDorisPlayerControlViewListener(this);
        fastForwardIncrementMs = 30000;
        rewindIncrementMs = 30000;
        // This runs after both increments are assigned, so the first dispatcher is built as
        // (30000, 30000).
        updateControlDispatcher();
    }

    public void setExoDorisPlayerViewListener(ExoDorisPlayerViewListener listener) {

    }

    @Override
    public void setPlayer(Player player) {
        // Calls must come from the main thread, and a non-null player must use the main looper,
        // because dispatchKeyEvent calls play and pause from the UI thread.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        Assertions.checkArgument(
                player == null || player.getApplicationLooper() == Looper.getMainLooper());
        // Setting the same player again returns before super runs, so the stored reference stays
        // as it was.
        if (getPlayer() == player) {
            return;
        }
        super.setPlayer(player);
        // The reference is cleared first, so switching to null or to a non-ExoPlayer drops the
        // previous player instead of keeping a stale one.
        this.player = null;
        if (player instanceof ExoPlayer) {
            this.player = (ExoPlayer) player;
        }
    }

    @Override
    public void setFocusable(boolean focusable) {
        // Focusability is mirrored onto the control view so the two stay in step;
        // setFocusableInTouchMode below does the same.
        super.setFocusable(focusable);
        Assertions.checkNotNull(controlView);
        controlView.setFocusable(focusable);
    }

    @Override
    public void setFocusableInTouchMode(boolean focusableInTouchMode) {
        super.setFocusableInTouchMode(focusableInTouchMode);
        Assertions.checkNotNull(controlView);
        controlView.setFocusableInTouchMode(focusableInTouchMode);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are intercepted, and the key-up events and all other actions go to
        // PlayerView. The branches are tried in order: an open settings popup swallows any key
        // except the three media play keys and only closes itself, then DPAD centre toggles
        // playback, then back closes the more-videos panel.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (controlView.isSettingsShowing()
                    && event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY
                    && event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PAUSE
                    && event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                // hide settings
                controlView.hideSettingsPopup();
                return true;

            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER
                    && (!isControllerVisible() || (isControllerVisible()
                    && controlView.getTimeBar() != null
                    && controlView.getTimeBar().hasFocus()))) {
                // With no ExoPlayer attached, the key is still consumed, so it neither toggles
                // playback nor reaches the controller.
                if (player == null) {
                    return true;
                } else if (player.isPlaying()) {
                    player.pause();
                    return true;
                } else {
                    player.play();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                    && isControllerVisible()
                    && controlView.isMoreVideosShowing()) {
                // Back closes the panel only while the controller is visible and the panel is
                // open; in every other case back falls through to PlayerView.
                controlView.hideMoreVideos();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onEpgButtonClicked() {

    }

    @Override
    public void onMoreVideoTileClicked(MoreVideo nextVideo) {

    }

    @Override
    public void onFavoriteButtonClicked() {

    }

    @Override
    public void onInfoButtonClicked() {

    }

    @Override
    public void onStatsButtonClicked() {

    }

    @Override
    public void onWatchlistButtonClicked() {

    }

    public long getFastForwardIncrementMs() {
        return fastForwardIncrementMs;
    }

    public long getRewindIncrementMs() {
        return rewindIncrementMs;
    }

    /**
     * This and the other content and visibility setters keep no copy and only forward to the
     * control view, which is the single holder of that state.
     */
    public void setChannelLogo(String url) {
        Assertions.checkNotNull(controlView);
        controlView.setChannelLogo(url);
    }

    public void setDescription(String description) {
        Assertions.checkNotNull(controlView);
        controlView.setDescription(description);
    }

    /**
     * The new value replaces the old one and a new dispatcher is built at once, so the change
     * takes effect without another call.
     */
    public void setFastForwardIncrementMs(long fastForwardIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
        updateControlDispatcher();
    }

    public void setIsFavorite(boolean isFavorite) {
        Assertions.checkNotNull(controlView);
        controlView.setIsFavorite(isFavorite);
    }

    public void setIsLive(boolean isLive) {
        Assertions.checkNotNull(controlView);
        controlView.setIsLive(isLive);
    }

    public void setLabels(PlayerLabels labels) {
        Assertions.checkNotNull(controlView);
        controlView.setLabels(labels);
    }

    public void setMoreVideosTiles(MoreVideo[] moreVideos) {
        Assertions.checkNotNull(controlView);
        controlView.setMoreVideosTiles(moreVideos);
    }

    public void setRewindIncrementMs(long rewindIncrementMs) {
        this.rewindIncrementMs = rewindIncrementMs;
        updateControlDispatcher();
    }

    public void setShowAudioLanguageButton(boolean showAudioLanguageButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowAudioLanguageButton(showAudioLanguageButton);
    }

    public void setShowEpgButton(boolean showEpgButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowEpgButton(showEpgButton);
    }

    /**
     * Overrides PlayerView's version without calling super, so the flag reaches only the custom
     * control view; the next, previous and rewind overrides work the same way.
     */
    @Override
    public void setShowFastForwardButton(boolean showFastForward) {
        Assertions.checkNotNull(controlView);
        controlView.setShowFastForwardButton(showFastForward);
    }

    public void setShowFavoriteButton(boolean showFavoriteButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowFavoriteButton(showFavoriteButton);
    }

    public void setShowInfoButton(boolean showInfoButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowInfoButton(showInfoButton);
    }

    public void setShowMoreVideosButton(boolean showMoreVideosButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowMoreVideosButton(showMoreVideosButton);
    }

    @Override
    public void setShowNextButton(boolean showNextButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowNextButton(showNextButton);
    }

    @Override
    public void setShowPreviousButton(boolean showPreviousButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowPreviousButton(showPreviousButton);
    }

    @Override
    public void setShowRewindButton(boolean showRewindButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowRewindButton(showRewindButton);
    }

    public void setShowReplayButton(boolean showReplayButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowReplayButton(showReplayButton);
    }

    public void setShowSubtitleButton(boolean showSubtitleButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowSubtitleButton(showSubtitleButton);
    }

    public void setShowStatsButton(boolean showStatsButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowStatsButton(showStatsButton);
    }

    public void setShowWatchlistButton(boolean showWatchlistButton) {
        Assertions.checkNotNull(controlView);
        controlView.setShowWatchlistButton(showWatchlistButton);
    }

    public void setTitle(String title) {
        Assertions.checkNotNull(controlView);
        controlView.setTitle(title);
    }

    /**
     * A new dispatcher is built from both current steps on every change. For example, after
     * setRewindIncrementMs(10000) it is built as (30000, 10000).
     */
    private void updateControlDispatcher() {
        setControlDispatcher(new SeekControlDispatcher(fastForwardIncrementMs, rewindIncrementMs));
    }

    /**
     * The control view's rewind and fast forward buttons seek by the dispatcher's steps.
     */
    private void setControlDispatcher(SeekControlDispatcher controlDispatcher) {
        controlView.setControlDispatcher(controlDispatcher);
    }
}
