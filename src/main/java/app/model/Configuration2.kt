/*
 * Stored configuration record with an optional template id and audit fields.
 */
package app.model

import java.util.Date

data class Configuration2(
    val id: Long = 0,
    val timestamp: Date,
    val templateId: Long?,
    val createdAt: Date,
    val updatedAt: Date,
    val updatedBy: String?,
)
