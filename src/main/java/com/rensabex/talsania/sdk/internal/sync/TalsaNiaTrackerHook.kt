/*
 * Builds a project from a cloud project. First, if the place key resolves to a known local project
 * and the current state holds an account, it makes sure that account is attached to that project.
 * All of this runs inside one call that is executed straight away, so the method blocks and
 * returns the built project.
 */
package com.rensabex.talsania.sdk.internal.sync

import app.backup3.ProjectFactory
import app.certificates.CertificateFactory2
import app.cloud.CloudProject
import app.model3.ApiServices
import app.model3.Place
import app.model3.Project
import com.rensabex.talsania.backup.core.ext.fromString
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.iot.backup.changes.IotChangeTracker
import com.rensabex.talsania.sdk.internal.routines.projects.ProjectManagementRoutine
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine

/**
 * implementation of the [IotChangeTracker.ChangeTrackerFactory].
 */
internal class TalsaNiaTrackerHook(
    private val localPipe: ApiServices,
    private val projectManagementRoutine: ProjectManagementRoutine,
    private val stateRoutine: StateRoutine,
    private val security: CertificateFactory2
) : IotChangeTracker.ChangeTrackerFactory {
    /**
     * attach the current security account to the known local project if missing, then build the project
     */
    override fun createProject(project: CloudProject, definition: Place): Project =
        callOn {
            // The place key is parsed with fromString and looked up among local ids; null means no
            // local project exists yet.
            val localId = localPipe.provideTestResultApi().findLocalId(definition.key.fromString())
                .execute()
            if (localId != null) {
                // attach missing security account
                val securityAccountId =
                    stateRoutine.getCurrentState().execute().account
                // Without a current account there is nothing to attach, so the project is built
                // directly.
                if (securityAccountId != null) {
                    val accountsList =
                        projectManagementRoutine.getProjectState(localId).execute()
                    // The attach runs only when no attached account has a matching id, which keeps
                    // an account from being attached twice.
                    accountsList.any { it.id == securityAccountId.id }.takeIf { !it }?.also {
                        projectManagementRoutine.newAttachAccountToProjectCall(
                            localId,
                            securityAccountId.id
                        ).execute()
                    }

                }
            }
            // The hash argument is not passed here, unlike the save manager's calls to the same
            // factory.
            ProjectFactory.createProject(
                project,
                security
            )
        }.execute()
}
