package e6;

/**
 * The texts a screen may give the player's controls (ExoDorisPlayerView.setLabels); the controls
 * keep none of them yet.
 */
public final class PlayerLabels {
}
