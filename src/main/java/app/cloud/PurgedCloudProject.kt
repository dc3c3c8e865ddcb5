/*
 * Same fields and defaults as CloudProject, but as a distinct type, so instances of the two never
 * compare equal.
 */
package app.cloud

import app.model3.CertificateKeyPair
import app.model3.ResourceId
import java.util.Date

/**
 * Besides id, only name and incompleteDevices are non-nullable; appVersion through
 * totalNumberOfLights have no defaults and must be passed.
 */
data class PurgedCloudProject(
    val id: ResourceId       = ResourceId.LocalId(0L),
    val appVersion: String?,
    val name: String,
    val description: String?,
    val signingInfo: CertificateKeyPair?,
    val incompleteDevices: List<*>,
    val numberOfGroups: Int?,
    val numberOfZones: Int?,
    val numberOfDaylightAreas: Int?,
    val totalNumberOfLights: Int?,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val updatedBy: String? = null,
)
