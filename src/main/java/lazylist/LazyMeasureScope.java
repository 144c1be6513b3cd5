/*
 * Declares what lazy item measurement can query and do. It reads padding, per-position spacing and
 * span, viewport size, item count and density. It places a Placeable at x, y, and measures content
 * in Continuation-passing style.
 */
package lazylist;

public interface LazyMeasureScope {

    public int getBeforeContentPadding();

    public float getSpacingFor(int index, int axis);

    public Integer getSpanOf(int position);

    public int getAfterContentPadding();

    public Object measure(kotlin.jvm.functions.Function2 content, kotlin.coroutines.Continuation continuation);

    public void placeItems(androidx.compose.ui.layout.Placeable placeable, int x, int y);

    public androidx.compose.ui.unit.Density getDensity();

    public int getViewportHeight();

    public int getViewportWidth();

    public int getItemCount();
}
