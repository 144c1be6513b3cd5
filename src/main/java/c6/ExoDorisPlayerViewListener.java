package c6;

/**
 * A listener a screen may give ExoDorisPlayerView; the view tells it of nothing yet.
 */
public interface ExoDorisPlayerViewListener {
}
