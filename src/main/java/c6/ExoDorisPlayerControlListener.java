package c6;

import e6.MoreVideo;

/**
 * Told of the taps on the player controls' extra buttons (ExoDorisPlayerControlView): EPG, more
 * videos and a video tile of them, favourite, info, stats and watchlist.
 */
public interface ExoDorisPlayerControlListener {
    void onEpgButtonClicked();

    void onMoreVideoTileClicked(MoreVideo nextVideo);

    void onFavoriteButtonClicked();

    void onInfoButtonClicked();

    void onStatsButtonClicked();

    void onWatchlistButtonClicked();

    /** The more-videos panel itself was tapped; nothing to do unless a listener says so. */
    default void onMoreVideosClicked() {
    }
}
