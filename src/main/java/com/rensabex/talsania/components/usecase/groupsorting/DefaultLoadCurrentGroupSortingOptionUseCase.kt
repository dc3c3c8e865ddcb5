/*
 * Reads the group sorting option for the profile's current account and project from the group
 * repository, keyed by the account id and the project's local id value. When either is missing it
 * returns defaultSortingOption instead.
 */
package com.rensabex.talsania.components.usecase.groupsorting

import com.rensabex.talsania.data.models.GroupSortingOption
import defaults.defaultSortingOption
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import app.repository.GroupRepository as GroupSortingRepository
import app.sorting.SortingLoader

class DefaultLoadCurrentGroupSortingOptionUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val groupSortingRepository: GroupSortingRepository
) : SortingLoader {

    override suspend fun load(): GroupSortingOption {

        val accountState = talsaNia.loadProfile()

        val accountId = accountState.account?.id
        val projectId = accountState.project?.id

        // Both ids form the storage key, so an account with a null project still yields the
        // default.
        return if (accountId == null || projectId == null) {
            defaultSortingOption
        } else {
            groupSortingRepository.loadSortingOption(
                accountId,
                projectId.asLocalIdOrThrow().value
            )
        }
    }
}
