/*
 * Static helpers that wrap operation callbacks so their results are dropped once a shared cancel
 * flag is set. A callback can also be tied to a thread reference held by a ThreadCancelHelper.
 * guardWithHelper combines both wrappers, using the helper's own flag and thread reference.
 */
package app.ble3;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.ble.device.GattOperationCallback;
import app.ble.device.OperationCallback;
import kotlin.jvm.internal.Intrinsics;

public abstract class CallbackWrappers {
    public static final GuardedCallback guardCallback(OperationCallback operationCallback, AtomicBoolean cancelFlag) {
        Intrinsics.checkNotNullParameter(operationCallback, "<this>");
        Intrinsics.checkNotNullParameter(cancelFlag, "cancelFlag");
        return new GuardedCallback(cancelFlag, operationCallback);
    }

    public static final GuardedByteCallback guardGattCallback(GattOperationCallback gattOperationCallback, AtomicBoolean cancelFlag) {
        Intrinsics.checkNotNullParameter(gattOperationCallback, "<this>");
        Intrinsics.checkNotNullParameter(cancelFlag, "cancelFlag");
        return new GuardedByteCallback(cancelFlag, gattOperationCallback);
    }

    public static final ThreadClearingCallback bindThreadCallback(OperationCallback operationCallback, AtomicReference<Thread> threadRef) {
        Intrinsics.checkNotNullParameter(operationCallback, "<this>");
        Intrinsics.checkNotNullParameter(threadRef, "threadRef");
        return new ThreadClearingCallback(threadRef, operationCallback);
    }

    /**
     * When bit value 2 is set in the mask, bindThread is reset to true, so callers that omit it
     * bind the current thread; the other arguments pass through unchanged.
     */
    public static OperationCallback guardWithHelper$default(OperationCallback operationCallback, ThreadCancelHelper threadCancelHelper, boolean bindThread, int i, Object obj) {
        if ((i & 2) != 0) {
            bindThread = true;
        }
        return guardWithHelper(operationCallback, threadCancelHelper, bindThread);
    }

    public static final OperationCallback guardWithHelper(OperationCallback operationCallback, ThreadCancelHelper helper, boolean bindThread) {
        Intrinsics.checkNotNullParameter(operationCallback, "<this>");
        Intrinsics.checkNotNullParameter(helper, "helper");
        // Binding happens before wrapping, so the helper can interrupt this thread if cancel is
        // called later; after a cancel the helper ignores the bind.
        if (bindThread) {
            helper.bindCurrentThread();
        }
        // The cancel-flag guard is the outer layer, so once the flag is set no result reaches the
        // thread-bound wrapper or the original callback.
        return guardCallback(bindThreadCallback(operationCallback, helper.getThreadRef()), helper.getCancelFlag());
    }
}
