/*
 * Declares read access to a lazy list's visible position, layout direction and item count, plus a
 * way to invalidate it.
 */
package lazylist;

public interface LazyLayoutInfo {
    int getFirstVisibleIndex();

    int getFirstVisibleOffset();

    void invalidate();

    boolean isReverseLayout();

    int getTotalItemCount();
}
