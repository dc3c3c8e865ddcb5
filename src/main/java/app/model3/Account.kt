/*
 * Holds an account record whose creation and update dates default to construction time.
 */
package app.model3

import java.util.Date

data class Account(
    val id: Long,
    val email: String,
    val avatarResourceUri: String?,
    val displayName: String?,
    val createdAt: Date = Date(),
    val updatedAt: Date = Date(),
    val updatedBy: String? = null
)
