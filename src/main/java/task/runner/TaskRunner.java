/*
 * Runs a no-argument task and returns its result, leaving the surrounding context to implementers.
 */
package task.runner;

import kotlin.jvm.functions.Function0;

public interface TaskRunner {
    <T> T run(Function0<? extends T> task);
}
