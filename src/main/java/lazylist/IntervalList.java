/*
 * Declares a list of contiguous intervals, each holding a start index, a size and a key object.
 * get(index) returns the interval holding that item, as LazyItemProvider relies on, and
 * forEachInterval runs a block over the intervals in an index range.
 */
package lazylist;

import kotlin.jvm.functions.Function1;

public interface IntervalList {

    final class Interval {
        private final Object key;

        private final int size;
        private final int startIndex;

        public Interval(int startIndex, int size, Object key) {
            this.startIndex = startIndex;
            this.size = size;
            this.key = key;
            // A negative start or a size of zero or less throws IllegalArgumentException, so every
            // interval covers at least one index.
            if (startIndex < 0) {
                String msg = "startIndex should be >= 0, but was " + startIndex;
                throw new IllegalArgumentException(msg.toString());
            } else if (size <= 0) {
                String msg = "size should be >0, but was " + size;
                throw new IllegalArgumentException(msg.toString());
            }
        }

        public final int getSize() {
            return this.size;
        }

        public final int getStartIndex() {
            return this.startIndex;
        }

        public final Object getKey() {
            return this.key;
        }
    }

    void forEachInterval(int fromIndex, int toIndex, Function1 block);

    Interval get(int index);

    int getSize();
}
