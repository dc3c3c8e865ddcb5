package com.rensabex.talsania.utils;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.p_2;

import kotlinx.coroutines.v_2;

/**
 * Holds jobs so they can be cancelled together; cancelAll cancels each one and then empties the
 * group.
 */
public final class JobGroup {
    private final List jobs = new ArrayList();

    public final void add(v_2... job) {
        yi.k_2.g(job, "job");
        p_2.B(this.jobs, job);
    }

    public final void cancelAll() {
        for (v_2 job : (List<v_2>) this.jobs) {
            v_2.a_2.a(job, null, 1, null);
        }
        this.jobs.clear();
    }
}
