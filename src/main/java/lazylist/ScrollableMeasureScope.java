package lazylist;

public interface ScrollableMeasureScope {
    float getFontScale();

    /**
     * scrollBy and measureItem are suspending calls that take the coroutine continuation last.
     */
    Object scrollBy(float by, ko.d_2 continuation);

    boolean isScrollable();

    v1.b_2 getViewport();

    Object measureItem(int index, ko.d_2 continuation);
}
