/*
 * Shared singleton handle whose cancel does nothing, used when no real prefetch exists.
 */
package lazylayout;

final class NoOpPrefetchHandle implements PrefetchScheduler.PrefetchHandle {
    public static final NoOpPrefetchHandle INSTANCE = new NoOpPrefetchHandle();

    private NoOpPrefetchHandle() {
    }

    @Override
    public void cancel() {
    }
}
