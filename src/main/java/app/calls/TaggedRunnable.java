/*
 * Pairs a Runnable with an arbitrary tag, which may be null and is exposed through getTag; run
 * only forwards to the delegate, so the tag never affects execution.
 */
package app.calls;

import kotlin.jvm.internal.Intrinsics;

public final class TaggedRunnable implements Runnable {
    private final Runnable delegate;
    private final Object tag;

    public TaggedRunnable(Runnable delegate, Object tag) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.tag = tag;
    }

    public final Runnable getDelegate() {
        return this.delegate;
    }

    public final Object getTag() {
        return this.tag;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.delegate.run();
    }
}
