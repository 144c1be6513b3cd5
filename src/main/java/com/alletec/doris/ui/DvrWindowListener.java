package com.alletec.doris.ui;

/**
 * Told when the player becomes prepared (its playback state leaves idle) or goes back to idle, which
 * decides the live controls of ExoDorisPlayerControlView.
 */
public interface DvrWindowListener {
    void onPlayerPreparedChanged(boolean isPlayerPrepared);
}
