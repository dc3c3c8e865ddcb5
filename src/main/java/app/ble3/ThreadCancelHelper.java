/*
 * Pairs a one-way cancel flag with the thread to interrupt on cancel; cancel acts only on its
 * first call.
 */
package app.ble3;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class ThreadCancelHelper {
    private final AtomicBoolean cancelled = new AtomicBoolean();
    private final AtomicReference<Thread> threadRef = new AtomicReference<>();

    public final AtomicBoolean getCancelFlag() {
        return this.cancelled;
    }

    public final AtomicReference<Thread> getThreadRef() {
        return this.threadRef;
    }

    public final void bindCurrentThread() {
        // Binding after cancellation is ignored, leaving the thread reference empty.
        if (this.cancelled.get()) {
            return;
        }
        this.threadRef.set(Thread.currentThread());
    }

    public final void cancel() {
        if (this.cancelled.compareAndSet(false, true)) {
            Thread andSet = this.threadRef.getAndSet(null);
            // The calling thread is never interrupted by its own cancel, and the reference is
            // cleared either way.
            if ((andSet == null || andSet == Thread.currentThread()) ? false : true) {
                andSet.interrupt();
            }
        }
    }
}
