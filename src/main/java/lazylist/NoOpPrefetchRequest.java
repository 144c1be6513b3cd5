/*
 * A shared, stateless PrefetchRequest whose cancel does nothing. The private constructor keeps
 * INSTANCE the only one, and PrefetchController returns it so callers never get null.
 */
package lazylist;

final class NoOpPrefetchRequest implements PrefetchController.PrefetchRequest {
    public static final NoOpPrefetchRequest INSTANCE;

    static {
        NoOpPrefetchRequest prefetchRequest = new NoOpPrefetchRequest();
        INSTANCE = prefetchRequest;
    }

    private NoOpPrefetchRequest() {

    }

    @Override
    public void cancel() {
    }
}
