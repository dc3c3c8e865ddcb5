/*
 * Exposes the operations of several backend HTTP services through one object that owns a single
 * OkHttp client, a shared token store and a cached thread pool. Construction builds one manager
 * per service, all on that client, and most of them read and write the same user token store.
 * Direct requests run through executeInBackground as Call objects, retried on HTTP 429 after 1, 3
 * and 9 second delays. Service operations pass through wrapServiceCall into BatchCallFactory
 * objects that the caller executes or batches. Device registry writes wrap their failures in typed
 * errors through mapError.
 */
package com.rensabex.talsania.network.internal

import app.api.ApiConfiguration
import app.api.NetworkCall
import app.api.NetworkTask
import app.api.TokenStore
import app.model3.Account
import app.model3.ContainerResult
import app.model3.DeviceData
import app.model3.DeviceUploadResult
import app.model3.NodeDescriptor
import app.model3.NodeTree
import app.model3.ResourceInfo
import app.model3.ResourceRef
import app.model3.ChangeListener
import app.model3.ContainerDefinition
import app.model3.DeviceAlias
import app.model3.LayoutNode
import app.model3.NodeScope
import app.model3.Place
import app.model3.PlainCredentials
import app.model3.SchemeDefinition
import app.model3.CallProvider
import app.model3.DeviceSchemeValues
import app.model3.StatusCallback
import app.network.Operation2
import app.requests.CompositeProcessorProvider
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.data.CreateDeviceDataError
import com.rensabex.talsania.core.data.LoadDeviceDataError
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.UpdateDeviceDataError
import com.rensabex.talsania.core.data.UpdateDeviceTypeError
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.retryWithDelays
import com.rensabex.talsania.network.OkHttpAdminManager
import com.rensabex.talsania.network.OkHttpDeviceRegistryManager
import com.rensabex.talsania.network.OkHttpDeviceTypeManager
import com.rensabex.talsania.network.OkHttpOnlineBackupManager
import com.rensabex.talsania.network.OkHttpRegionalServiceManager
import com.rensabex.talsania.network.OkHttpUserIdManagementFormsManager
import com.rensabex.talsania.network.batch.Batch
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.services.disableBatch
import com.rensabex.talsania.network.services.handleErrors
import com.rensabex.talsania.network.services.map
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import network.addFirstInterceptor
import network.addInterceptors
import java.io.InputStream
import java.util.Date
import java.util.concurrent.Executors
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Only configuration and authenticationListener are kept as properties; credentialsProvider and
 * interceptors are used only while the fields below are initialised.
 */
public class InternalOkHttpPipe(
  private val configuration: ApiConfiguration,
  credentialsProvider: CallProvider,
  private val authenticationListener: StatusCallback,
  interceptors: List<Interceptor>
) {

  companion object {
    /**
     * Waits between retries of background calls that failed with HTTP 429, used in this order: 1
     * s, 3 s, then 9 s.
     */
    private val retryDelayShort = 1.toDuration(DurationUnit.SECONDS)
    private val retryDelayMedium = 3.toDuration(DurationUnit.SECONDS)
    private val retryDelayLong = 9.toDuration(DurationUnit.SECONDS)
  }

  /**
   * Shared by the admin, forms, online backup, device registry and regional managers, so a token
   * written by one is seen by all of them; clearTokens and createProject reset parts of it.
   */
  private val tokenStore = TokenStore()

  private val moshi = Moshi.Builder()
    .build()

  /**
   * Every manager receives this one client, so the caller's interceptors and HeadersInterceptor
   * apply to requests of all services.
   */
  private val httpClient = OkHttpClient
    .Builder()
    .addInterceptors(interceptors)
    .addFirstInterceptor(HeadersInterceptor())
    .build()

  /**
   * Cached pool: it creates threads on demand and reuses idle ones; both executeInBackground and
   * every BatchCallFactory run their work on it.
   */
  private val backgroundExecutor = Executors.newCachedThreadPool()

  /**
   * Built on the first retry check and then reused; the list order is the order of waits.
   */
  private val tooManyRequestsIncrementalDelays by lazy {
    listOf(
      retryDelayShort,
      retryDelayMedium,
      retryDelayLong,
    )
  }

  /**
   * Stores the new access token in the shared store before forwarding both tokens, so later
   * requests from any manager reading tokenStore use it; the refresh token is only forwarded, not
   * stored here.
   */
  private val tokenListener = object : StatusCallback {
    override fun report(accessToken: String, refreshToken: String) {
      tokenStore.accessToken = accessToken
      authenticationListener.report(accessToken, refreshToken)
    }
  }

  /**
   * Built first because its service is handed to the online backup, device registry and regional
   * managers, and login uses it directly.
   */
  private val adminManager = OkHttpAdminManager(
    baseUrl = configuration.adminApiEndpoint.toHttpUrl(),
    storage = tokenStore,
    moshi = moshi,
    defaultClient = httpClient,
    configuration = OkHttpAdminManager.AdminConfig(
      accountId = configuration.adminAccountId
    )
  )

  /**
   * The application id passed here is derived from the OAuth endpoint by extractApplicationId
   * rather than read from the configuration.
   */
  private val userIdManagementFormsManager = OkHttpUserIdManagementFormsManager(
    baseUrl = configuration.userIdManagementFormsEndpoint.toHttpUrl(),
    storage = tokenStore,
    moshi = moshi,
    defaultClient = httpClient,
    iotApplicationId = OkHttpUserIdManagementFormsManager.Helpers.extractApplicationId(
      configuration.oauthEndpoint
    )
  )

  /**
   * The scheme catalogue signs in with its own service account, so its token is kept apart from
   * the user's.
   */
  private val deviceTypeManager = OkHttpDeviceTypeManager(
    storage = TokenStore(),
    moshi = moshi,
    defaultClient = httpClient,
    configuration = OkHttpDeviceTypeManager.AccountConfiguration(
      2000000020.toString()
    )
  )

  /**
   * Lazy because requireNotNull throws IllegalArgumentException when configuration.apiKey is null;
   * the throw is deferred to the first use of this manager (a project operation or createBatch),
   * so login and device registry calls still work without an API key.
   */
  private val onlineBackupManager by lazy {
    OkHttpOnlineBackupManager(
      baseUrl = configuration.iotApiEndpoint.toHttpUrl(),
      storage = tokenStore,
      moshi = moshi,
      onlineBackupLayoutRoot = requireNotNull(configuration.apiKey),
      defaultClient = httpClient,
      adminService = adminManager.getService(),
      credentialsProvider = credentialsProvider,
      authenticationListener = tokenListener
    )
  }

  /**
   * Built eagerly, unlike the online backup manager, and shares the admin service, credentials
   * provider and token listener with it.
   */
  private val deviceRegistryManager = OkHttpDeviceRegistryManager(
    baseUrl = configuration.deviceRegistryApiEndpoint.toHttpUrl(),
    storage = tokenStore,
    moshi = moshi,
    defaultClient = httpClient,
    adminService = adminManager.getService(),
    credentialsProvider = credentialsProvider,
    authenticationListener = tokenListener
  )

  /**
   * The application id is produced by passThrough from the OAuth endpoint; unlike the other
   * managers, this one gets no Moshi instance.
   */
  private val regionalServiceManager = OkHttpRegionalServiceManager(
    baseUrl = configuration.regionalApiEndpoint.toHttpUrl(),
    storage = tokenStore,
    defaultClient = httpClient,
    applicationId = OkHttpRegionalServiceManager.IdHelper.passThrough(configuration.oauthEndpoint),
    adminService = adminManager.getService(),
    credentialsProvider = credentialsProvider,
    authenticationListener = tokenListener
  )

  /**
   * Scheme loads go through the device type manager and its own token store and return the raw
   * response stream, which the caller reads and closes; like every executeInBackground call, they
   * are retried on 429.
   */
  fun loadSupportedDevices(): Call<InputStream> = executeInBackground { deviceTypeManager.service.loadSupportedDevices() }

  fun loadToolScheme(schemeDefinition: SchemeDefinition): Call<InputStream> =
    executeInBackground { deviceTypeManager.service.loadToolScheme(schemeDefinition.id) }

  fun loadDeviceTypeScheme(schemeDefinition: SchemeDefinition): Call<InputStream> =
    executeInBackground { deviceTypeManager.service.loadDeviceTypeScheme(schemeDefinition.id) }

  fun loadDeviceTypeSpecificScheme(schemeDefinition: SchemeDefinition): Call<InputStream> =
    executeInBackground { deviceTypeManager.service.loadDeviceTypeSpecificScheme(schemeDefinition.id) }

  fun loadFeatureScheme(schemeDefinition: SchemeDefinition): Call<InputStream> =
    executeInBackground { deviceTypeManager.service.loadFeatureScheme(schemeDefinition.id) }

  /**
   * Resets the refresh token, user id and access token of the shared store only; the device type
   * manager's separate store keeps its token.
   */
  fun clearTokens() {
    tokenStore.refreshToken = null
    tokenStore.setUserId(null)
    tokenStore.accessToken = null
  }

  /**
   * Unlike the other project methods, this one executes immediately through executeOperation and
   * returns a Call; the service result is reduced to its ids list before execution.
   */
  fun loadAllProjects(): Call<List<String>> {
    return wrapServiceCall(
      onlineBackupManager.service.loadAllProjects().map { it.ids },
      onlineBackupManager.service.executorFactory()
    ).executeOperation()
  }

  /**
   * Applies handleErrors to the operation and pairs it with the request executor of the service
   * that built it and the shared pool; the resulting factory only runs when the caller executes it
   * or adds it to a batch.
   */
  private fun <T> wrapServiceCall(
    operation: Operation2<T>,
    executor: (Request) -> Response
  ): BatchCallFactory<T> {
    return BatchCallFactory(
      operation.handleErrors(),
      executor,
      backgroundExecutor
    )
  }

  fun loadProjectDetails(projectId: String): BatchCallFactory<NodeDescriptor> {
    return wrapServiceCall(
      onlineBackupManager.service.loadProject(projectId),
      onlineBackupManager.service.executorFactory()
    )
  }

  /**
   * Combines the online backup provider with a newly created device registry provider, so one
   * Batch can hold operations for both services; listener may be null. Touching
   * onlineBackupManager here initialises it, which needs a non-null API key.
   */
  fun createBatch(listener: ChangeListener?): Batch {
    return Batch(
      CompositeProcessorProvider.Builder()
        .addProvider(onlineBackupManager.batchProvider)
        .addProvider(deviceRegistryManager.createBatchProvider())
        .build(),
      listener
    )
  }

  /**
   * disableBatch keeps this request out of batches; handleErrors runs before mapError, so response
   * failures reach the mapper and end up as LoadDeviceDataError carrying this deviceId.
   */
  fun loadDeviceData(deviceId: String): BatchCallFactory<DeviceData> {
    return wrapServiceCall(
      deviceRegistryManager.getService().loadDeviceData(deviceId)
        .disableBatch()
        .handleErrors()
        .mapError { LoadDeviceDataError(deviceId, it) },
      deviceRegistryManager.getService().executor()
    )
  }

  fun createDeviceData(
    deviceId: String,
    schemeValues: List<DeviceSchemeValues<*>>
  ): BatchCallFactory<DeviceUploadResult> {
    return wrapServiceCall(
      deviceRegistryManager.getService().createDeviceData(deviceId, schemeValues)
        .disableBatch()
        .handleErrors()
        .mapError {
          // The error keeps the submitted scheme values along with the cause, so the caller can
          // tell which upload failed.
          CreateDeviceDataError(deviceId, schemeValues, it)
        },
      deviceRegistryManager.getService().executor()
    )
  }

  fun createSolnoTix(
    project: Place.Project,
    parent: LayoutNode,
    description: String?,
    content: String
  ): BatchCallFactory<ResourceInfo> {
    return wrapServiceCall(
      onlineBackupManager.service.createSolnoTix(project, parent, description, content),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun recoverPassword(email: String): Call<Unit> {
    return executeInBackground {
      userIdManagementFormsManager.service.requestPasswordRecovery(email, configuration.identityEndpoint)
    }
  }

  /**
   * A successful signup yields VERIFY. If the signup fails and the error's cause is an
   * HttpException with status 409, a password recovery is requested instead and the result is
   * RECOVER; every other error is rethrown. Both requests go through executeInBackground, so each
   * one gets its own 429 retries.
   */
  fun registerUser(email: String): Call<RegistrationStatus> {
    return executeInBackground {
      userIdManagementFormsManager.service.requestSelfSignup(email, configuration.identityEndpoint)
      RegistrationStatus.VERIFY
    }.flatMap { error ->
      when {
        (error.cause as? HttpException)?.response?.code == 409 -> {
          executeInBackground {
            userIdManagementFormsManager.service.requestPasswordRecovery(email, configuration.identityEndpoint)
            RegistrationStatus.RECOVER
          }
        }
        else -> {
          throw error
        }
      }
    }
  }

  /**
   * Repeats whichever request matches the status from registerUser: VERIFY resends the signup
   * code, RECOVER requests password recovery again; any other status sends nothing and completes
   * with Unit.
   */
  fun resendVerificationCode(
    email: String,
    status: RegistrationStatus
  ): Call<Unit> = executeInBackground {
    when (status) {
      RegistrationStatus.VERIFY ->
        userIdManagementFormsManager.service.resendSelfSignupCode(
          email,
          configuration.identityEndpoint
        )
      RegistrationStatus.RECOVER ->
        userIdManagementFormsManager.service.requestPasswordRecovery(
          email,
          configuration.identityEndpoint
        )
      else -> {
      }
    }
  }

  /**
   * VERIFY confirms the signup and RECOVER confirms the password recovery, each using the code and
   * the new password.
   */
  fun verifyRegistration(
    registrationStatus: RegistrationStatus,
    email: String,
    password: String,
    verificationCode: String
  ): Call<Account> = executeInBackground {
    when (registrationStatus) {
      RegistrationStatus.VERIFY ->
        userIdManagementFormsManager.service.confirmSelfSignup(
          email,
          verificationCode,
          password
        )
      RegistrationStatus.RECOVER ->
        userIdManagementFormsManager.service.confirmPasswordRecovery(
          email,
          verificationCode,
          password
        )
      else -> {
      }
    }
    // The Account is built locally rather than read from a response: id 0, the given email, two
    // null fields and the current time for both dates.
    Account(
      0,
      email,
      null,
      null,
      Date(),
      Date()
    )
  }

  /**
   * Rebuilds the operation with the same description and request builder, wrapping only the
   * response builder. Any Throwable thrown while turning the response into a result is caught by
   * runCatching, passed to errorMapper, and the mapped error is thrown instead; failures while
   * building the request are not mapped.
   */
  private fun <T : Any> Operation2<T>.mapError(
    errorMapper: ((Throwable) -> Throwable)
  ): Operation2<T> = Operation2(
    operationDescription = operationDescription,
    requestBuilder = requestBuilder,
    responseBuilder = { response ->
      runCatching { responseBuilder(response) }
        .getOrElse {
          throw errorMapper(it)
        }
    }
  )

  /**
   * Same flow as createDeviceData, with failures wrapped as UpdateDeviceDataError carrying
   * deviceId and the values.
   */
  fun updateDeviceData(
    deviceId: String,
    schemeValues: List<DeviceSchemeValues<*>>
  ): BatchCallFactory<DeviceUploadResult> {
    return wrapServiceCall(
      deviceRegistryManager.getService().updateDeviceData(deviceId, schemeValues)
        .disableBatch()
        .handleErrors()
        .mapError {
          UpdateDeviceDataError(deviceId, schemeValues, it)
        },
      deviceRegistryManager.getService().executor()
    )
  }

  fun loadProjectContainer(
    projectId: String,
    container: ContainerDefinition
  ): BatchCallFactory<ContainerResult> {
    return wrapServiceCall(
      onlineBackupManager.service.loadContainer(projectId, container),
      onlineBackupManager.service.executorFactory()
    )
  }

  /**
   * A failed type change is thrown as UpdateDeviceTypeError holding the device id and both
   * aliases, so the caller can report the old and new types.
   */
  fun updateDeviceTypeVersion(
    deviceId: String,
    oldToolType: DeviceAlias,
    newToolType: DeviceAlias
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      deviceRegistryManager.getService().updateDeviceTypeVersion(deviceId, oldToolType, newToolType)
        .disableBatch()
        .handleErrors()
        .mapError {
          UpdateDeviceTypeError(deviceId, oldToolType, newToolType, it)
        },
      deviceRegistryManager.getService().executor()
    )
  }

  fun loadProjectTree(projectId: String): BatchCallFactory<NodeTree> {
    return wrapServiceCall(
      onlineBackupManager.service.loadProjectTree(projectId),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun addProjectMembers(
    projectId: String,
    container: ContainerDefinition,
    userIdentifiers: List<String>
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      onlineBackupManager.service.addContainerMembers(projectId, container, userIdentifiers),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun addProjectItem(
    projectId: String,
    container: ContainerDefinition,
    uuid: String
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      onlineBackupManager.service.addDeviceToContainer(projectId, container, uuid),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun createGroup(
    project: Place.Project,
    description: String?,
    objectBody: String
  ): BatchCallFactory<ResourceInfo> {
    return wrapServiceCall(
      onlineBackupManager.service.createGroup(project, description, objectBody),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun updateProject(
    project: Place.Project,
    description: String
  ): BatchCallFactory<ResourceRef> {
    return wrapServiceCall(
      onlineBackupManager.service.updateProjectMetadata(project, description),
      onlineBackupManager.service.executorFactory()
    )
  }

  /**
   * The map step runs after the response has been turned into a result: it clears the shared
   * access token and passes the result through unchanged, so every manager reading tokenStore sees
   * no access token afterwards.
   */
  fun createProject(
    projectName: String?,
    description: String
  ): BatchCallFactory<ResourceInfo> {
    return wrapServiceCall(
      onlineBackupManager.service.createProject(projectName, description)
        .map {
          tokenStore.accessToken = null
          it
        },
      onlineBackupManager.service.executorFactory()
    )
  }

  fun deleteProjectMembers(
    projectId: String,
    container: ContainerDefinition,
    userIdentifiers: List<String>
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      onlineBackupManager.service.removeContainerMembers(projectId, container, userIdentifiers),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun updateGroup(
    project: Place.Project,
    group: Place.Group2,
    objectBody: String
  ): BatchCallFactory<ResourceRef> {
    return wrapServiceCall(
      onlineBackupManager.service.updateGroupMetadata(project, group, objectBody),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun createZone(
    project: Place.Project,
    parent: NodeScope.GroupScope,
    description: String?,
    objectBody: String
  ): BatchCallFactory<ResourceInfo> {
    return wrapServiceCall(
      onlineBackupManager.service.createZone(project, parent, description, objectBody),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun updateZone(
    project: Place.Project,
    zone: Place.Zone2,
    objectBody: String
  ): BatchCallFactory<ResourceRef> {
    return wrapServiceCall(
      onlineBackupManager.service.updateZoneMetadata(project, zone, objectBody),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun updateSolnoTix(
    project: Place.Project,
    solnoTix: Place.SolnoTix2,
    objectBody: String
  ): BatchCallFactory<ResourceRef> {
    return wrapServiceCall(
      onlineBackupManager.service.updateSolnoTixMetadata(project, solnoTix, objectBody),
      onlineBackupManager.service.executorFactory()
    )
  }

  /**
   * Deletions of SolnoTix, groups and zones call disableBatch, so they are kept out of batches,
   * while the matching create and update methods do not.
   */
  fun deleteSolnoTix(
    project: Place.Project,
    solnoTix: Place.SolnoTix2
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      onlineBackupManager.service.deleteSolnoTix(project, solnoTix).disableBatch(),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun deleteGroup(
    project: Place.Project,
    group: Place.Group2
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      onlineBackupManager.service.deleteGroup(project, group).disableBatch(),
      onlineBackupManager.service.executorFactory()
    )
  }

  fun deleteZone(
    project: Place.Project,
    zone: Place.Zone2
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      onlineBackupManager.service.deleteZone(project, zone).disableBatch(),
      onlineBackupManager.service.executorFactory()
    )
  }

  /**
   * Takes the project as a plain id string, unlike the other place methods that take a
   * Place.Project.
   */
  fun transferProjectItem(
    project: String,
    container: ContainerDefinition,
    objectIdentifier: String
  ): BatchCallFactory<Unit> {
    return wrapServiceCall(
      onlineBackupManager.service.transferDeviceToContainer(project, container, objectIdentifier),
      onlineBackupManager.service.executorFactory()
    )
  }

  /**
   * Runs through the regional service with whatever token that manager holds, and is retried on
   * 429 like every other background call.
   */
  fun deleteCurrentlyLoggedInAccount(): Call<Unit> {
    return executeInBackground {
      regionalServiceManager.service.deleteCurrentlyLoggedInAccount()
    }
  }

  /**
   * Returns the password together with the access and refresh tokens from the admin login
   * response; the tokens are not written to tokenStore here.
   */
  fun login(email: String, password: String): Call<PlainCredentials> {
    return executeInBackground {
      adminManager.getService().login(email, password).let {
        PlainCredentials(password, it.tokens.accessToken, it.tokens.refreshToken)
      }
    }
  }

  /**
   * Adapts a lambda to NetworkTask; the result is untyped here, and NetworkCall<T> in
   * executeInBackground supplies the type.
   */
  private class BackgroundCallable(
    private val block: () -> Any?
  ) : NetworkTask {
    override fun execute(): Any? = block()
  }

  /**
   * Every call built here runs its block on the shared pool and is wrapped by
   * retryForTooManyRequests, so 429 handling applies to all direct requests.
   */
  private fun <T> executeInBackground(block: () -> T): Call<T> =
    retryForTooManyRequests(
      NetworkCall<T>(backgroundExecutor, BackgroundCallable(block))
    )

  /**
   * Only an error whose cause is an HttpException with status 429 matches; the predicate ignores
   * its second argument. Example: a 429 on the first attempt waits 1 s before the next try, a
   * second 429 waits 3 s and a third 9 s; any other error passes straight through.
   */
  private fun <T> retryForTooManyRequests(call: Call<T>): Call<T> {
    return call.retryWithDelays(
      delays = tooManyRequestsIncrementalDelays,
      predicate = { error, _ ->
        (error.cause as? HttpException)?.response?.code == 429
      }
    )
  }
}
