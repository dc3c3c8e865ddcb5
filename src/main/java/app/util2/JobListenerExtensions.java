/*
 * Wraps a listener so each job event reaches it first and then a new LoggingJobListener.
 */
package app.util2;

import app.calls.JobQueue;

public abstract class JobListenerExtensions {


  public static app.calls.JobQueue.JobListener withLogging(JobQueue.JobListener listener) {
    return new CompositeJobListener(listener, new LoggingJobListener());
  }
}
