/*
 * Result states of a sync job; fromName maps null or unknown names to NOT_SPECIFIED.
 */
package com.rensabex.talsania.ui.cloudsync.workmanager

enum class CloudSyncWorkerState {
    DONE, PARTIAL, ERROR, NOT_SPECIFIED;

    companion object {
        fun fromName(name: String?): CloudSyncWorkerState = values().find { it.name == name }
                ?: NOT_SPECIFIED
    }
}
