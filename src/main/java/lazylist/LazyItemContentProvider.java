package lazylist;

import m0.l_2;

public interface LazyItemContentProvider {
    int getItemCount();

    Object getContentType(int index);

    /**
     * indexOfKey and getKeyAt convert between item keys and positions.
     */
    int indexOfKey(Object key);

    Object getKeyAt(int index);

    void composeItem(int index, Object key, l_2 composer, int changed);
}
