/*
 * A MeasureScope that can also measure the items at an index under packed constraints, returning
 * them as a list.
 */
package lazylist;

import java.util.List;

import androidx.compose.ui.layout.MeasureScope;

public interface PlaceableProvider extends MeasureScope {
    List measureItems(int index, long constraint);
}
