package app.cachekey;

import coil.request.Options;

import java.io.File;

public final class FileKeyFactory implements KeyFactory {
  private final boolean includeLastModified;

  /**
   * @param includeLastModified Whether to include the last modified timestamp
   *     as part of the key.
   */
  public FileKeyFactory(boolean includeLastModified) {
    this.includeLastModified = includeLastModified;
  }

  /**
   * {@inheritDoc}
   *
   * <p>The key is the file's path, optionally suffixed with the last modified timestamp.
   */
  @Override
  public String createKey(Object info, Options context) {
    // info must be a File; any other type throws ClassCastException.
    return buildKey((File)info, context);
  }

  public String buildKey(File file, Options context) {
    // With the timestamp, "/a/b.png" becomes "/a/b.png:1234", so editing the file changes the key.
    // A missing file gives suffix 0.
    return includeLastModified ? (file.getPath() + ':' + file.lastModified())
        : file.getPath();
  }
}
