package com.rensabex.talsania.ui.cloudsync.workmanager;

/**
 * The cloud sync worker factory.
 */
public interface CloudSyncWorkerFactory {
    /**
     * Creates a CloudSyncWorkerFactory.
     */
    interface Factory {
        /**
         * @param params The work value the instance is created for.
         * @return The created instance.
         */
        CloudSyncWorkerFactory create(androidx.work.b_2 params);
    }
}
