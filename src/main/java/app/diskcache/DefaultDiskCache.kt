package app.diskcache

import kotlinx.coroutines.CoroutineDispatcher
import okio.b0_2
import okio.h_2
import okio.l_2

public class DefaultDiskCache(
  public val maxSize: Long,
  public val directory: b0_2,
  override val fileSystem: l_2,
  dispatcher: CoroutineDispatcher
) : DiskCache {

  private val lruCache = DiskLruCache(fileSystem, directory, dispatcher, maxSize, 1, 2)

  /**
   * Entries are stored under hashKey's result, never the raw key, so edit and get must both go
   * through it.
   */
  private fun hashKey(key: String): String {
    return h_2.z.d(key).J().u()
  }

  /**
   * Both return null whenever the underlying cache returns null for the hashed key.
   */
  override fun edit(key: String): DiskCache.Editor? = lruCache.x0(hashKey(key))?.let(::Editor)
  override fun get(key: String): DiskCache.Snapshot? = lruCache.H0(hashKey(key))?.let(::Snapshot)

  private class Editor(private val editor: DiskLruCache.Editor) : DiskCache.Editor {
    override val metadata: b0_2
      get() = editor.f(ENTRY_METADATA)

    override val data: b0_2
      get() = editor.f(ENTRY_DATA)

    // Committing yields a readable Snapshot of the same entry, or null if the underlying commit
    // returns null.
    override fun commit() = editor.c()?.let(::Snapshot)
    override fun abort() {
      editor.a()
    }
  }

  private class Snapshot(private val snapshot: DiskLruCache.Snapshot) : DiskCache.Snapshot {
    override val metadata: b0_2
      get() = snapshot.b(ENTRY_METADATA)

    override val data: b0_2
      get() = snapshot.b(ENTRY_DATA)

    override fun edit() = snapshot.a()?.let(::Editor)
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
