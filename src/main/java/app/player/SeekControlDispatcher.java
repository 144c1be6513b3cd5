package app.player;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

/**
 * Seeks a player forward and back by fixed steps, those its player view is given.
 */
public final class SeekControlDispatcher {
    private final long fastForwardIncrementMs;
    private final long rewindIncrementMs;

    public SeekControlDispatcher(long fastForwardIncrementMs, long rewindIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
        this.rewindIncrementMs = rewindIncrementMs;
    }

    public void dispatchFastForward(Player player) {
        seekToOffset(player, fastForwardIncrementMs);
    }

    public void dispatchRewind(Player player) {
        seekToOffset(player, -rewindIncrementMs);
    }

    /** Within the media: not before its start, nor past its end when the duration is known. */
    private static void seekToOffset(Player player, long offsetMs) {
        if (!player.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM)) {
            return;
        }
        long position = player.getCurrentPosition() + offsetMs;
        long duration = player.getDuration();
        if (duration != C.TIME_UNSET) {
            position = Math.min(position, duration);
        }
        player.seekTo(Math.max(position, 0));
    }
}
