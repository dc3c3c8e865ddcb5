/*
 * Looks up the Android main-thread, IO and computation RxJava schedulers once in the constructor
 * and returns the stored instances through SchedulerSource, so every call on one provider gives
 * the same scheduler objects.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class SchedulerProvider implements SchedulerSource {
    private final Scheduler mainThreadScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler computationScheduler;

    public SchedulerProvider() {
        Scheduler mainThread = AndroidSchedulers.mainThread();
        // Each lookup is null-checked before it is stored, so a null from a scheduler factory
        // fails construction instead of a later call.
        Intrinsics.checkNotNullExpressionValue(mainThread, "mainThread(...)");
        mainThreadScheduler = mainThread;
        Scheduler io = Schedulers.io();
        Intrinsics.checkNotNullExpressionValue(io, "io(...)");
        ioScheduler = io;
        Scheduler computation = Schedulers.computation();
        Intrinsics.checkNotNullExpressionValue(computation, "computation(...)");
        computationScheduler = computation;
    }

    @Override
    public Scheduler mainThreadScheduler() {
        return mainThreadScheduler;
    }

    @Override
    public Scheduler ioScheduler() {
        return ioScheduler;
    }

    @Override
    public Scheduler computationScheduler() {
        return computationScheduler;
    }
}
