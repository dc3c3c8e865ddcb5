/*
 * Reads and writes account_feature_flag rows, each found by account id and feature, through
 * suspend, blocking and Flow lookups. The upsert builds on the suspend lookup and the two plain
 * writes.
 */
package com.rensabex.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.rensabex.data.db.value.AccountFeatureValue
import kotlinx.coroutines.flow.Flow
import preferences.AccountFeatureFlag

@Dao
interface AccountFeatureFlagDao {

    @Insert
    suspend fun insertAppFeatureFlag(accountFeatureFlag: AccountFeatureFlag)

    @Update
    suspend fun updateAppFeatureFlag(accountFeatureFlag: AccountFeatureFlag)

    /**
     * Returns null when no row matches, and the upsert relies on that to choose between insert and
     * update.
     */
    @Query("SELECT * FROM account_feature_flag WHERE account_id = :accountId AND feature = :feature")
    suspend fun fetchAccountFeatureFlag(accountId: Long, feature: AccountFeatureValue): AccountFeatureFlag?

    @Query("SELECT * FROM account_feature_flag WHERE account_id = :id AND feature = :feature")
    fun observeAccountFeatureFlag(id: Long, feature: AccountFeatureValue): Flow<AccountFeatureFlag?>

    /**
     * Runs on the calling thread without suspending. Like fetchAccountFeatureFlag, it returns null
     * when no row exists.
     */
    @Query("SELECT * FROM account_feature_flag WHERE account_id = :id AND feature = :feature")
    fun findAccountFeatureFlag(id: Long, feature: AccountFeatureValue): AccountFeatureFlag?

    @Transaction
    suspend fun updateOrInsertAccountFeatureFlag(accountFeatureFlag: AccountFeatureFlag) {
        // Running in one transaction keeps the lookup and the write that follows it together.
        val appFeatureFlag = fetchAccountFeatureFlag(accountFeatureFlag.accountId, accountFeatureFlag.feature)
        if (appFeatureFlag != null) {
            // The incoming flag takes the stored row's id so the update targets that row. For
            // example, stored id 7 and incoming id 0 rewrite row 7.
            updateAppFeatureFlag(accountFeatureFlag.copy(id = appFeatureFlag.id))
        } else {
            insertAppFeatureFlag(accountFeatureFlag)
        }
    }
}
