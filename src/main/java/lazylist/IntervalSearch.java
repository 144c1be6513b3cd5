/*
 * Finds, in a vector of intervals sorted by start index, the position of the interval that holds
 * the given index, by a binary search on start indices.
 */
package lazylist;

import androidx.compose.runtime.collection.MutableVector;

public abstract class IntervalSearch {
    public static final int findIndex(MutableVector intervals, int index) {
        return IntervalSearch.binarySearch(intervals, index);
    }

    private static final int binarySearch(MutableVector intervals, int index) {
        int minIndex = 0;
        int maxIndex = intervals.getSize() - 1;

        while (minIndex < maxIndex) {
            int currentIndex = (maxIndex - minIndex) / 2 + minIndex;
            int currentStartIndex = ((IntervalList.Interval) intervals.getContent()[currentIndex]).getStartIndex();
            if (currentStartIndex == index) {
                return currentIndex;
            }

            if (index > currentStartIndex) {
                minIndex = currentIndex + 1;
                // If index falls before the next start, this interval holds it. With starts 0, 5,
                // 9 and index 7, the middle is 1 (start 5), and 7 < 9 returns 1.
                if (index < ((IntervalList.Interval) intervals.getContent()[minIndex]).getStartIndex()) {
                    return currentIndex;
                }
            } else {
                maxIndex = currentIndex - 1;
            }
        }

        // When the range shrinks to one candidate it is returned unchecked, and an empty vector
        // gives 0.
        return minIndex;
    }
}
