/*
 * Presents several child timelines as one ExoPlayer Timeline, mapping each global index to a child
 * and an offset through abstract hooks that subclasses supply. The navigation methods walk the
 * children in plain or shuffle order and skip empty ones. They ask the current child for moves
 * inside itself and wrap around at the ends only for repeat mode 2. Period and window uids are
 * android.util.Pair values of the child uid and the child's own uid. A timeline built with
 * shuffled set makes all four navigation methods ignore their shuffle argument.
 */
package app.player;

import android.util.Pair;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.Assertions;

/**
 * Abstract base for a {@link Timeline} made of concatenated child timelines.
 */
public abstract class ConcatenatedTimeline extends Timeline {

  /**
   * Supplies the child order when shuffling; its length is also taken as the number of children.
   */
  private final ShuffleOrder shuffleOrder;
  /**
   * The shuffle order's length, used as the child count and as the bound for plain-order stepping;
   * zero makes first and last lookups return -1 at once.
   */
  private final int windowCount;
  /**
   * When true, navigation forces the shuffle argument to false and turns repeat mode 1 into 2.
   */
  private final boolean shuffled;

  /**
   * Subclass hooks that map between child indices, child uids and global indices, and give each
   * child's starting offsets.
   */
  protected abstract Timeline getTimelineByChild(int childIndex);

  protected abstract int getChildIndexByWindowIndex(int windowIndex);

  protected abstract int getChildIndexByPeriodIndex(int periodIndex);

  protected abstract int getChildIndexByChildUid(Object childUid);

  protected abstract Object getChildUidByChildIndex(int childIndex);

  protected abstract int getFirstWindowIndexByChild(int childIndex);

  protected abstract int getChildPeriodOffset(int childIndex);

  /**
   * Finds the first non-empty child in the chosen order and returns its offset plus that child's
   * own first window; e.g. two empty children, then one at offset 4 whose first window is 1, gives
   * 5; all children empty gives -1.
   */
  @Override
  public int getFirstWindowIndex(boolean shuffled) {
    if (windowCount == 0) {
        return -1;
    }

    boolean _shuffled = shuffled;
    if (this.shuffled) {
        _shuffled = false;
    }
    int index = _shuffled ? shuffleOrder.getFirstIndex() : 0;
    while (getTimelineByChild(index).isEmpty()) {
      index = getNextChildIndex(index, _shuffled);
      if (index == -1) {
        return -1;
      }
    }
    return getChildPeriodOffset(index)
        + getTimelineByChild(index).getFirstWindowIndex(_shuffled);
  }

  /**
   * Plain order steps to the next higher index and gives -1 after windowCount - 1; shuffle order
   * defers to the ShuffleOrder.
   */
  private int getNextChildIndex(int childIndex, boolean shuffled) {
    return shuffled
        ? shuffleOrder.getNextIndex(childIndex)
        : (childIndex < windowCount - 1 ? (childIndex + 1) : -1);
  }

  /**
   * Mirror of getFirstWindowIndex: starts at the last child and walks backwards past empty
   * children.
   */
  @Override
  public int getLastWindowIndex(boolean shuffled) {
    if (windowCount == 0) {
        return -1;
    }

    boolean _shuffled = shuffled;
    if (this.shuffled) {
        _shuffled = false;
    }
    int index = _shuffled ? shuffleOrder.getLastIndex() : windowCount - 1;
    while (getTimelineByChild(index).isEmpty()) {
      index = getPreviousChildIndex(index, _shuffled);
      if (index == -1) {
        return -1;
      }
    }
    return getChildPeriodOffset(index)
        + getTimelineByChild(index).getLastWindowIndex(_shuffled);
  }

  /**
   * Plain order gives -1 below index 0.
   */
  private int getPreviousChildIndex(int childIndex, boolean shuffled) {
    return shuffled ? shuffleOrder.getPreviousIndex(childIndex) : (childIndex > 0 ? (childIndex - 1) : -1);
  }

  /**
   * Asks the current child first and only moves on when the child has no next window. Example:
   * window 5 in a child at offset 3 is asked as local 2; a local result of 3 becomes 6, while -1
   * moves to the next non-empty child's first window.
   */
  @Override
  public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffled) {
    boolean _shuffled = shuffled;
    int _repeatMode = repeatMode;
    if (this.shuffled) {
        _shuffled = false;
        // So a timeline built as shuffled wraps around the whole timeline at its end.
        if (repeatMode == 1) {
          _repeatMode = 2;
        }
    }

    int childIndex = getChildIndexByPeriodIndex(windowIndex);
    int firstWindowIndexInChild = getChildPeriodOffset(childIndex);
    // Repeat mode 2 is not passed on to the child; wrapping around is handled here.
    int newIndexInChild = getTimelineByChild(childIndex).getNextWindowIndex(
        windowIndex - firstWindowIndexInChild, _repeatMode == 2 ? 0 : _repeatMode, _shuffled);
    if (newIndexInChild != -1) {
      return firstWindowIndexInChild + newIndexInChild;
    }
    int nextChildIndex = getNextChildIndex(childIndex, _shuffled);
    // Empty children hold no window to land on, so they are skipped.
    while (nextChildIndex != -1 && getTimelineByChild(nextChildIndex).isEmpty()) {
      nextChildIndex = getNextChildIndex(nextChildIndex, _shuffled);
    }
    if (nextChildIndex != -1) {
      return getChildPeriodOffset(nextChildIndex)
          + getTimelineByChild(nextChildIndex).getFirstWindowIndex(_shuffled);
    }
    // No later child is left: only repeat mode 2 wraps to the first window; otherwise the result
    // is -1.
    if (_repeatMode == 2) {
      return getFirstWindowIndex(_shuffled);
    }
    return -1;
  }

  /**
   * Mirror of getNextWindowIndex going backwards: the previous non-empty child's last window, or a
   * wrap to the last window under repeat mode 2.
   */
  @Override
  public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffled) {
    boolean _shuffled = shuffled;
    int _repeatMode = repeatMode;
    if (this.shuffled) {
        _shuffled = false;
        if (repeatMode == 1) {
          _repeatMode = 2;
        }
    }

    int childIndex = getChildIndexByPeriodIndex(windowIndex);
    int firstWindowIndexInChild = getChildPeriodOffset(childIndex);
    // Repeat mode 2 is not passed on to the child; wrapping around is handled here.
    int newIndexInChild = getTimelineByChild(childIndex).getPreviousWindowIndex(
        windowIndex - firstWindowIndexInChild, _repeatMode == 2 ? 0 : _repeatMode, _shuffled);
    if (newIndexInChild != -1) {
      return firstWindowIndexInChild + newIndexInChild;
    }
    int previousChildIndex = getPreviousChildIndex(childIndex, _shuffled);
    while (previousChildIndex != -1 && getTimelineByChild(previousChildIndex).isEmpty()) {
      previousChildIndex = getPreviousChildIndex(previousChildIndex, _shuffled);
    }
    if (previousChildIndex != -1) {
      return getChildPeriodOffset(previousChildIndex)
          + getTimelineByChild(previousChildIndex).getLastWindowIndex(_shuffled);
    }
    if (_repeatMode == 2) {
      return getLastWindowIndex(_shuffled);
    }
    return -1;
  }

  /**
   * The child is found with the window-index hook and asked for the period relative to
   * getFirstWindowIndexByChild; its windowIndex is then shifted by getChildPeriodOffset.
   */
  @Override
  public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
    int childIndex = getChildIndexByWindowIndex(periodIndex);
    int firstPeriodInChild = getChildPeriodOffset(childIndex);
    int firstWindowInChild = getFirstWindowIndexByChild(childIndex);
    getTimelineByChild(childIndex)
        .getPeriod(periodIndex - firstWindowInChild, period, setIds);
    period.windowIndex += firstPeriodInChild;
    // With setIds the child must have set a uid, or checkNotNull throws; the result is the pair
    // (child uid, child period uid).
    if (setIds) {
      Object childUid = getChildUidByChildIndex(childIndex);
      period.uid = createPair(childUid, Assertions.checkNotNull(period.uid));
    }
    return period;
  }

  /**
   * Expects a Pair as built by createPair. It is split, and the child's period is fetched by the
   * inner uid. The compound uid is put back on the result.
   */
  @Override
  public final Timeline.Period getPeriodByUid(Object uid, Timeline.Period period) {
    Object childUid = getChildUid(uid);
    Object periodUid = getChildPeriodUid(uid);
    int childIndex = getChildIndexByChildUid(childUid);
    int firstPeriodInChild = getChildPeriodOffset(childIndex);
    getTimelineByChild(childIndex)
        .getPeriodByUid(periodUid, period);
    period.windowIndex += firstPeriodInChild;
    period.uid = uid;
    return period;
  }

  @Override
  public final int getIndexOfPeriod(Object uid) {
    // Non-pair uids, unknown children and unknown period uids all give -1.
    if (!(uid instanceof Pair)) {
      return -1;
    }
    Object childUid = getChildUid(uid);
    Object periodUid = getChildPeriodUid(uid);
    int childIndex = getChildIndexByChildUid(childUid);
    if (childIndex == -1) {
      return -1;
    }
    int periodIndexInChild = getTimelineByChild(childIndex).getIndexOfPeriod(periodUid);
    if (periodIndexInChild == -1) {
      return -1;
    }
    // e.g. child starting at 7 and period 2 inside it gives 9.
    return getFirstWindowIndexByChild(childIndex) + periodIndexInChild;
  }

  /**
   * Inverse of getIndexOfPeriod: the child's period uid wrapped with the child uid.
   */
  @Override
  public final Object getUidOfPeriod(int periodIndex) {
    int childIndex = getChildIndexByWindowIndex(periodIndex);
    int firstWindowIndexInChild = getFirstWindowIndexByChild(childIndex);
    Object periodUidInChild =
            getTimelineByChild(childIndex)
            .getUidOfPeriod(periodIndex - firstWindowIndexInChild);
    Object childUid = getChildUidByChildIndex(childIndex);
    return createPair(childUid, periodUidInChild);
  }

  @Override
  public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionProjectionUs) {
    int childIndex = getChildIndexByPeriodIndex(windowIndex);
    int firstPeriodInChild = getChildPeriodOffset(childIndex);
    int firstWindowInChild = getFirstWindowIndexByChild(childIndex);
    getTimelineByChild(childIndex)
        .getWindow(windowIndex - firstPeriodInChild, window, defaultPositionProjectionUs);
    Object childUid = getChildUidByChildIndex(childIndex);
    // A child's single-window uid is replaced by the bare child uid; any other window uid becomes
    // (child uid, window uid).
    window.uid =
        Timeline.Window.SINGLE_WINDOW_UID.equals(window.uid)
            ? childUid
            : createPair(childUid, window.uid);
    // Period range moves by the child's first index, e.g. local 0..1 at 4 becomes 4..5.
    window.firstPeriodIndex += firstWindowInChild;
    window.lastPeriodIndex += firstWindowInChild;
    return window;
  }

  /**
   * A non-Pair argument throws ClassCastException.
   */
  public static Object getChildUid(Object compoundUid) {
    return ((Pair<?, ?>) compoundUid).first;
  }

  public static Object getChildPeriodUid(Object compoundUid) {
    return ((Pair<?, ?>) compoundUid).second;
  }

  public static Object createPair(Object childUid, Object periodUid) {
    return Pair.create(childUid, periodUid);
  }

  /**
   * The shuffle order's length fixes the child count used for all plain-order stepping.
   */
  public ConcatenatedTimeline(boolean shuffled, ShuffleOrder shuffleOrder) {
    this.shuffled = shuffled;
    this.shuffleOrder = shuffleOrder;
    this.windowCount = shuffleOrder.getLength();
  }
}
