/*
 * Wraps another job queue listener and keeps, for each device address, the latest JobState and the
 * DeviceOperation that produced it, then forwards every callback to the wrapped listener. Each
 * queue callback casts its Runnable to DeviceOperation and calls a matching handler. Added records
 * Started, the started callback records Succeeded, failed records Failed with a classified cause,
 * and executed or canceled drops the entry. getJobState and getJob read these maps, so a device
 * with no entry reads as Idle and has no job.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew;

import app.calls.JobQueue;
import app.core.model.BleDevice;
import app.deviceadd.lights.DeviceOperation;
import app.model3.ByteString;

import com.rensabex.talsania.core.data.CorruptUuidException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public final class JobStateTrackingListener implements JobQueue.JobListener<Runnable> {
    private final JobQueue.JobListener delegate;

    /**
     * Both maps are keyed by device address and are always written and cleared together;
     * LinkedHashMap keeps insertion order.
     */
    private final Map<ByteString, JobState> jobStates;

    private final Map<ByteString, DeviceOperation> jobs;

    public JobStateTrackingListener(JobQueue.JobListener delegate) {
        this.delegate = delegate;
        jobStates = new LinkedHashMap<>();
        jobs = new LinkedHashMap<>();
    }

    @Override
    public void onJobAdded(Runnable runnable, int total, int queued, int running, int succeeded, int failed) {
        // The cast throws ClassCastException if the queue delivers a Runnable that is not a
        // DeviceOperation.
        onJobStart((DeviceOperation) runnable, total, queued, running, succeeded, failed);
    }

    @Override
    public void onJobExecuted(Runnable runnable, int total, int queued, int running, int succeeded, int failed) {
        onJobEnd((DeviceOperation) runnable, total, queued, running, succeeded, failed);
    }

    @Override
    public void onJobStarted(Runnable runnable, int total, int queued, int running, int succeeded, int failed) {
        onJobSuccess((DeviceOperation) runnable, total, queued, running, succeeded, failed);
    }

    @Override
    public void onJobCanceled(Runnable runnable, int total, int queued, int running, int succeeded, int failed) {
        onJobCancel((DeviceOperation) runnable, total, queued, running, succeeded, failed);
    }

    @Override
    public void onJobFailed(Runnable runnable, Throwable error, int total, int queued, int running, int succeeded, int failed) {
        onJobFailure((DeviceOperation) runnable, error, total, queued, running, succeeded, failed);
    }

    public final JobState getJobState(BleDevice device) {
        JobState state = jobStates.get(device.getAddress());
        // A missing entry, including one removed after a job ended or was canceled, reads as Idle.
        return state == null ? JobState.Idle.INSTANCE : state;
    }

    public final DeviceOperation getJob(BleDevice device) {
        return jobs.get(device.getAddress());
    }

    public void onJobFailure(DeviceOperation job, Throwable error, int total, int queued, int running, int succeeded, int failed) {
        Throwable current = error;
        Map<ByteString, JobState> states = jobStates;
        ByteString address = job.getDevice().getAddress();
        // Walk the cause chain looking for a CorruptUuidException, stopping at a self-referencing cause
        CorruptUuidException corruptUuid = error instanceof CorruptUuidException ? (CorruptUuidException) error : null;
        Throwable cause = error.getCause();
        while (corruptUuid == null && !Objects.equals(cause, current) && cause != null) {
            Throwable nextCause = cause.getCause();
            corruptUuid = cause instanceof CorruptUuidException ? (CorruptUuidException) cause : null;
            current = cause;
            cause = nextCause;
        }
        JobState.Failed.FailureCause failureCause = corruptUuid != null
                ? JobState.Failed.FailureCause.CorruptUuidCause.INSTANCE
                : JobState.Failed.FailureCause.GenericCause.INSTANCE;
        states.put(address, new JobState.Failed(failureCause));
        jobs.put(job.getDevice().getAddress(), job);
        // The delegate receives the original error, not the unwrapped cause, along with the same
        // counts.
        delegate.onJobFailed(job, error, total, queued, running, succeeded, failed);
    }

    public void onJobSuccess(DeviceOperation job, int total, int queued, int running, int succeeded, int failed) {
        jobStates.put(job.getDevice().getAddress(), JobState.Succeeded.INSTANCE);
        jobs.put(job.getDevice().getAddress(), job);
        // Records Succeeded, then forwards to the delegate's onJobStarted, the same callback this
        // handler was reached from.
        delegate.onJobStarted(job, total, queued, running, succeeded, failed);
    }

    public void onJobStart(DeviceOperation job, int total, int queued, int running, int succeeded, int failed) {
        jobStates.put(job.getDevice().getAddress(), JobState.Started.INSTANCE);
        jobs.put(job.getDevice().getAddress(), job);
        delegate.onJobAdded(job, total, queued, running, succeeded, failed);
    }

    public void onJobEnd(DeviceOperation job, int total, int queued, int running, int succeeded, int failed) {
        // Both entries are removed, so later lookups fall back to Idle and null.
        jobStates.remove(job.getDevice().getAddress());
        jobs.remove(job.getDevice().getAddress());
        delegate.onJobExecuted(job, total, queued, running, succeeded, failed);
    }

    /**
     * Cancel clears the state exactly as a finished job does.
     */
    public void onJobCancel(DeviceOperation job, int total, int queued, int running, int succeeded, int failed) {
        jobStates.remove(job.getDevice().getAddress());
        jobs.remove(job.getDevice().getAddress());
        delegate.onJobCanceled(job, total, queued, running, succeeded, failed);
    }
}
