/*
 * Wraps onUpdate in a new BatchProgressTracker and rejects a null function before construction.
 */
package app.sync2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class UpdaterFactoryKt {
    public static final BatchProgressTracker createUpdater(Function1 onUpdate) {
        Intrinsics.checkNotNullParameter(onUpdate, "onUpdate");
        return new BatchProgressTracker(onUpdate);
    }
}
