/*
 * Saves a chosen group sorting option under the profile's current account and project, using the
 * same key as the loading use case.
 */
package com.rensabex.talsania.components.usecase.groupsorting

import com.rensabex.talsania.data.models.GroupSortingOption
import app.model3.asLocalIdOrThrow
import app.repository2.TalsaNiaRepository
import app.repository.GroupRepository as GroupSortingRepository
import app.sorting.GroupSortingMapper

class DefaultUpdateCurrentGroupSortingOptionUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val groupSortingRepository: GroupSortingRepository
) : GroupSortingMapper {

    override suspend fun update(option: GroupSortingOption) {
        val accountState = talsaNia.loadProfile()

        val accountId = accountState.account?.id
        val projectId = accountState.project?.id

        // The update is dropped without notice, so a later load returns the default.
        if (accountId == null || projectId == null) return

        // The project id is unwrapped the same way as on load, so this write lands on the key that
        // load reads.
        groupSortingRepository.updateSortingOption(
            accountId,
            projectId.asLocalIdOrThrow().value,
            option
        )
    }
}
