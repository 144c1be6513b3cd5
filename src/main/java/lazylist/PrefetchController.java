/*
 * Passes prefetch calls to an optional Prefetcher and always returns a cancellable request. When
 * no prefetcher is set, or it returns null, the shared no-op request comes back instead.
 * setPrefetcher can replace the prefetcher, or clear it with null, at any time.
 */
package lazylist;

public final class PrefetchController {
    private Prefetcher prefetcher;

    public final PrefetchRequest prefetch(int index, long deadlineNanoTime) {
        PrefetchRequest prefetchRequest = null;
        // Reading the field once into a local means the null check and the call use the same
        // prefetcher.
        Prefetcher prefetcher = this.prefetcher;
        if (prefetcher != null) {
            prefetchRequest = prefetcher.request(index, deadlineNanoTime);
        }
        return prefetchRequest != null ? prefetchRequest : NoOpPrefetchRequest.INSTANCE;
    }

    public final void setPrefetcher(Prefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    public interface Prefetcher {
        PrefetchRequest request(int index, long deadline);
    }

    public interface PrefetchRequest {
        void cancel();
    }
}
