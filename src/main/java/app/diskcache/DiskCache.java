/*
 * Declares a key-based disk cache whose entries are read through a Snapshot and written through an
 * Editor, each exposing a data path and a metadata path. Both get(key) and Snapshot.edit() hand
 * out an Editor, and commit() turns it back into a Snapshot. The nested Builder picks the cache's
 * byte limit and creates a DefaultDiskCache.
 */
package app.diskcache;

import android.os.StatFs;

import java.io.Closeable;
import java.io.File;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import okio.FileSystem;
import okio.Path;

import kotlin.ranges.RangesKt;

public interface DiskCache {
    DiskCache.Snapshot get(String key);

    DiskCache.Editor edit(String key);

    FileSystem getFileSystem();

    public static final class Builder {
        private Path directory;
        private long fallbackSize;
        private FileSystem fileSystem = FileSystem.SYSTEM;

        private double sizeFraction = 0.02;
        private long minSize = 10 * 1024 * 1024;
        private long maxSize = 250 * 1024 * 1024;
        private CoroutineDispatcher dispatcher;

        public Builder() {
            dispatcher = Dispatchers.getIO();
        }

        public final Builder directoryPath(Path path) {
            directory = path;
            return this;
        }

        public final DiskCache build() {
            Path directory = this.directory;
            // The limit is fallbackSize only when sizeFraction is not positive.
            long maxSize = fallbackSize;
            // A directory is required, so build throws IllegalStateException if neither directory
            // nor directoryPath was called.
            if (directory == null) {
                throw new IllegalStateException("directory == null".toString());
            } else {
                // The directory is created so StatFs can read its volume. With the 0.02 default, a
                // 64 GiB volume gives about 1.3 GiB, which is cut to the 250 MiB cap. A 100 MiB
                // volume gives 2 MiB, which is raised to the 10 MiB floor.
                if (sizeFraction > 0.0) {
                    try {
                        File file = directory.toFile();
                        file.mkdir();
                        String path = file.getAbsolutePath();
                        StatFs statFs = new StatFs(path);
                        // a fraction of the volume size, kept within [minSize, maxSize]
                        maxSize = RangesKt.coerceIn((long) (sizeFraction * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), minSize, this.maxSize);
                    } catch (Exception e) {
                        // Any failure here, such as StatFs rejecting the path, falls back to the
                        // 10 MiB floor instead of failing the build.
                        maxSize = minSize;
                    }
                }

                return new DefaultDiskCache(maxSize, directory, fileSystem, dispatcher);
            }
        }

        public final Builder directory(File directory) {
            return this.directoryPath(Path.get(directory));
        }
    }


    public interface Editor {

        Path getData();

        Path getMetadata();

        void abort();

        DiskCache.Snapshot commit();
    }


    public interface Snapshot extends Closeable {
        Path getMetadata();

        Path getData();

        DiskCache.Editor edit();
    }
}
