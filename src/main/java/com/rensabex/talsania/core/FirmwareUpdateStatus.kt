/*
 * Models the stages of a firmware update as a closed set: idle, upload progress as current of
 * total, completion with the old and new versions, and reported versions where iaReadyVersion may
 * be null.
 */
package com.rensabex.talsania.core

sealed class FirmwareUpdateStatus {
    object Idle : FirmwareUpdateStatus()

    data class UploadProgress(val current: Int, val total: Int) : FirmwareUpdateStatus()

    data class Complete(
        val previousVersion: Version,
        val updatedVersion: Version,
        val updatedIaReadyVersion: Version?
    ) : FirmwareUpdateStatus()

    data class UpdateFirmwareVersions(
        val version: Version,
        val iaReadyVersion: Version?
    ) : FirmwareUpdateStatus()
}
