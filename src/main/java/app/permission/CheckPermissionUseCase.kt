/*
 * Declares one Boolean query: whether the permission named by the string holds.
 */
package app.permission

interface CheckPermissionUseCase {
    fun hasPermission(permission: String): Boolean
}
