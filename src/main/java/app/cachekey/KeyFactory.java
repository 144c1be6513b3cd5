package app.cachekey;

import coil.request.Options;

/**
 * Maps fetched data to the string under which it is cached.
 */
public interface KeyFactory {
  /**
   * Returns a cache key for the given data.
   *
   * @param info The data whose key is being requested.
   * @param context A {@link Options}.
   * @return The cache key.
   */
  String createKey(Object info, Options context);
}
