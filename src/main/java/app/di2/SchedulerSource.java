package app.di2;

/**
 * Three schedulers. SchedulerProvider fixes all of them once, at construction.
 */
public interface SchedulerSource {
    th.p_2 mainThreadScheduler();

    th.p_2 ioScheduler();

    th.p_2 computationScheduler();
}
