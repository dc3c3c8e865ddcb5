/*
 * Sends a report text, suspending through a Kotlin coroutine continuation.
 */
package app.report;

import kotlin.coroutines.Continuation;

public interface ProblemReporter {
    Object sendReport(String str, Continuation continuation);
}
