/*
 * Forwards every JobQueue job event, added, canceled, started, executed or failed, to each
 * listener given to the constructor, in the order given, passing the same job, counters and, for
 * failures, the error.
 */
package app.util2;

import app.calls.JobQueue;

public final class CompositeJobListener implements app.calls.JobQueue.JobListener<Runnable> {
  /**
   * The varargs array is stored by reference, so a caller that passes its own array and later
   * changes it changes who is notified.
   */
  private final app.calls.JobQueue.JobListener[] delegates;

  public CompositeJobListener(app.calls.JobQueue.JobListener... delegates) {
    this.delegates = delegates;
  }

  @Override
  public void onJobAdded(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {

    // An exception thrown by one delegate ends the loop, so delegates after it miss that event.
    JobQueue.JobListener[] delegates = this.delegates;

    for (JobQueue.JobListener delegate : delegates) {
      delegate.onJobAdded(job, count, executed, inProgress, canceled, errors);
    }

  }

  @Override
  public void onJobCanceled(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {

    JobQueue.JobListener[] delegates = this.delegates;

    for (JobQueue.JobListener delegate : delegates) {
      delegate.onJobCanceled(job, count, executed, inProgress, canceled, errors);
    }

  }

  @Override
  public void onJobStarted(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {

    JobQueue.JobListener[] delegates = this.delegates;

    for (JobQueue.JobListener delegate : delegates) {
      delegate.onJobStarted(job, count, executed, inProgress, canceled, errors);
    }

  }

  @Override
  public void onJobExecuted(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {

    JobQueue.JobListener[] delegates = this.delegates;

    for (JobQueue.JobListener delegate : delegates) {
      delegate.onJobExecuted(job, count, executed, inProgress, canceled, errors);
    }

  }

  @Override
  public void onJobFailed(Runnable job, Throwable error, int count, int executed, int inProgress, int canceled, int errors) {

    JobQueue.JobListener[] delegates = this.delegates;

    for (JobQueue.JobListener delegate : delegates) {
      // Failure is the only event that also carries a Throwable, and it is passed on unchanged.
      delegate.onJobFailed(job, error, count, executed, inProgress, canceled, errors);
    }

  }
}
