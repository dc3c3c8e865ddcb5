/*
 * Creates, reads, updates and deletes projects in the local store and links accounts to them with
 * certificates. Adding a project reads the current state's account, issues a site CA, stores the
 * project with that key pair and writes its backup metadata. It then attaches the account through
 * newAttachAccountToProjectCall, which issues a user certificate from the project's signing info.
 * Steps are chained with map, so each runs inside the call returned to the caller.
 */
package com.rensabex.talsania.sdk.internal.routines.projects

import app.configuration4.CertificateIssuer
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapSuccess
import app.crypto2.ByteTransform
import app.extensions.DateFactory
import app.certificates.CertificateFactory2
import app.model3.LocalPipe
import app.model3.Account
import app.model3.CertificateKeyPair
import app.model3.Project
import app.model3.ResourceId
import app.model3.asLocalIdOrThrow

data class ProjectManagementRoutine(
    private val localPipe: LocalPipe,
    private val cryptography: ByteTransform,
    private val security: CertificateFactory2,
) {
    fun getProjectState(projectId: ResourceId.LocalId): Call<List<Account>> = localPipe.projects().findAccounts(projectId.value)

    fun getProjectDetail(projectId: ResourceId.LocalId): Call<Project> = localPipe.projects().findById(projectId.value)

    fun newAddProjectCall(name: String, description: String?): Call<Project> = localPipe
        .states()
        .current()
        .map { state ->
            val accountId = requireNotNull(state.account?.id)
            // Each new project gets its own site CA, stored as the project's signing key pair.
            val signingCert =
                CertificateIssuer.instance.createSiteCa(security)

            localPipe.projects().add(
                Project(
                    localName = null,
                    name = name,
                    description = description,
                    signingInfo = CertificateKeyPair(
                        signingCert.certificate,
                        signingCert.privateKey,
                    ),
                    incompleteDevices = emptyList(),
                    createdAt = DateFactory.now(),
                    updatedAt = DateFactory.now(),
                ),
            ).map { project ->
                localPipe.backupMetadata().createOrUpdateTestResultBackupData(project.id.asLocalIdOrThrow(), false).execute()

                // The account was checked before the project was added. A non-local project id throws.
                newAttachAccountToProjectCall(project.id.asLocalIdOrThrow(), accountId).mapSuccess {
                    // The chain ends with the stored project rather than the Unit from attaching
                    // the account.
                    project
                }
            }
        }

    /**
     * The user certificate is signed with the project's stored key pair, which is found by id
     * without restriction before the account is connected.
     */
    fun newAttachAccountToProjectCall(projectId: ResourceId.LocalId, accountId: Long): Call<Unit> = localPipe
        .projects()
        .findUnrestrictedById(projectId.value).map { project ->
            val cert = CertificateIssuer.instance.createUserCertificate(
                security,
                project.signingInfo,
            )
            localPipe.projects()
                .connectAccount(projectId.value, accountId, cert)
        }

    fun disconnectAccount(projectId: ResourceId.LocalId, accountId: Long): Call<Unit> = localPipe.projects()
        .disconnectAccount(projectId.value, accountId)

    fun listProjects(): Call<List<Project>> = localPipe.projects().all()

    fun findAccountSigningInfo(projectId: ResourceId.LocalId, accountId: Long): Call<CertificateKeyPair> = localPipe.projects()
        .findAccountSigningInfo(projectId.value, accountId)

    fun deleteProject(projectId: ResourceId.LocalId): Call<Unit> = localPipe.projects().remove(projectId.value)

    /**
     * Only localName, name and description are replaced; every other field comes from the stored
     * project.
     */
    fun newUpdateProjectCall(projectId: ResourceId.LocalId, localName: String?, name: String, description: String?): Call<Project> =
        localPipe.projects().findById(projectId.value).map { project ->
            localPipe.projects().update(
                project.copy(
                    localName = localName,
                    name = name,
                    description = description,
                ),
            )
        }

    fun update(project: Project): Call<Project> {
        // A remote id is first resolved to a local id through the backup metadata, and
        // requireNotNull throws when no mapping exists.
        val updateLocalNameCall = when (project.id) {
            is ResourceId.LocalId -> localPipe.projects().findById(project.id.value)
            is ResourceId.RemoteId -> localPipe.backupMetadata().findLocalId(project.id)
                .map { localPipe.projects().findById(requireNotNull(it).value) }
        }

        // The stored localName always wins over the one passed in. For example, a project that
        // arrives with localName null keeps the local name already on file.
        return updateLocalNameCall.map { updatedProject ->
            localPipe.projects().update(project.copy(localName = updatedProject.localName))
        }
    }
}
