package app.diskcache;

import android.os.StatFs;

import java.io.Closeable;
import java.io.File;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;

import okio.b0_2;
import okio.l_2;

import yo.m_2;

public interface DiskCache {
    DiskCache.Snapshot get(String key);

    DiskCache.Editor edit(String key);

    l_2 getFileSystem();

    public static final class Builder {
        private b0_2 directory;
        private long fallbackSize;
        private l_2 fileSystem = l_2.b;

        /**
         * Defaults to 2% of the volume, clamped between 10 MiB and 250 MiB.
         */
        private double sizeFraction = 0.02;
        private long minSize = 10 * 1024 * 1024;
        private long maxSize = 250 * 1024 * 1024;
        private CoroutineDispatcher dispatcher;

        public Builder() {
            dispatcher = Dispatchers.b();
        }

        public final Builder directoryPath(b0_2 path) {
            directory = path;
            return this;
        }

        public final DiskCache build() {
            b0_2 directory = this.directory;
            // Used unchanged when sizeFraction is 0 or less.
            long maxSize = fallbackSize;
            if (directory == null) {
                // directory() or directoryPath() must be called before build().
                throw new IllegalStateException("directory == null".toString());
            } else {
                if (sizeFraction > 0.0) {
                    try {
                        File file = directory.w();
                        // The result of mkdir is not checked. If the path is still missing, StatFs
                        // throws and the catch below applies.
                        file.mkdir();
                        String path = file.getAbsolutePath();
                        // A 64 GiB volume at 2% gives about 1.28 GiB, which is clamped down to 250
                        // MiB.
                        StatFs statFs = new StatFs(path);
                        // a fraction of the volume size, kept within [minSize, maxSize]
                        maxSize = m_2.m((long) (sizeFraction * statFs.getBlockCountLong() * statFs.getBlockSizeLong()), minSize, this.maxSize);
                    } catch (Exception e) {
                        // Any failure while reading volume stats falls back to minSize (10 MiB by
                        // default).
                        maxSize = minSize;
                    }
                }

                return new DefaultDiskCache(maxSize, directory, fileSystem, dispatcher);
            }
        }

        public final Builder directory(File directory) {
            return this.directoryPath(b0_2.a_2.d(b0_2.x, directory, false, 1, null));
        }
    }


    public interface Editor {

        b0_2 getData();

        b0_2 getMetadata();

        void abort();

        DiskCache.Snapshot commit();
    }


    public interface Snapshot extends Closeable {
        b0_2 getMetadata();

        b0_2 getData();

        DiskCache.Editor edit();
    }
}
