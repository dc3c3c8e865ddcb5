/*
 * Implements the project side of DeviceApi on top of a Room database. Each DAO-backed method hands
 * a ConfigurationDao block to execute along with the worker ExecutorService and the callback
 * Executor, and TalsaNiaMapper converts between DAO rows and app models. The add and update
 * methods read the stored keys back after writing, so callers receive the persisted form. The two
 * observe methods re-run their query through EntityObserverEventCall on the "projects" table and
 * filter the results with a comparator.
 */
package com.rensabex.talsania.room.internal.repositories

import app.model.copy
import androidx.room.RoomDatabase
import api.DeviceApi
import com.rensabex.talsania.core.CancellableTask
import com.rensabex.talsania.core.distinctUntilChanged
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.room.internal.observers.EntityObserverEventCall
import app.backup.ConfigurationDao
import app.mapper.TalsaNiaMapper
import app.mapper.execute
import app.model3.CertificateKeyPair
import app.model3.LocalIdValue
import app.model3.Project
import task.runner.TaskRunner
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

internal class RoomProjectRepository(
    private val database: RoomDatabase,
    private val projectDao: ConfigurationDao,
    private val executorService: ExecutorService,
    private val callbackExecutor: Executor,
    private val transactionRunner: TaskRunner,
    private val mappers: TalsaNiaMapper
) : DeviceApi {
    /**
     * Wraps findById with onErrorReturnNull before calling execute(), which is why observe's
     * comparator works over Project? and compares updatedAt with safe calls.
     */
    private fun awaitById(id: Long) = findById(id).onErrorReturnNull().execute()

    private fun awaitAll() = all().execute()

    /**
     * When findConfigurationById returns null this throws IllegalStateException through error;
     * otherwise the row is mapped with toRoomProjectEntry.
     */
    override fun findById(id: Long) = execute(executorService, callbackExecutor) {
        projectDao.findConfigurationById(id)
            ?.let(mappers::toRoomProjectEntry)
            ?: error("Project with id $id not found.")
    }

    /**
     * A missing id is a no-op, and the deletion uses the project row loaded by id rather than the
     * raw id.
     */
    override fun remove(id: Long) = execute(executorService, callbackExecutor) {
        val existingProject = projectDao.findConfigurationById(id)
        if (existingProject != null) {
            projectDao.deleteConfigurationKey(existingProject.project)
        }
    }

    /**
     * Both ids go straight to updateConfiguration, and nothing checks first that the project or
     * account exists.
     */
    override fun disconnectAccount(id: Long, accountId: Long) =
        execute(executorService, callbackExecutor) {
            projectDao.updateConfiguration(id, accountId)
        }

    override fun findAccounts(projectId: Long) = execute(executorService, callbackExecutor) {
        projectDao.getConfigurationsByZone(projectId).map(mappers::toRoomAccount)
    }

    override fun findByGroup(groupId: Long) = execute(executorService, callbackExecutor) {
        projectDao.findConfigurationByGroup(groupId)?.let(mappers::toRoomProjectEntry)
            ?: error("Project with group id $groupId not found.")
    }

    override fun all() = execute(executorService, callbackExecutor) {
        projectDao.getAllConfigurations().map(mappers::toRoomProjectEntry)
    }

    override fun update(project: Project) = execute(executorService, callbackExecutor) {
        val accountRef = mappers.toAccountRef(project)
        // The !! throws NullPointerException when no keys row exists for accountRef.id, so update
        // works only on projects that are already stored, which add creates.
        val existingProject = projectDao.findConfigurationKeys(accountRef.id)!!
        // Keep the stored creation date for the comparison and the write
        val excludeCreatedAt = accountRef.copy(createdAt = existingProject.project.createdAt)
        // The stored project row is rewritten only when the mapper finds it differs from the
        // incoming one, with creation dates made equal first.
        if (!mappers.isSameDevice(excludeCreatedAt, existingProject.project)) {
            projectDao.updateConfigurationEntry(excludeCreatedAt)
        }
        val modServerProject = mappers.toProjectSummary(project)
        // The settings row takes the stored project id and keeps the stored local creation date,
        // falling back to the current time when localData is null.
        val createdAtProject = modServerProject
            .copy(
                id = existingProject.project.id,
                createdAt = existingProject.localData?.createdAt ?: Date()
            )
        // Update the local project settings
        projectDao.updateConfigurationSettings(createdAtProject)
        // Return the updated local info
        requireNotNull(projectDao.findConfigurationKeys(accountRef.id)).let { keys ->
            mappers.toRoomProjectEntry(keys)
        }
    }

    /**
     * The comparator treats two lists as unchanged only when they have the same size and each pair
     * at the same index has equal updatedAt. For example, swapping two projects that have
     * different timestamps counts as a change.
     */
    override fun observeAll() = EntityObserverEventCall(database, listOf("projects")) { awaitAll() }.distinctUntilChanged<List<Project>> { a, b ->
        a.size == b.size &&
                a.zip(b).all { (a1, b1) -> a1.updatedAt == b1.updatedAt }
    }

    override fun observe(id: Long): CancellableTask {
        return EntityObserverEventCall(database, listOf("projects")) { awaitById(id) }.distinctUntilChanged<Project?> { a, b -> a?.updatedAt == b?.updatedAt }
    }

    override fun removeNonSharedProjectsForAccount(accountId: Long) = execute(executorService, callbackExecutor) {
        projectDao.deleteConfiguration(accountId)
    }

    /**
     * This looks the project up with findConfigurationKeys, whereas findById uses
     * findConfigurationById, and it throws IllegalStateException when the result is null.
     */
    override fun findUnrestrictedById(id: Long) = execute(executorService, callbackExecutor) {
        projectDao.findConfigurationKeys(id)?.let(mappers::toRoomProjectEntry)
            ?: error("Project with id $id not found.")
    }

    /**
     * The key row is inserted first because its generated id is copied into the entry row, and the
     * keys are then read back. requireNotNull throws IllegalArgumentException if that read finds
     * nothing.
     */
    override fun add(project: Project) = execute(executorService, callbackExecutor) {
        val accountRef = mappers.toAccountRef(project)
        val id = projectDao.insertConfigurationKey(accountRef)

        val modProject = mappers.toProjectSummary(project)
        projectDao.insertConfigurationEntry(modProject.copy(id = id))

        requireNotNull(projectDao.findConfigurationKeys(id)).let { zone ->
            mappers.toRoomProjectEntry(zone)
        }
    }

    /**
     * requireNotNull throws IllegalArgumentException when no setting exists for this id and
     * accountId pair, and only its operationalCertificate is mapped.
     */
    override fun findAccountSigningInfo(id: Long, accountId: Long) = execute(executorService, callbackExecutor) {
        requireNotNull(projectDao.findConfigurationSetting(id, accountId)).let {
            mappers.toRoomSigningInfo(it.operationalCertificate)
        }
    }

    override fun connectAccount(id: Long, accountId: Long, signingInfo: CertificateKeyPair) =
        execute(executorService, callbackExecutor) {
            // Only store signing info when the account is not yet connected
            if (projectDao.findConfigurationSetting(id, accountId) == null) {
                // The mapped signing info is written as separate certificate and privateKey
                // values.
                val roomSigningInfo = mappers.toCoreSigningInfo(signingInfo)
                projectDao.updateConfigurationKeys(
                    id,
                    accountId,
                    roomSigningInfo.certificate,
                    roomSigningInfo.privateKey
                )
            }
        }
}
