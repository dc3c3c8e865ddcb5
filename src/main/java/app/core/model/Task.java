/*
 * Contract for a copyable, cancellable task that reports through a ReadCallback and exposes
 * whether it is running or finished.
 */
package app.core.model;

public interface Task {
    Task copy();

    void execute(ReadCallback readCallback);

    void cancel();

    boolean isFinished();

    boolean isRunning();
}
