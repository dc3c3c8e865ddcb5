/*
 * Reads and writes one stored state record through StateStore and returns it as a State, with its
 * linked project resolved through ConfigurationDao. Each public call wraps its DAO work in a Call
 * built by ExecutorHelpers.execute from the two executors. Writes read the record back through
 * loadState, so callers get what was stored rather than their own input. observeChange watches the
 * "raw_state" table, drops events whose dao.find() result equals the previous one, and turns each
 * remaining event into a fresh current() read.
 */
package com.rensabex.talsania.room.internal.repositories

import androidx.room.RoomDatabase
import api.MeasurementApi
import app.backup.ConfigurationDao
import app.backup.StateStore
import app.logging.logDebugTagged
import app.mapper.ExecutorHelpers
import app.mapper.TalsaNiaMapper
import app.model.StateWithSyncMetadata
import app.model3.State
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.distinctUntilChanged
import com.rensabex.talsania.core.mapEvent
import com.rensabex.talsania.room.internal.observers.EntityObserverEventCall
import task.runner.TaskRunner
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

class RoomStateRepository(
    private val db: RoomDatabase,
    private val dao: StateStore,
    private val projectDao: ConfigurationDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : MeasurementApi {

    /**
     * Returns State(null, account = null) both when no row exists and when the mapper yields null,
     * so callers never get null. The project is looked up by id only when the stored row
     * references one.
     */
    private fun loadState(): State {
        val stateEntity = dao.loadState()

        return if (stateEntity != null) {
            val projectEntity =
                stateEntity.project?.let { projectDao.findConfigurationById(it.id) }

            val state = mappers.toRoomState(
                stateWithSyncMetadata = StateWithSyncMetadata(projectEntity, stateEntity.account)
            )

            state ?: State(null, account = null)
        } else State(null, account = null)
    }

    /**
     * The argument is ignored, and dao.reset() clears the stored state as a whole.
     */
    override fun remove(state: State): Call<Unit> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.reset()
        }
    }

    override fun observeChange(): CancellableTask {
        return EntityObserverEventCall(db, listOf("raw_state")) {
            dao.find()
        }.distinctUntilChanged<Any?> { old, new ->
            logDebugTagged(
                this,
                "project.selection",
                "Comparing new and old state: $old => $new"
            )

            // Consecutive equal results are dropped, so a table change that leaves dao.find()
            // unchanged emits nothing.
            old == new
        }.mapEvent<Any?, State> {
            // Each event that passes runs a full reload synchronously through current().execute().
            current().execute()
        }
    }

    /**
     * Writes with saveState and then reloads, whereas update below writes with updateState. Both
     * return the state as re-read and mapped.
     */
    override fun updateExisting(state: State): Call<State> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.saveState(mappers.toRoomProjectState(state))
            loadState()
        }
    }

    override fun current(): Call<State> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            loadState()
        }
    }

    override fun update(state: State): Call<State> {
        return ExecutorHelpers.execute(executorService, callbackExecutor) {
            dao.updateState(mappers.toRoomProjectState(state))
            loadState()
        }
    }
}
