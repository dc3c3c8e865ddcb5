package app.model3

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.RegistrationStatus
import java.io.InputStream

interface RemoteService : CloudRequests {

    fun loadDeviceTypeScheme(schemeDefinition: SchemeDefinition): Call<InputStream>

    fun createBatchRemotePipe(changeListener: ChangeListener? = null): DeviceCollection

    fun loadFeatureScheme(schemeDefinition: SchemeDefinition): Call<InputStream>

    fun recoverPassword(email: String): Call<Unit>

    fun clearTokens()

    fun loadSupportedDevices(): Call<InputStream>

    fun verifyRegistration(
        registrationStatus: RegistrationStatus,
        email: String,
        password: String,
        verificationCode: String
    ): Call<Account>

    fun deleteCurrentlyLoggedInAccount(): Call<Unit>

    fun registerUser(email: String): Call<RegistrationStatus>

    fun login(email: String, password: String): Call<PlainCredentials>

    fun loadToolScheme(schemeDefinition: SchemeDefinition): Call<InputStream>

    fun loadDeviceTypeSpecificScheme(schemeDefinition: SchemeDefinition): Call<InputStream>

    fun loadAllProjects(): Call<List<String>>

    fun resendVerificationCode(email: String, registrationStatus: RegistrationStatus): Call<Unit>

    /*
     * The container calls of the online backup (iot/backup) under the names it calls: the members of
     * a project's container, and adding (sharing) or removing (restricting) members.
     */
    fun fetchContainer(key: String, definition: ContainerDefinition): Call<ContainerResult> =
        loadContainer(key, definition)

    fun share(key: String, definition: ContainerDefinition, authorizations: List<String>): Call<Unit> =
        addContainerMembers(key, definition, authorizations)

    fun restrict(key: String, definition: ContainerDefinition, authorizations: List<String>): Call<Unit> =
        removeContainerMembers(key, definition, authorizations)

    /** A batch pipe whose listener hears the batch's progress. */
    fun createBatchRemotePipe(listener: (Int, Int, Int) -> Unit): DeviceCollection =
        createBatchRemotePipe(ChangeListener(listener))

    /*
     * The project calls of the online backup (iot/backup) under the names it calls: replacing the
     * project's metadata and adding admin members.
     */
    fun replaceProject(project: Place.Project, content: String): Call<ResourceRef> = updateProjectMetadata(project, content)

    fun addUsers(key: String, definition: ContainerDefinition, authorizations: List<String>): Call<Unit> =
        addContainerMembers(key, definition, authorizations)

    fun requestNode(projectId: String): Call<NodeTree> = fetchProjectTree(projectId)

    /** A new batch's source, which a BatchingClient sends (the upload's removal composers). */
    fun batch(): TrackingClient = CollectionAdapters.toSource(createBatchRemotePipe())

    /**
     * Creates a service bound to the given call provider and status callback.
     */
    fun interface Factory {
        fun create(callProvider: CallProvider, statusCallback: StatusCallback): RemoteService
    }
}
