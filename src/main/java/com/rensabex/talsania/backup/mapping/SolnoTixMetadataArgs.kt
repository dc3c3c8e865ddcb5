package com.rensabex.talsania.backup.mapping

import java.util.Date

/**
 * Backup metadata of one daylight area: the label it is stored under, its name and address, its
 * lights and sensors and the light count as text.
 */
data class SolnoTixMetadataArgs(
    val label: String,
    val solnoTix: SolnoTixMetadata,
    val lights: List<TargetDeviceMetadata>,
    val sensors: List<SensorMetadata>,
    val numberOfLights: String?,
    private val changedAt: Date?,
    private val changedBy: String?,
) : ChangeMetadata() {
    override fun getUpdatedAt(): Date? = changedAt

    override fun getUpdatedBy(): String? = changedBy
}
