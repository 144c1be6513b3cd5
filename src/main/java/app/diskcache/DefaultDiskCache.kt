/*
 * Adapts Coil's DiskLruCache to the DiskCache interface. Each key is hashed with SHA-256 into a
 * hex entry name, and each entry holds two files: metadata at index 0 and data at index 1. Editor
 * and Snapshot wrap the LRU cache's own editor and snapshot objects. Committing an Editor yields a
 * Snapshot, and editing a Snapshot closes it and yields an Editor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.diskcache

import coil.disk.DiskLruCache
import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

public class DefaultDiskCache(
  public val maxSize: Long,
  public val directory: Path,
  private val fileSystem: FileSystem,
  dispatcher: CoroutineDispatcher
) : DiskCache {

  override fun getFileSystem() = fileSystem

  /**
   * The last argument sets two values per entry, one for each of the ENTRY_METADATA and ENTRY_DATA
   * indices.
   */
  private val lruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

  private fun hashKey(key: String): String {
    // Any key, of any length or characters, becomes a 64-character lowercase hex name.
    return key.encodeUtf8().sha256().hex()
  }

  override fun edit(key: String): DiskCache.Editor? = lruCache.edit(hashKey(key))?.let(::Editor)
  override fun get(key: String): DiskCache.Snapshot? = lruCache.get(hashKey(key))?.let(::Snapshot)

  private class Editor(private val editor: DiskLruCache.Editor) : DiskCache.Editor {
    override fun getMetadata(): Path =
      editor.file(ENTRY_METADATA)

    override fun getData(): Path =
      editor.file(ENTRY_DATA)

    // Returns null when the LRU cache gives back no snapshot after committing.
    override fun commit() = editor.commitAndGet()?.let(::Snapshot)
    override fun abort() {
      editor.abort()
    }
  }

  private class Snapshot(private val snapshot: DiskLruCache.Snapshot) : DiskCache.Snapshot {
    override fun getMetadata(): Path =
      snapshot.file(ENTRY_METADATA)

    override fun getData(): Path =
      snapshot.file(ENTRY_DATA)

    /**
     * Closes this snapshot before opening an editor on the same entry; returns null if no editor
     * is available.
     */
    override fun edit() = snapshot.closeAndEdit()?.let(::Editor)
    override fun close() {
      snapshot.close()
    }
  }

  companion object {
    // Value indices within each cache entry
    private const val ENTRY_METADATA = 0
    private const val ENTRY_DATA = 1
  }
}
