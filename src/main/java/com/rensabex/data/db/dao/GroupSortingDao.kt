package com.rensabex.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import preferences.GroupSorting

@Dao
interface GroupSortingDao {

    /**
     * Each id in the array becomes its own placeholder. An empty array deletes nothing.
     */
    @Query("DELETE FROM group_sorting WHERE groupSortingAccountId = :accountId AND groupId IN (:ids)")
    suspend fun deleteGroupSortingsByIds(accountId: Long, ids: Array<Long>)

    /**
     * Not limited to one account: removes these groups' sortings for every account.
     */
    @Query("DELETE FROM group_sorting WHERE groupId IN (:groupIds)")
    suspend fun deleteGroupSortingsByGroupIds(groupIds: Array<Long>)

    @Delete
    suspend fun removeGroupSorting(groupStateValue: GroupSorting)

    @Insert
    suspend fun insertGroupSorting(groupStateValue: GroupSorting)

    @Update
    suspend fun updateGroupSorting(groupStateValue: GroupSorting)

    /**
     * Takes groupId first, then accountId, which is the reverse of the order used in the query.
     */
    @Query("SELECT * FROM group_sorting WHERE groupSortingAccountId = :accountId AND groupId = :groupId")
    suspend fun findGroupSorting(groupId: Long, accountId: Long): GroupSorting?

    @Transaction
    suspend fun updateOrInsertGroupSorting(groupStateValue: GroupSorting) {
        val groupSorting = findGroupSorting(groupStateValue.groupId, groupStateValue.accountId)
        if (groupSorting != null) updateGroupSorting(groupStateValue) else insertGroupSorting(groupStateValue)
    }
}
