/*
 * Contract for handing out the main-thread, IO and computation RxJava schedulers.
 */
package app.di2;

import io.reactivex.rxjava3.core.Scheduler;

public interface SchedulerSource {
    Scheduler mainThreadScheduler();

    Scheduler ioScheduler();

    Scheduler computationScheduler();
}
