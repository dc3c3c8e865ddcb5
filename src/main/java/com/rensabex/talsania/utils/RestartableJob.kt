/*
 * Keeps at most one job from the factory: restart cancels the current job and starts a new one,
 * and stop cancels it and clears it, both under one mutex.
 */
package com.rensabex.talsania.utils

import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex

class RestartableJob (private val block: () -> Job) {
    private var job: Job? = null
    private val mutex = Mutex()

    suspend fun restart() {
        mutex.lock()
        try {
            // Holding the lock keeps two concurrent restarts from each storing a job and leaving
            // one uncancelled.
            job?.cancel()

            job = block()
        } finally {
            mutex.unlock()
        }
    }

    suspend fun stop() {
        mutex.lock()
        try {
            job?.cancel()

            job = null
        } finally {
            mutex.unlock()
        }
    }
}
