package app.image.cache;

import android.graphics.Bitmap;

/**
 * A cache of bitmaps stored by key.
 */
public interface BitmapCache {

    /**
     * Retrieve a cached bitmap.
     *
     * @param key cache key
     * @return cached bitmap
     */
    Bitmap get(String key);

    /**
     * Store a bitmap in the cache.
     *
     * @param key    cache key
     * @param bitmap bitmap instance
     */
    void put(String key, Bitmap bitmap);

    /**
     * This is the capacity the cache reports, for comparison with size().
     */
    int maxSize();

    int size();
}
