/*
 * Wraps a Subscribable so that a thread can block until a given Call is reported as failed. The
 * constructor installs an inner listener on the delegate. That listener records each failed call,
 * releases any latch waiting on it, and forwards every event to the listener that setListener last
 * stored. awaitCall finds or creates a one-count latch for a call under the shared lock, and
 * returns at once for a call already recorded. load and getCount go straight to the delegate.
 */
package app.model3;

import com.rensabex.talsania.core.Call;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CompletionTracker implements Subscribable {
    private final Subscribable delegate;
    private final List finishedCalls;
    /**
     * Maps a Call to the latch its waiters share. An entry is removed when that call fails.
     */
    private final Map latches;
    /**
     * Guards finishedCalls and latches together, so an awaitCall's check-then-add cannot
     * interleave with onFailed recording the same call.
     */
    private final Object lock;
    private final CompletionListener completionListener;

    public CompletionTracker(Subscribable delegate) {
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.delegate = delegate;
        this.finishedCalls = new ArrayList();
        this.latches = new LinkedHashMap();
        this.lock = new Object();
        // Passes this listener to the delegate, which keeps it; listeners given to setListener are
        // called through it. Without it no latch would ever be counted down.
        this.completionListener = new CompletionListener();
        this.delegate.setListener(this.completionListener);
    }

    /**
     * Returns null when the call is already recorded as failed, so the waiter need not block.
     * Otherwise it reuses any existing latch, so several waiters on one call are released by one
     * countDown.
     */
    private final CountDownLatch acquireLatch(Call call) {
        synchronized (this.lock) {
            if (this.finishedCalls.contains(call)) {
                return null;
            }
            CountDownLatch latch = (CountDownLatch) this.latches.get(call);
            if (latch == null) {
                latch = new CountDownLatch(1);
            }
            this.latches.put(call, latch);
            return latch;
        }
    }

    private final class CompletionListener implements ResultListener {
        /**
         * Volatile so that a listener stored on one thread is seen by callbacks on another. It is
         * null until setListener runs, and events that arrive before then are not forwarded.
         */
        volatile ResultListener forward;

        public CompletionListener() {
        }

        @Override
        public void onStarted(Call call) {
            Intrinsics.checkNotNullParameter(call, "call");
            ResultListener next = this.forward;
            if (next != null) {
                next.onStarted(call);
            }
        }

        @Override
        public void onSucceeded(Call call) {
            Intrinsics.checkNotNullParameter(call, "call");
            ResultListener next = this.forward;
            if (next != null) {
                next.onSucceeded(call);
            }
        }

        @Override
        public void onFailed(Call call) {
            Intrinsics.checkNotNullParameter(call, "call");
            CompletionTracker tracker = CompletionTracker.this;
            synchronized (tracker.lock) {
                // The call is recorded before its latch is released. A later awaitCall then sees
                // it as done instead of creating a fresh latch that nothing would count down.
                tracker.finishedCalls.add(call);
                CountDownLatch remove = (CountDownLatch) tracker.latches.remove(call);
                if (remove != null) {
                    remove.countDown();
                    Unit unit = Unit.INSTANCE;
                }
            }
            // Forwarding happens after the lock is released, so the outside listener never runs
            // while holding it.
            ResultListener next = this.forward;
            if (next != null) {
                next.onFailed(call);
            }
        }
    }

    public void setListener(ResultListener resultListener) {
        Intrinsics.checkNotNullParameter(resultListener, "listener");
        // Replaces any earlier listener, so only one receives forwarded events at a time.
        this.completionListener.forward = resultListener;
    }

    public Call<kotlin.Unit> load() {
        return this.delegate.load();
    }

    public int getCount() {
        return this.delegate.getCount();
    }

    public final void awaitCall(Call call) {
        try {
            Intrinsics.checkNotNullParameter(call, "call");
            CountDownLatch latchToWait = acquireLatch(call);
            if (latchToWait != null) {
                // Blocks until onFailed counts this latch down. An interruption escapes through
                // sneakyThrow as the InterruptedException itself.
                latchToWait.await();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
