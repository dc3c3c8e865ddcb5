package com.rensabex.talsania.sdk.internal.sync

import app.backup3.ProjectFactory
import app.certificates.CertificateFactory2
import app.cloud.CloudProject
import app.model3.Account
import app.model3.ApiServices
import app.model3.Project
import app.model3.ResourceId
import app.model3.asLocalIdOrThrow
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.iot.backup.download.BackupDownloader
import com.rensabex.talsania.sdk.internal.InternalLocalPipe
import com.rensabex.talsania.sdk.internal.routines.projects.ProjectManagementRoutine
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine

/**
 * implementation of [BackupDownloader]
 */
internal class TalsaNiaProjectSaveManager(
    private val localPipe: ApiServices,
    private val stateRoutine: StateRoutine,
    private val projectManagementRoutine: ProjectManagementRoutine,
    private val security: CertificateFactory2
) : BackupDownloader {

    /**
     * attach the current security account to the local project if it is missing
     */
    private fun addMissingSecurityAccount(accountsList: List<Account>, localId: ResourceId.LocalId) {

        // attach security account if needed
        val securityAccountId = stateRoutine.getCurrentState().execute().account
        // The state's account is matched against the list by equality of the whole account, not by
        // id. A null account attaches nothing.
        if (securityAccountId != null && !accountsList.contains(securityAccountId)) {
            projectManagementRoutine.newAttachAccountToProjectCall(
                localId,
                securityAccountId.id
            ).execute()
        }
    }

    /**
     * refresh the accounts of the local project
     */
    private fun migrateSecurityAndAccounts(oldProject: Project?, newProject: Project) = callOn {
        // Throws if the saved project does not carry a local id.
        val localId = newProject.id.asLocalIdOrThrow()

        // The account list is read once, before any update. The missing-account check below uses
        // this earlier snapshot.
        val sensorList = projectManagementRoutine.getProjectState(localId).execute()

        // if there is no previous project or its signing info changed
        if (oldProject == null || oldProject.signingInfo != newProject.signingInfo) {
            // iterate all accounts of the project
            sensorList.forEach {
                // update the account
                projectManagementRoutine.disconnectAccount(localId, it.id).execute()
                // attach the account to the project
                projectManagementRoutine.newAttachAccountToProjectCall(localId, it.id).execute()
            }
        }
        // Runs whether or not the accounts were refreshed above.
        addMissingSecurityAccount(sensorList, localId)
    }

    /**
     * @see [BackupDownloader.update]
     */
    override fun update(project: Project): Call<Project> = callOn {
        // Throws before anything is saved if the id is not local.
        val localId = project.id.asLocalIdOrThrow()
        // read old project
        val oldProject = projectManagementRoutine.getProjectDetail(localId).execute()
        // save project
        val newProject = projectManagementRoutine.update(project).execute()

        // migrate accounts
        migrateSecurityAndAccounts(oldProject, newProject).execute()

        // read local project
        val localProject =
            projectManagementRoutine.getProjectDetail(newProject.id.asLocalIdOrThrow()).execute()
        // return the local saved project
        localProject
    }


    /**
     * @see [BackupDownloader.update]
     */
    override fun update(project: CloudProject, hash: String?): Call<Project> = callOn {
        // The old project is read before saving, so the signing info comparison sees the previous
        // state. It is null when no project existed.
        val localId = project.id.asLocalIdOrThrow()

        // read old project
        val oldProject = projectManagementRoutine.getProjectDetail(localId).execute()

        // save project
        val newProject = projectManagementRoutine.update(
            ProjectFactory.createProject(
                project,
                security,
                hash
            )
        ).execute()

        // migrate accounts
        migrateSecurityAndAccounts(oldProject, newProject).execute()

        // read local project
        val localProject =
            projectManagementRoutine.getProjectDetail(newProject.id.asLocalIdOrThrow()).execute()
        // return the local saved project
        localProject
    }

    /**
     * @see [BackupDownloader.create]
     */
    override fun create(
        project: CloudProject,
        hash: String?
    ): Call<Project> = callOn {
        // create a new project
        val projectToCreate = ProjectFactory.createProject(
            project,
            security,
            hash
        )

        // Created through the user API. A null old project is passed next, so every account is
        // updated and attached.
        val newProject = localPipe.provideDeviceApi().add(projectToCreate).execute()

        // migrate accounts
        migrateSecurityAndAccounts(null, newProject).execute()

        // get the local project
        projectManagementRoutine.getProjectDetail(newProject.id.asLocalIdOrThrow()).execute()
    }

    /**
     * implementation of [BackupDownloader.BackupDownloaderFactory] for the project manager
     */
    class SaveManagerFactory(
        private val stateRoutine: StateRoutine,
        private val projectManagementRoutine: ProjectManagementRoutine,
        private val security: CertificateFactory2
    ) : BackupDownloader.BackupDownloaderFactory {
        /**
         * The routines are copied onto the given pipe, so every call made by this downloader uses
         * that one pipe.
         */
        override fun create(atomicPipe: ApiServices): BackupDownloader {
            return TalsaNiaProjectSaveManager(
                atomicPipe,
                stateRoutine.copy(InternalLocalPipe(atomicPipe)),
                projectManagementRoutine.copy(InternalLocalPipe(atomicPipe)),
                security
            )
        }
    }
}
