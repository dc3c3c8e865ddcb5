/*
 * JobQueue listener that ignores every event. Each of the five callbacks only checks that its job
 * is non-null, and for failures the error too, throwing if not. The queued, active, done, canceled
 * and failed counts are discarded.
 */
package app.calls;

import kotlin.jvm.internal.Intrinsics;

public final class NoOpJobListener implements JobQueue.JobListener<Runnable> {
    @Override // app.calls.JobQueue.JobListener
    public void onJobAdded(Runnable job, int queued, int active, int done, int canceled, int failed) {
        Intrinsics.checkNotNullParameter(job, "job");
    }

    @Override // app.calls.JobQueue.JobListener
    public void onJobStarted(Runnable job, int queued, int active, int done, int canceled, int failed) {
        Intrinsics.checkNotNullParameter(job, "job");
    }

    @Override // app.calls.JobQueue.JobListener
    public void onJobExecuted(Runnable job, int queued, int active, int done, int canceled, int failed) {
        Intrinsics.checkNotNullParameter(job, "job");
    }

    @Override // app.calls.JobQueue.JobListener
    public void onJobCanceled(Runnable job, int queued, int active, int done, int canceled, int failed) {
        Intrinsics.checkNotNullParameter(job, "job");
    }

    /**
     * Unlike the other four callbacks, this one also receives the Throwable, which is null-checked
     * but not kept.
     */
    @Override // app.calls.JobQueue.JobListener
    public void onJobFailed(Runnable job, Throwable error, int queued, int active, int done, int canceled, int failed) {
        Intrinsics.checkNotNullParameter(job, "job");
        Intrinsics.checkNotNullParameter(error, "error");
    }
}
