/*
 * Runs submitted tasks one at a time, in submission order, on top of another executor that may
 * itself run tasks concurrently. Each task is wrapped so that when it finishes, normally or by
 * throwing, scheduleNext hands the next queued task to the underlying executor. lock guards both
 * the queue and active.
 */
package app.room;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class SerialExecutor implements Executor {
    private final Executor executor;
    private final ArrayDeque tasks = new ArrayDeque();
    /**
     * The task most recently handed to the underlying executor, or null when the queue was empty;
     * while it is non-null, new tasks only queue.
     */
    private Runnable active;
    private final Object lock = new Object();

    public SerialExecutor(Executor executor) {
        Intrinsics.checkNotNullParameter(executor, "executor");
        this.executor = executor;
    }

    private static final void execute$lambda$2(Runnable command, SerialExecutor this$0) {
        Intrinsics.checkNotNullParameter(command, "$command");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            command.run();
        } finally {
            // This sits in finally so that a task that throws still starts the next one; without
            // it the queue would stall.
            this$0.scheduleNext();
        }
    }

    public final void scheduleNext() {
        synchronized (lock) {
            Object next = tasks.poll();
            // active is set even when it becomes null, which marks the executor idle so that the
            // next execute call restarts the chain.
            active = (Runnable) next;
            if (next != null) {
                executor.execute((Runnable) next);
            }
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void execute(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        synchronized (lock) {
            tasks.offer((Runnable) () -> execute$lambda$2(command, this));
            // Starts only when idle: submitting A and then B while A runs just queues B, and A's
            // wrapper schedules B when A ends.
            if (active == null) {
                scheduleNext();
            }
            Unit unit = Unit.INSTANCE;
        }
    }
}
