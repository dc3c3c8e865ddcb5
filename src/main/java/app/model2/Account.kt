/*
 * One account's id, name, optional avatar, email and selection flag.
 */
package app.model2

data class Account(
    val id: Long,
    val displayName: String,
    val avatarResource: String?,
    val isSelected: Boolean = false,
    val email: String,
)
