/*
 * Models a version update's stages as a closed set: idle, upload progress as current of total, and
 * completion with the previous and updated versions.
 */
package com.rensabex.talsania.core

sealed class VersionUpdateStatus {
    object Idle : VersionUpdateStatus()

    data class UploadProgress(val current: Int, val total: Int) : VersionUpdateStatus()

    data class Complete(
        val previousVersion: Version,
        val updatedVersion: Version
    ) : VersionUpdateStatus()
}
