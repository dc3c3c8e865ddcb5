package com.rensabex.talsania.sdk.internal.routines.projects

import app.configuration4.CertificateIssuer
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapSuccess
import app.crypto2.ByteTransform
import app.extensions.DateFactory
import app.certificates.CertificateFactory2
import app.model3.ApiServices
import app.model3.CertificateKeyPair
import app.model3.Project
import app.model3.ResourceId
import app.model3.asLocalIdOrThrow

data class ProjectManagementRoutine(
    private val localPipe: ApiServices,
    private val cryptography: ByteTransform,
    private val security: CertificateFactory2,
) {
    fun getProjectState(projectId: ResourceId.LocalId): Call = localPipe.provideUserApi().getState(projectId.value)

    fun getProjectDetail(projectId: ResourceId.LocalId): Call = localPipe.provideUserApi().findById(projectId = projectId.value)

    fun newAddProjectCall(name: String, description: String?): Call = localPipe
        .provideAlarmApi()
        .current()
        .map { state ->
            val signingCert =
                CertificateIssuer.createSiteCa(security)

            // Each new project gets its own site CA, stored as its signing key pair.
            localPipe.provideUserApi().add(
                Project(
                    localName = null,
                    name = name,
                    description = description,
                    signingInfo = CertificateKeyPair(
                        signingCert.certificate,
                        signingCert.privateKey,
                    ),
                    accounts = emptyList(),
                    createdAt = DateFactory.now(),
                    modifiedAt = DateFactory.now(),
                ),
            ).map { project ->
                localPipe.provideSensorApi().defaultsForCreateOrUpdate(project.id.asLocalIdOrThrow()).execute()

                // The project is already added and its defaults set before this check, so a
                // missing account fails with a stored project. A non-local project id throws.
                newAttachAccountToProjectCall(project.id.asLocalIdOrThrow(), requireNotNull(state.account?.id)).mapSuccess {
                    project
                }
            }
        }

    /**
     * The project is loaded first because its stored signing key pair signs the account's
     * certificate.
     */
    fun newAttachAccountToProjectCall(projectId: ResourceId.LocalId, accountId: Long): Call = localPipe
        .provideUserApi()
        .load(projectId.value).map { project ->
            val cert = CertificateIssuer.createUserCertificate(
                security = security,
                signingKeyPair = project.signingInfo,
            )
            localPipe.provideUserApi()
                .attachAccount(projectId = projectId.value, accountId = accountId, certificate = cert)
        }

    fun updateProjectAccount(projectId: ResourceId.LocalId, accountId: Long): Call = localPipe.provideUserApi()
        .updateAccount(projectId.value, accountId)

    fun listProjects(): Call = localPipe.provideUserApi().findAll()

    fun setProjectQuota(projectId: ResourceId.LocalId, quota: Long): Call = localPipe.provideUserApi()
        .setQuota(projectId = projectId.value, quota = quota)

    fun deleteProject(projectId: ResourceId.LocalId): Call = localPipe.provideUserApi().delete(id = projectId.value)

    /**
     * Only localName, name and description change; everything else comes from the stored project.
     * A null localName clears the stored one.
     */
    fun newUpdateProjectCall(projectId: ResourceId.LocalId, localName: String?, name: String, description: String?): Call =
        localPipe.provideUserApi().findById(projectId = projectId.value).map { project ->
            localPipe.provideUserApi().update(
                project.copy(
                    localName = localName,
                    name = name,
                    description = description,
                ),
            )
        }

    fun update(project: Project): Call {
        // The caller's fields are kept except localName, which always comes from the stored
        // project found by local or remote id.
        val updateLocalNameCall = when (project.id) {
            is ResourceId.LocalId -> localPipe.provideUserApi().findById(project.id.value)
            is ResourceId.RemoteId -> localPipe.provideSensorApi().findByRemoteId(project.id)
        }

        return updateLocalNameCall.map { updatedProject ->
            localPipe.provideUserApi().update(project.copy(localName = updatedProject.localName))
        }
    }
}
