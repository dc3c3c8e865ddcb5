package com.rensabex.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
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

    @Delete
    suspend fun deleteAppState(state: State)

    @Query("SELECT * FROM app_state WHERE stateId = :id")
    fun getStateById(id: Long): State

    @Query("SELECT * FROM app_state WHERE stateId = :id")
    suspend fun findStateById(id: Long): State?

    @Query("DELETE FROM app_state WHERE stateId = :id")
    suspend fun deleteStateById(id: Long)

    @Transaction
    suspend fun updateOrInsertAppStateC(state: State) {
        // The stored row is looked up by comparing the state's accountId against stateId.
        val appState = findStateById(state.accountId)
        if (appState == null) {
            insertAppStateC(state)
        } else {
            // Keeps the stored row's id, so @Update, which matches on primary key, changes that
            // row.
            updateAppStateC(state.copy(id = appState.id))
        }
    }
}
