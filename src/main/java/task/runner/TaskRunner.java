package task.runner;

import functions.a_2;

/**
 * Implementations decide how and where the given task is run.
 */
public interface TaskRunner {
    Object run(a_2 task);
}
