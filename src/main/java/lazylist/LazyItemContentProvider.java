/*
 * Declares how lazy content is looked up both by position and by key, and how a single item is
 * composed through a Composer.
 */
package lazylist;

import androidx.compose.runtime.Composer;

public interface LazyItemContentProvider {
    int getItemCount();

    Object getContentType(int index);

    int indexOfKey(Object key);

    Object getKeyAt(int index);

    void composeItem(int index, Object key, Composer composer, int changed);
}
