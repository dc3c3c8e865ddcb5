/*
 * Zone record tying zclZoneId and groupId to an optional configuration, with isAutoCreated
 * defaulting to false.
 */
package app.model

import java.util.Date

data class Zone2(
    val id: Long = 0,
    val name: String?,
    val zclZoneId: Long,
    val groupId: Long,
    val configurationId: Long? = null,
    val taskLevel: Int,
    val isAutoCreated: Boolean = false,

    val createdAt: Date,
    val updatedAt: Date,
    val updatedBy: String?,
)
