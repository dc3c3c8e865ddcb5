/*
 * Clears stored group sorting for accounts and projects by passing the ids currently loaded from
 * TalsaNiaRepository to the group repository's delete calls for old entries.
 */
package com.rensabex.talsania.components.usecase.groupsorting

import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import app.repository.GroupRepository as GroupSortingRepository
import app.sorting.SortingRepository

class DefaultDeleteGroupSortingUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val groupSortingRepository: GroupSortingRepository
) : SortingRepository {

    override suspend fun deleteSortingForOldProjectsForAccount() {
        // No account on the profile means nothing is deleted.
        val accountId = talsaNia.loadProfile().account?.id ?: return

        // Each project id goes through asLocalIdOrThrow before the delete call, so any throw there
        // stops the cleanup with nothing deleted.
        val projectIds = talsaNia.loadProjects().map { it.id.asLocalIdOrThrow().value }

        groupSortingRepository.deleteSortingForOldProjects(accountId, projectIds.toTypedArray())
    }

    override suspend fun deleteSortingForOldAccounts() {
        // Unlike projects, there is no guard here, so an empty account list is still passed on.
        val accountIds = talsaNia.loadAccounts().map { it.id }
        groupSortingRepository.deleteSortingForOldAccounts(accountIds.toTypedArray())
    }
}
