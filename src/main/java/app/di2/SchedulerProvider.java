package app.di2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The constructor resolves all three schedulers once. Every getter call afterwards returns the
 * same instance.
 */
public final class SchedulerProvider implements SchedulerSource {
    private final th.p_2 mainThreadScheduler;
    private final th.p_2 ioScheduler;
    private final th.p_2 computationScheduler;

    public SchedulerProvider() {
        th.p_2 mainThread = vh.a_2.a();
        // The label names the call that produced the value, in case it came back null.
        Intrinsics.f(mainThread, "mainThread(...)");
        mainThreadScheduler = mainThread;
        th.p_2 io = ji.a_2.c();
        Intrinsics.f(io, "io(...)");
        ioScheduler = io;
        th.p_2 computation = ji.a_2.a();
        Intrinsics.f(computation, "computation(...)");
        computationScheduler = computation;
    }

    @Override
    public th.p_2 mainThreadScheduler() {
        return mainThreadScheduler;
    }

    @Override
    public th.p_2 ioScheduler() {
        return ioScheduler;
    }

    @Override
    public th.p_2 computationScheduler() {
        return computationScheduler;
    }
}
