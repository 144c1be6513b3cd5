/*
 * Declares scroll and measurement access for scrollable lazy content, with scrollBy and
 * measureItem written in Continuation-passing style.
 */
package lazylist;

public interface ScrollableMeasureScope {
    float getFontScale();

    Object scrollBy(float by, kotlin.coroutines.Continuation continuation);

    boolean isScrollable();

    androidx.compose.ui.geometry.Rect getViewport();

    Object measureItem(int index, kotlin.coroutines.Continuation continuation);
}
