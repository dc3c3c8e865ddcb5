/*
 * Persists group sorting options per id and group id through a DAO, converting between model and
 * entity with GroupSortingMapper.
 */
package com.rensabex.data.db.repository

import com.rensabex.data.db.dao.GroupSortingDao
import com.rensabex.talsania.data.models.GroupSortingOption
import app.featuremap.GroupSortingMapper
import app.addlight.state.GroupSortingDefaults
import app.repository.GroupRepository

class RoomGroupSortingRepository(
  private val groupSortingDao: GroupSortingDao,
) : GroupRepository {
  override suspend fun updateSortingOption(
    id: Long,
    groupId: Long,
    option: GroupSortingOption,
  ) {
    groupSortingDao.updateOrInsertGroupSorting(GroupSortingMapper.asEntityGroupSorting(option, id, groupId))
  }

  /**
   * With no stored row, callers get the default option from GroupSortingDefaults, so this never
   * returns null.
   */
  override suspend fun loadSortingOption(
    id: Long,
    groupId: Long,
  ): GroupSortingOption =
    groupSortingDao.findGroupSorting(id, groupId)?.let { GroupSortingMapper.asModelGroupSorting(it) }
      ?: GroupSortingDefaults.getDefaultSortingOption()

  override suspend fun deleteSortingForOldAccounts(ids: Array<Long>) {
    groupSortingDao.deleteGroupSortingsByGroupIds(ids)
  }

  /**
   * Removes rows under the given id whose ids appear in the array; an empty array passes straight
   * to the DAO.
   */
  override suspend fun deleteSortingForOldProjects(
    id: Long,
    ids: Array<Long>,
  ) {
    groupSortingDao.deleteGroupSortingsByIds(id, ids)
  }
}
