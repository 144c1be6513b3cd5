/*
 * Gets each item's key and type by finding the interval that holds the item and calling that
 * interval's ItemFactory with the item's offset inside it. Interval keys must be ItemFactory
 * instances or the casts fail.
 */
package lazylist;

import kotlin.jvm.functions.Function1;

public abstract class LazyItemProvider {
    public final Object getItemType(int index) {
        IntervalList.Interval interval = getIntervals().get(index);
        return ((ItemFactory) interval.getKey()).getType().invoke(index - interval.getStartIndex());
    }

    public abstract IntervalList getIntervals();

    public final int getItemCount() {
        return getIntervals().getSize();
    }

    public final Object getItemKey(int index) {
        IntervalList.Interval interval = getIntervals().get(index);
        // For example, an interval starting at 10 gives item 12 the local index 2.
        int localIntervalIndex = index - interval.getStartIndex();
        Function1 key = ((ItemFactory) interval.getKey()).getKey();
        Object invoke = key != null ? key.invoke(localIntervalIndex) : null;
        // A missing key function or a null key falls back to the default lazy layout key built
        // from the global index.
        if (invoke == null) {
            invoke = androidx.compose.foundation.lazy.layout.Lazy_androidKt.getDefaultLazyLayoutKey(index);
        }

        return invoke;
    }

    public interface ItemFactory {
        Function1 getKey();

        Function1 getType();
    }
}
