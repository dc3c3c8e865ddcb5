/*
 * Routes prefetch requests to an optional PrefetchRequester set through setRequester.
 * schedulePrefetch never returns null: it returns the requester's handle when there is one, and
 * otherwise the shared no-op handle.
 */
package lazylayout;

public final class PrefetchScheduler {
    private PrefetchRequester requester;

    public final PrefetchHandle schedulePrefetch(int index, long constraints) {
        PrefetchHandle handle;
        PrefetchRequester requester = this.requester;
        if (requester != null) {
            PrefetchHandle handle1 = requester.requestPrefetch(index, constraints);
            // A requester that answers null gets the same fallback as having no requester, so
            // callers can always call cancel on the result.
            if (handle1 != null) {
                return handle1;
            }
        }
        handle = NoOpPrefetchHandle.INSTANCE;
        return handle;
    }

    public final void setRequester(PrefetchRequester prefetchRequester) {
        this.requester = prefetchRequester;
    }
    public interface PrefetchHandle {
        void cancel();
    }

    public interface PrefetchRequester {
        PrefetchHandle requestPrefetch(int index, long constraints);
    }
}
