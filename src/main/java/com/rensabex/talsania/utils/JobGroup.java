/*
 * Collects coroutine jobs so that cancelAll can cancel them together.
 */
package com.rensabex.talsania.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Job;
import kotlin.jvm.internal.Intrinsics;

public final class JobGroup {
    private final List jobs = new ArrayList();

    public final void add(Job... job) {
        Intrinsics.checkNotNullParameter(job, "job");
        // Duplicates are kept and each is cancelled again later.
        CollectionsKt.addAll(this.jobs, job);
    }

    public final void cancelAll() {
        for (Job job : (List<Job>) this.jobs) {
            job.cancel(null);
        }
        // Clearing after cancelling lets the group be reused with new jobs.
        this.jobs.clear();
    }
}
