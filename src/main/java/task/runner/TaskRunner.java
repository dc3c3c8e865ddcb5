package task.runner;

import kotlin.jvm.functions.Function0;

/**
 * Implementations decide how and where the given task is run.
 */
public interface TaskRunner {
    Object run(Function0 task);
}
