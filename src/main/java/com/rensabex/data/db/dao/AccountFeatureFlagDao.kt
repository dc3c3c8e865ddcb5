package com.rensabex.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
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

    @Delete
    suspend fun deleteAppFeatureFlag(accountFeatureFlag: AccountFeatureFlag)

    @Query("SELECT * FROM preferences_account_features WHERE accountFeatureAccountId = :accountId AND accountFeature = :feature")
    suspend fun fetchAccountFeatureFlag(accountId: Long, feature: AccountFeatureValue): AccountFeatureFlag?

    @Query("SELECT * FROM preferences_account_features WHERE accountFeatureAccountId = :id AND accountFeature = :feature")
    fun observeAccountFeatureFlag(id: Long, feature: AccountFeatureValue): Flow<AccountFeatureFlag?>

    /**
     * Runs on the calling thread without suspending. Unlike fetchAccountFeatureFlag, its return
     * type does not allow a missing row.
     */
    @Query("SELECT * FROM preferences_account_features WHERE accountFeatureAccountId = :id AND accountFeature = :feature")
    fun findAccountFeatureFlag(id: Long, feature: AccountFeatureValue): AccountFeatureFlag

    /**
     * The lookup and the write run in one transaction, so no other write lands between them.
     */
    @Transaction
    suspend fun updateOrInsertAppFeatureFlag(accountFeatureFlag: AccountFeatureFlag) {
        val appFeatureFlag = fetchAccountFeatureFlag(accountFeatureFlag.accountId, accountFeatureFlag.feature)
        if (appFeatureFlag != null) {
            // Copies the stored row's id, because @Update matches on primary key and the incoming
            // flag may carry another id.
            updateAppFeatureFlag(accountFeatureFlag.copy(id = appFeatureFlag.id))
        } else {
            insertAppFeatureFlag(accountFeatureFlag)
        }
    }
}
