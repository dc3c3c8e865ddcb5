/*
 * Stores one state row per account id, with blocking and suspend reads, a delete and an upsert
 * that keeps the stored row's id.
 */
package com.rensabex.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import preferences.State

@Dao
interface StateDao {

    @Insert
    suspend fun insertAppStateC(state: State)

    @Update
    suspend fun updateAppStateC(state: State)

    /**
     * Blocking counterpart of findStateById. LIMIT 1 returns a single row even if several share
     * the account id.
     */
    @Query("SELECT * FROM state WHERE account_id = :id LIMIT 1")
    fun getStateById(id: Long): State?

    @Query("SELECT * FROM state WHERE account_id = :id LIMIT 1")
    suspend fun findStateById(id: Long): State?

    @Query("DELETE FROM state WHERE account_id = :id")
    suspend fun deleteStateById(id: Long)

    @Transaction
    suspend fun updateOrInsertAppStateC(state: State) {
        // The stored row is the one of the state's account.
        val appState = findStateById(state.accountId)
        if (appState == null) {
            insertAppStateC(state)
        } else {
            updateAppStateC(state.copy(id = appState.id))
        }
    }
}
