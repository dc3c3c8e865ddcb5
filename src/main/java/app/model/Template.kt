/*
 * Named template with an optional description and audit fields.
 */
package app.model

import java.util.Date

data class Template(
    val id: Long = 0,
    val name: String,
    val description: String?,
    val createdAt: Date,
    val updatedAt: Date,
    val updatedBy: String?,
)
