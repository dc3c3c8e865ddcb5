package com.rensabex.talsania.ui.cloudsync.workmanager

import androidx.work.Data
import app.model3.ResourceId

/**
 * The cloud sync worker factory.
 */
interface CloudSyncWorkerFactory {
    /** The project the work is for. */
    val id: ResourceId

    /** The worker's input data, read back by its Factory. */
    fun toWorkData(): Data

    /**
     * Creates a CloudSyncWorkerFactory.
     */
    interface Factory {
        /**
         * @param params The work value the instance is created for.
         * @return The created instance.
         */
        fun create(params: Data): CloudSyncWorkerFactory
    }
}
