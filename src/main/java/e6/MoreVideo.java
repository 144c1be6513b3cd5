package e6;

/**
 * A video offered in the player's more-videos panel (ExoDorisPlayerControlView, MoreVideosView).
 * The panel reads nothing of it yet.
 */
public final class MoreVideo {
}
