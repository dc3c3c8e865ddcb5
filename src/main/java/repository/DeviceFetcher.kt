/*
 * A suspending yes-or-no check keyed by a group's long id.
 */
package repository

interface DeviceFetcher {
    suspend fun shouldShowRemovalWarning(groupId: Long): Boolean
}
