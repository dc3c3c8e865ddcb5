/*
 * Hook callbacks run during a backup download: definition changes go straight to the change
 * tracker, while creation and update both load the sync state, chain the backfill after it and
 * execute the result. The backfill first fills in missing crypto info, then checks the project's
 * account list against the state's account. HookFactory builds each hook with state and project
 * routines obtained from withPipe on the pipe given to createHook.
 */
package com.rensabex.talsania.sdk.internal.sync

import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.crypto.CryptographyProvider
import app.model3.LocalPipe
import app.model3.NodeDefinition
import com.rensabex.talsania.core.data.Project
import com.rensabex.talsania.core.data.ProjectCryptoInfo
import com.rensabex.talsania.core.data.SyncState
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.security.SecurityProvider
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker
import com.rensabex.talsania.iot.backup.download.BackupDownloadHook
import com.rensabex.talsania.iot.backup.internal.ext.toIotId
import com.rensabex.talsania.sdk.internal.routines.projects.ProjectManagementRoutine
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine
import com.rensabex.talsania.sdk.utils.ProjectCryptoInfoFactory

/**
 * This [BackupDownloadHook] backfills data missing from downloaded projects.
 *
 * It does the following:
 *  - Notifies [IotChangeTracker] each time a definition is changed
 *  - Detects missing project crypto info, generated if missing
 *  - Detects the current account missing from the project, added if missing
 */
class TalsaNiaImportHook(
    private val stateRoutine: StateRoutine,
    private val projectManagement: ProjectManagementRoutine,
    private val security: SecurityProvider,
    private val cryptography: CryptographyProvider,
    private val changeTracker: IotChangeTracker,
) : BackupDownloadHook {
    override fun onDefinitionChanged(
        project: Project,
        definition: NodeDefinition,
    ) {
        // The tracker receives the definition's id converted with toIotId, plus the project and
        // the definition itself.
        changeTracker.trackDefinition(
            definition.id().toIotId(),
            project,
            definition,
        )
    }

    override fun onCreated(project: Project) {
        // Backfill needs the account from the loaded SyncState, so state loading must come first.
        stateRoutine.loadState().flatMap {
            doBackfill(project, it)
        }.execute()
    }

    override fun onProjectUpdated(project: Project) {
        // An update reruns the creation backfill, so a project that lacked crypto info or the
        // account gets them on a later download.
        onCreated(project)
    }

    private fun doBackfill(
        project: Project,
        state: SyncState,
    ): ApiCall<Unit> {
        // An empty keyId marks the crypto info as missing; a new keyId and secret are generated
        // and the secret is encrypted before being stored.
        if (project.infos().keyId().isEmpty()) {
            val generated = ProjectCryptoInfoFactory.generate(security)
            val infos =
                ProjectCryptoInfo(
                    generated.keyId(),
                    cryptography.encrypt(generated.secret()),
                )
            // This update is executed on the spot, before the account check is built, instead of
            // being chained into the returned call.
            projectManagement.updateProject(project.copy(infos = infos)).execute()
        }
        // Accounts are looked up by project.id() converted with toProjectId.
        return projectManagement.getAccounts(project.id().toProjectId()).flatMap { accounts ->
            if (accounts.contains(state.account())) {
                callOn { }
            } else {
                projectManagement.addAccount(project.id().toProjectId(), state.account()!!.id())
            }
        }
    }

    /**
     * Security, cryptography and the change tracker are passed unchanged to every hook this
     * factory creates.
     */
    class HookFactory(
        private val stateRoutine: StateRoutine,
        private val projectManagement: ProjectManagementRoutine,
        private val security: SecurityProvider,
        private val cryptography: CryptographyProvider,
        private val changeTracker: IotChangeTracker,
    ) : BackupDownloadHook.BackupDownloadHookFactory {
        override fun createHook(atomicPipe: LocalPipe): BackupDownloadHook =
            TalsaNiaImportHook(
                stateRoutine.withPipe(atomicPipe),
                projectManagement.withPipe(atomicPipe),
                security,
                cryptography,
                changeTracker,
            )
    }
}
