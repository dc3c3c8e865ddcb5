/*
 * Provides process-wide RxJava schedulers. The static initializer obtains each default through an
 * RxJavaPlugins init hook, handing it a Callable that reads a holder class. The accessors pass the
 * stored scheduler through the matching plugin hook on every call, so a handler set later can
 * still substitute one per call.
 */
package app.rx;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class RxSchedulers {
    static final Scheduler computationScheduler;
    static final Scheduler ioScheduler;
    static final Scheduler newThreadScheduler;
    static final Scheduler singleScheduler;
    static final Scheduler trampolineScheduler;

    /**
     * Suppliers let RxJavaPlugins decide whether the default is built: with no init handler the
     * supplier is called; otherwise the handler receives it.
     */
    static final class ComputationSupplier implements Callable {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class IoSupplier implements Callable {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    static final class NewThreadSupplier implements Callable {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final class SingleSupplier implements Callable {
        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    // holders create the default schedulers lazily, on first access
    abstract static class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }

    abstract static class IoHolder {
        static final Scheduler scheduler = new IoScheduler();
    }

    abstract static class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    abstract static class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();
    }

    static {
        singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
        computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
        ioScheduler = RxJavaPlugins.initIoScheduler(new IoSupplier());
        // The trampoline scheduler comes straight from its singleton, bypassing the init hooks.
        trampolineScheduler = TrampolineScheduler.instance();
        newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    }

    public static Scheduler computation() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler from(Executor executor) {
        // Creates a new scheduler on each call; false makes its workers non-interruptible, so
        // disposing does not interrupt a running task.
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }

    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }
}
