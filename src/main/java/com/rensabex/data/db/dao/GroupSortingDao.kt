package com.rensabex.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import preferences.GroupSorting

@Dao
interface GroupSortingDao {

    /**
     * Each id in the array becomes its own placeholder. Keeps the account's sortings of these
     * projects and deletes the rest of that account's.
     */
    @Query("DELETE FROM group_sorting WHERE account_id = :accountId AND project_id NOT IN (:projectIds)")
    suspend fun deleteGroupSortingsByIds(accountId: Long, projectIds: Array<Long>)

    /**
     * Keeps the sortings of these accounts and deletes those of every other account.
     */
    @Query("DELETE FROM group_sorting WHERE account_id NOT IN (:accountIds)")
    suspend fun deleteGroupSortingsByGroupIds(accountIds: Array<Long>)

    @Insert
    suspend fun insertGroupSorting(groupStateValue: GroupSorting)

    @Update
    suspend fun updateGroupSorting(groupStateValue: GroupSorting)

    @Query("SELECT * FROM group_sorting WHERE account_id = :accountId AND project_id = :projectId")
    suspend fun findGroupSorting(accountId: Long, projectId: Long): GroupSorting?

    @Transaction
    suspend fun updateOrInsertGroupSorting(groupStateValue: GroupSorting) {
        val groupSorting = findGroupSorting(groupStateValue.accountId, groupStateValue.projectId)
        if (groupSorting != null) updateGroupSorting(groupStateValue) else insertGroupSorting(groupStateValue)
    }
}
