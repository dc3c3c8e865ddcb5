/*
 * Writes one multi-line entry to Log2 for each JobQueue event, holding the job's string form and
 * the five queue counters, and for failures the error as well.
 */
package app.util2;

import app.calls.JobQueue;
import app.logging.Log2;
import kotlin.text.StringsKt;

public final class LoggingJobListener implements app.calls.JobQueue.JobListener<Runnable> {
  @Override
  public void onJobAdded(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {
    // trimMargin with "|" strips each line's leading spaces and the pipe, and drops the blank last
    // line, so count 3 and executed 1 give lines "   count: 3," and "   executed: 1," under "New
    // job ... added to the queue:[" and a closing "   ]".
    Log2.INSTANCE.log(StringsKt.trimMargin("New job " + job + " added to the queue:[\n                |   count: " + count + ",\n                |   executed: " + executed + ",\n                |   inProgress: " + inProgress + ",\n                |   canceled: " + canceled + ",\n                |   errors: " + errors + "\n                |   ]\n            ", "|"));
  }

  @Override
  public void onJobCanceled(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {
    Log2.INSTANCE.log(StringsKt.trimMargin("Job " + job + " has been canceled in the queue:[\n                |   count: " + count + ",\n                |   executed: " + executed + ",\n                |   inProgress: " + inProgress + ",\n                |   canceled: " + canceled + ",\n                |   errors: " + errors + "\n                |   ]\n            ", "|"));
  }

  @Override
  public void onJobStarted(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {
    Log2.INSTANCE.log(StringsKt.trimMargin("Job " + job + " started from the queue:[\n                |   count: " + count + ",\n                |   executed: " + executed + ",\n                |   inProgress: " + inProgress + ",\n                |   canceled: " + canceled + ",\n                |   errors: " + errors + "\n                |   ]\n            ", "|"));
  }

  @Override
  public void onJobExecuted(Runnable job, int count, int executed, int inProgress, int canceled, int errors) {
    Log2.INSTANCE.log(StringsKt.trimMargin("Job " + job + " successfully executed in the queue:[\n                |   count: " + count + ",\n                |   executed: " + executed + ",\n                |   inProgress: " + inProgress + ",\n                |   canceled: " + canceled + ",\n                |   errors: " + errors + "\n                |   ]\n            ", "|"));
  }

  @Override
  public void onJobFailed(Runnable job, Throwable error, int count, int executed, int inProgress, int canceled, int errors) {
    // The failure entry puts the error's string form first, ahead of the counters.
    Log2.INSTANCE.log(StringsKt.trimMargin("Job " + job + " finished with error status in the queue:[\n                |   error: " + error + ",\n                |   count: " + count + ",\n                |   executed: " + executed + ",\n                |   inProgress: " + inProgress + ",\n                |   canceled: " + canceled + ",\n                |   errors: " + errors + "\n                |   ]\n            ", "|"));
  }
}
