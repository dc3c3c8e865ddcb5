/*
 * A suspending yes-or-no check keyed by a group's long id.
 */
package repository

interface LightFetcher {
    suspend fun isEnergyReportOutdated(groupId: Long): Boolean
}
