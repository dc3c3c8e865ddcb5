/*
 * Two suspending cleanups of stored sorting for old projects and accounts.
 */
package app.sorting

interface SortingRepository {
    suspend fun deleteSortingForOldProjectsForAccount()

    suspend fun deleteSortingForOldAccounts()
}
