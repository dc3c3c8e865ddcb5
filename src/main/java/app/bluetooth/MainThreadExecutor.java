/*
 * Runs each submitted task later from the main looper's queue, even when execute is called on the
 * main thread itself.
 */
package app.bluetooth;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ensures callbacks are always invoked on main thread.
 */
public final class MainThreadExecutor implements Executor {
    /**
     * Bound to the main looper once, at construction.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        Intrinsics.checkNotNullParameter(command, "command");
        mainHandler.post(command);
    }
}
