/*
 * Serves account lookups and edits from a Room DAO. Each operation is wrapped by execute into a
 * Call, which runs the DAO work on executorService and delivers the result through
 * callbackExecutor. Mappers convert between stored entities and Account or Credentials. Writes
 * re-read the row, so callers receive what was actually stored.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import api.ResourceApi
import app.backup.AccountDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.model3.Account
import app.model3.Credentials
import com.rensabex.talsania.core.Call
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomAccountRepository(
    private val dao: AccountDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : ResourceApi {
    override fun findById(id: Long): Call<Account> {
        return execute(executorService, callbackExecutor) {
            val account = dao.findById(id)
            mappers.toRoomAccount(account)
        }
    }

    override fun count(): Call<Long> {
        return execute(executorService, callbackExecutor) {
            dao.count()
        }
    }

    override fun all(): Call<List<Account>> {
        return execute(executorService, callbackExecutor) {
            dao.getAll().map { mappers.toRoomAccount(it) }
        }
    }

    override fun findByEmail(email: String): Call<Account> {
        return execute(executorService, callbackExecutor) {
            val account = dao.findByEmail(email)
            mappers.toRoomAccount(account)
        }
    }

    override fun add(account: Account, credentials: Credentials): Call<Account> {
        return execute(executorService, callbackExecutor) {
            // insert returns the new row id, which is used to re-read the stored row so the
            // returned Account reflects the database.
            val id = dao.insert(mappers.toCoreAccount(account, credentials))

            mappers.toRoomAccount(dao.findById(id))
        }
    }

    override fun update(account: Account): Call<Account> {
        return execute(executorService, callbackExecutor) {
            // This overload takes no credentials, so the stored row supplies both the credentials
            // and createdAt, keeping them unchanged.
            val oldEntry = dao.findById(account.id)

            dao.update(mappers.toCoreAccount(
                account,
                mappers.toRoomCredentials(oldEntry)
            ).copy(createdAt = oldEntry.createdAt))

            mappers.toRoomAccount(dao.findById(account.id))
        }
    }

    override fun update(account: Account, credentials: Credentials): Call<Account> {
        return execute(executorService, callbackExecutor) {
            // Only createdAt is kept from the stored row; the passed credentials replace the
            // stored ones.
            val oldEntry = dao.findById(account.id)

            dao.update(mappers.toCoreAccount(
                account,
                credentials
            ).copy(createdAt = oldEntry.createdAt))

            mappers.toRoomAccount(dao.findById(account.id))
        }
    }

    override fun remove(account: Account): Call<Unit> {
        return execute(executorService, callbackExecutor) {
            // The account is mapped to an entity before deletion, with an empty credentials value
            // filling the required argument.
            dao.delete(mappers.toCoreAccount(account, Credentials(ByteArray(0))))
        }
    }

    override fun credentials(account: Account): Call<Credentials> {
        return execute(executorService, callbackExecutor) {
            // Reads the stored row by the account's id and maps only its credentials.
            mappers.toRoomCredentials(dao.findById(account.id))
        }
    }
}
