package lazylist;

import java.util.List;

import p1.e0_2;

public interface PlaceableProvider extends e0_2 {
    /**
     * Returns what was measured for the item at index under the given constraint.
     */
    List measureItems(int index, long constraint);
}
