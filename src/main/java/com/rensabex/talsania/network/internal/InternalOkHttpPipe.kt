package com.rensabex.talsania.network.internal

import app.api.ApiConfiguration
import app.api.NetworkCall
import app.api.NetworkTask
import app.api.TokenStore
import app.model3.Account
import app.model3.ChangeListener
import app.model3.ContainerDefinition
import app.model3.DeviceAlias
import app.model3.LayoutNode
import app.model3.NodeScope
import app.model3.Place
import app.model3.PlainCredentials
import app.model3.SchemeDefinition
import app.model3.SchemeValue
import app.model3.SchemeValueExtractor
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
import com.rensabex.talsania.network.addFirstInterceptor
import com.rensabex.talsania.network.addInterceptors
import com.rensabex.talsania.network.batch.Batch
import com.rensabex.talsania.network.common.HttpException
import com.rensabex.talsania.network.services.disableBatch
import com.rensabex.talsania.network.services.handleErrors
import com.rensabex.talsania.network.services.map
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.Date
import java.util.concurrent.Executors
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public class InternalOkHttpPipe(
  private val configuration: ApiConfiguration,
  credentialsProvider: SchemeValueExtractor,
  private val authenticationListener: StatusCallback,
  interceptors: List<Interceptor>
) {

  companion object {
    private val retryDelayShort = 1.toDuration(DurationUnit.SECONDS)
    private val retryDelayMedium = 3.toDuration(DurationUnit.SECONDS)
    private val retryDelayLong = 9.toDuration(DurationUnit.SECONDS)
  }

  private val tokenStore = TokenStore()

  private val moshi = Moshi.Builder()
    .build()

  private val httpClient = OkHttpClient
    .Builder()
    .addInterceptors(interceptors)
    .addFirstInterceptor(HeadersInterceptor())
    .build()

  /**
   * One cached pool is shared by every call. It grows with the number of concurrent requests and
   * is not shut down anywhere in this class.
   */
  private val backgroundExecutor = Executors.newCachedThreadPool()

  private val tooManyRequestsIncrementalDelays by lazy {
    listOf(
      retryDelayShort,
      retryDelayMedium,
      retryDelayLong,
    )
  }

  /**
   * The new access token is written to the shared tokenStore before listeners are told. Every
   * manager reads tokens from that store, so all of them pick up the refreshed token on their next
   * request.
   */
  private val tokenListener = object : StatusCallback {
    override fun report(accessToken: String, refreshToken: String) {
      tokenStore.accessToken = accessToken
      authenticationListener.report(
        accessToken = accessToken,
        refreshToken = refreshToken
      )
    }
  }

  private val adminManager = OkHttpAdminManager(
    apiEndpoint = configuration.adminApiEndpoint.toHttpUrl(),
    tokenStore = tokenStore,
    moshi = moshi,
    httpClient = httpClient,
    config = OkHttpAdminManager.AdminConfig(
      resellerId = configuration.adminAccountId
    )
  )

  private val userIdManagementFormsManager = OkHttpUserIdManagementFormsManager(
    apiEndpoint = configuration.userIdManagementFormsEndpoint.toHttpUrl(),
    tokenStore = tokenStore,
    moshi = moshi,
    httpClient = httpClient,
    applicationId = OkHttpUserIdManagementFormsManager.Helpers.extractApplicationId(
      configuration.oauthEndpoint
    )
  )

  private val deviceTypeManager = OkHttpDeviceTypeManager(
    tokenStore = tokenStore,
    moshi = moshi,
    httpClient = httpClient,
    config = OkHttpDeviceTypeManager.AccountConfiguration(
      2000000020.toString()
    )
  )

  /**
   * This is lazy, so requireNotNull(configuration.apiKey) fails only on first use, not when the
   * pipe is built. The first use can be any project call or createBatch.
   */
  private val onlineBackupManager by lazy {
    OkHttpOnlineBackupManager(
      apiEndpoint = configuration.iotApiEndpoint.toHttpUrl(),
      tokenStore = tokenStore,
      moshi = moshi,
      apiKey = requireNotNull(configuration.apiKey),
      httpClient = httpClient,
      tokenService = adminManager.service,
      credentialsProvider = credentialsProvider,
      authenticationListener = tokenListener
    )
  }

  private val deviceRegistryManager = OkHttpDeviceRegistryManager(
    apiEndpoint = configuration.deviceRegistryApiEndpoint.toHttpUrl(),
    tokenStore = tokenStore,
    moshi = moshi,
    httpClient = httpClient,
    tokenService = adminManager.service,
    credentialsProvider = credentialsProvider,
    authenticationListener = tokenListener
  )

  private val regionalServiceManager = OkHttpRegionalServiceManager(
    apiEndpoint = configuration.regionalApiEndpoint.toHttpUrl(),
    tokenStore = tokenStore,
    httpClient = httpClient,
    idHelper = OkHttpRegionalServiceManager.IdHelper.passThrough(configuration.oauthEndpoint),
    tokenService = adminManager.service,
    credentialsProvider = credentialsProvider,
    authenticationListener = tokenListener
  )

  fun loadSupportedDevices(): Call = executeInBackground { deviceTypeManager.service.getSupportedDevices() }

  fun loadToolScheme(toolScheme: SchemeDefinition): Call =
    executeInBackground { deviceTypeManager.service.getToolScheme(toolScheme.id) }

  fun getDeviceTypeSchemes(toolScheme: SchemeDefinition): Call =
    executeInBackground { deviceTypeManager.service.getDeviceTypeSchemes(toolScheme.id) }

  fun getDeviceTypeSpecificSchemes(toolScheme: SchemeDefinition): Call =
    executeInBackground { deviceTypeManager.service.getDeviceTypeSpecificSchemes(toolScheme.id) }

  fun getFeatureScheme(toolScheme: SchemeDefinition): Call =
    executeInBackground { deviceTypeManager.service.getFeatureScheme(toolScheme.id) }

  /**
   * All three tokens are cleared together. A later call must log in or refresh again before it can
   * authenticate.
   */
  fun clearTokens() {
    tokenStore.refreshToken = null
    tokenStore.idToken = null
    tokenStore.accessToken = null
  }

  /**
   * This is the only project call that executes right away. The other backup calls return a
   * BatchCallFactory for the caller to run or batch.
   */
  fun loadAllProjects(): Call {
    return wrapServiceCall(
      onlineBackupManager.service.getAllProjects().map { it.ids },
      onlineBackupManager.service.errorMapper()
    ).executeOperation()
  }

  /**
   * Every operation gets handleErrors applied here. That happens again for device registry calls
   * that already called handleErrors themselves. The returned factory runs on the shared
   * backgroundExecutor and is not executed here.
   */
  private fun wrapServiceCall(
    operation: Operation2<*>,
    errorMapper: ((Throwable) -> Throwable)
  ): BatchCallFactory {
    return BatchCallFactory(
      operation = operation.handleErrors(),
      errorMapper = errorMapper,
      executor = backgroundExecutor
    )
  }

  fun loadProjectDetails(projectId: String): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.getProject(projectId = projectId),
      onlineBackupManager.service.errorMapper()
    )
  }

  /**
   * This pulls in onlineBackupManager, so it needs configuration.apiKey to be set. Listener may be
   * null.
   */
  fun createBatch(listener: ChangeListener?): Batch {
    return Batch(
      operationProcessor = CompositeProcessorProvider.Builder()
        .addProvider(onlineBackupManager.buildBatchProvider())
        .addProvider(deviceRegistryManager.createBatchProvider())
        .build(),
      listener = listener
    )
  }

  /**
   * Marked with disableBatch. Failures are wrapped in LoadDeviceDataError, which carries the
   * device id.
   */
  fun loadDeviceData(deviceId: String): BatchCallFactory {
    return wrapServiceCall(
      deviceRegistryManager.service.getDeviceData(deviceId = deviceId)
        .disableBatch()
        .handleErrors()
        .mapError { LoadDeviceDataError(deviceId, it) },
      deviceRegistryManager.service.errorMapper()
    )
  }

  fun createDeviceData(
    deviceId: String,
    schemeValues: List<SchemeValue>
  ): BatchCallFactory {
    // Failures are wrapped in CreateDeviceDataError, which carries the id and the values that were
    // sent.
    return wrapServiceCall(
      deviceRegistryManager.service.createDeviceData(
        deviceId = deviceId,
        schemeValues = schemeValues
      )
        .disableBatch()
        .handleErrors()
        .mapError {
          CreateDeviceDataError(
            deviceId = deviceId,
            schemeValues = schemeValues,
            cause = it
          )
        },
      deviceRegistryManager.service.errorMapper()
    )
  }

  fun createItem(
    project: Place.Project,
    schemeContainer: LayoutNode,
    description: String?,
    obj: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.createItem(
        projectId = project,
        iotSchemeDefinition = schemeContainer,
        description = description,
        obj = obj
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun recoverPassword(email: String): Call {
    return executeInBackground {
      userIdManagementFormsManager.service.requestPasswordReset(email, configuration.identityEndpoint)
    }
  }

  /**
   * A 409 on registration means the email is already known. In that case a password reset is
   * requested and the call yields RECOVER instead of VERIFY. Any other failure is rethrown
   * unchanged.
   */
  fun registerUser(email: String): Call {
    return executeInBackground {
      userIdManagementFormsManager.service.register(email, configuration.identityEndpoint)
      RegistrationStatus.VERIFY
    }.flatMap { error ->
      when {
        (error.cause as? HttpException)?.response?.code == 409 -> {
          executeInBackground {
            userIdManagementFormsManager.service.requestPasswordReset(email, configuration.identityEndpoint)
            RegistrationStatus.RECOVER
          }
        }
        else -> {
          throw error
        }
      }
    }
  }

  fun resendVerificationCode(
    email: String,
    status: RegistrationStatus
  ): Call = executeInBackground {
    // Statuses other than VERIFY and RECOVER send nothing, and the call still completes
    // successfully.
    when (status) {
      RegistrationStatus.VERIFY ->
        userIdManagementFormsManager.service.resendVerification(
          email,
          configuration.identityEndpoint
        )
      RegistrationStatus.RECOVER ->
        userIdManagementFormsManager.service.requestPasswordReset(
          email,
          configuration.identityEndpoint
        )
      else -> {
      }
    }
  }

  fun verifyRegistration(
    registrationStatus: RegistrationStatus,
    email: String,
    password: String,
    verificationCode: String
  ): Call = executeInBackground {
    // Statuses other than VERIFY and RECOVER send nothing, but the Account below is still
    // returned.
    when (registrationStatus) {
      RegistrationStatus.VERIFY ->
        userIdManagementFormsManager.service.verifyRegistration(
          email,
          verificationCode,
          password
        )
      RegistrationStatus.RECOVER ->
        userIdManagementFormsManager.service.resetPassword(
          email,
          verificationCode,
          password
        )
      else -> {
      }
    }
    // This Account is built locally and not read from the server. The id is 0, the two optional
    // fields are null, and both dates are the current time.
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
   * Only responseBuilder is wrapped, so its failures are rethrown through errorMapper. Failures
   * thrown by requestBuilder keep their original type. Callers apply this after handleErrors, so
   * it sees errors that have already been handled.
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

  fun updateDeviceData(
    deviceId: String,
    schemeValues: List<SchemeValue>
  ): BatchCallFactory {
    // Failures are wrapped in UpdateDeviceDataError, which carries the id and the values that were
    // sent.
    return wrapServiceCall(
      deviceRegistryManager.service.updateDeviceData(
        deviceId = deviceId,
        schemeValues = schemeValues
      )
        .disableBatch()
        .handleErrors()
        .mapError {
          UpdateDeviceDataError(
            deviceId = deviceId,
            schemeValues = schemeValues,
            cause = it
          )
        },
      deviceRegistryManager.service.errorMapper()
    )
  }

  fun loadProjectContainer(
    projectId: String,
    container: ContainerDefinition
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.getContainer(projectId, container),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun updateDeviceTypeVersion(
    deviceId: String,
    oldToolType: DeviceAlias,
    newToolType: DeviceAlias
  ): BatchCallFactory {
    // Failures are wrapped in UpdateDeviceTypeError, which carries both the old and the new alias.
    return wrapServiceCall(
      deviceRegistryManager.service.updateDeviceTypeVersion(
        deviceId = deviceId,
        oldToolType = oldToolType,
        newToolType = newToolType
      )
        .disableBatch()
        .handleErrors()
        .mapError {
          UpdateDeviceTypeError(
            deviceId = deviceId,
            oldToolType = oldToolType,
            newToolType = newToolType,
            cause = it
          )
        },
      deviceRegistryManager.service.errorMapper()
    )
  }

  fun loadProjectSettings(projectId: String): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.getProjectSettings(projectId = projectId),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun updateProjectMembers(
    projectId: String,
    schemeContainer: ContainerDefinition,
    userIdentifiers: List<String>
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.addMembers(
        projectId = projectId,
        iotSchemeDefinition = schemeContainer,
        userIds = userIdentifiers
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun loadProjectItem(
    projectId: String,
    scheme: ContainerDefinition,
    uuid: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.getObject(
        projectId = projectId,
        iotSchemeDefinition = scheme,
        objectId = uuid
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun updateProjectItem(
    project: Place.Project,
    description: String?,
    objectBody: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.saveProjectItem(
        project = project,
        description = description,
        objectBody = objectBody
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun updateProject(
    project: Place.Project,
    description: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.saveProject(
        project = project,
        description = description
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun createProject(
    projectName: String?,
    description: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.createProject(
        projectName = projectName,
        description = description
      )
        .map {
          // The cached access token is dropped only after createProject succeeds. The next request
          // cannot reuse the token held before the project existed.
          tokenStore.accessToken = null
          it
        },
      onlineBackupManager.service.errorMapper()
    )
  }

  fun deleteProjectMembers(
    projectId: String,
    schemeContainer: ContainerDefinition,
    userIdentifiers: List<String>
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.deleteMembers(
        projectId = projectId,
        iotSchemeDefinition = schemeContainer,
        userIds = userIdentifiers
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun updateGroup(
    project: Place.Project,
    group: Place.Group2,
    objectBody: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.saveGroup(
        project = project,
        group = group,
        objectBody = objectBody
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun createGroup(
    project: Place.Project,
    parent: NodeScope.GroupScope,
    description: String?,
    objectBody: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.createGroup(
        project = project,
        parent = parent,
        description = description,
        objectBody = objectBody
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun createZone(
    project: Place.Project,
    zone: Place.Zone2,
    objectBody: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.saveZone(
        project = project,
        zone = zone,
        objectBody = objectBody
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun createSolnoTix(
    project: Place.Project,
    group: Place.SolnoTix2,
    objectBody: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.saveSolnoTix(project, group, objectBody),
      onlineBackupManager.service.errorMapper()
    )
  }

  /**
   * Deletes are marked with disableBatch, unlike most saves and creates.
   */
  fun deleteSolnoTix(
    project: Place.Project,
    solnoTix: Place.SolnoTix2
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.deleteSolnoTix(
        project = project,
        group = solnoTix
      ).disableBatch(),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun deleteGroup(
    project: Place.Project,
    group: Place.Group2
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.deleteGroup(
        project = project,
        group = group
      ).disableBatch(),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun deleteZone(
    project: Place.Project,
    group: Place.Zone2
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.deleteZone(
        project = project,
        group = group
      ).disableBatch(),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun deleteProjectItem(
    project: String,
    container: ContainerDefinition,
    objectIdentifier: String
  ): BatchCallFactory {
    return wrapServiceCall(
      onlineBackupManager.service.deleteObject(
        projectId = project,
        iotSchemeDefinition = container,
        objectId = objectIdentifier
      ),
      onlineBackupManager.service.errorMapper()
    )
  }

  fun deleteCurrentlyLoggedInAccount(): Call {
    return executeInBackground {
      regionalServiceManager.service.deleteAccount()
    }
  }

  /**
   * The password is returned together with the tokens. This call does not write the tokens to
   * tokenStore.
   */
  fun login(email: String, password: String): Call {
    return executeInBackground {
      adminManager.service.login(
        username = email,
        password = password
      ).let {
        PlainCredentials(
          password = password,
          accessToken = it.tokens.accessToken,
          refreshToken = it.tokens.refreshToken
        )
      }
    }
  }

  /**
   * Adapts a plain lambda to NetworkTask so NetworkCall can run it on the executor.
   */
  private class BackgroundCallable(
    private val block: () -> Any?
  ) : NetworkTask {
    override fun execute(): Any? = block()
  }

  /**
   * Every direct call goes through the 429 retry. BatchCallFactory results do not get it here.
   */
  private fun executeInBackground(block: () -> Any?) =
    retryForTooManyRequests(
      NetworkCall(backgroundExecutor, BackgroundCallable(block))
    )

  /**
   * Retries only when the failure's cause is an HttpException with status 429. The waits come from
   * tooManyRequestsIncrementalDelays: 1 s, then 3 s, then 9 s, or 13 s in total if every delay is
   * used. Any other error, including a failure with no HTTP response, passes straight through.
   */
  private fun retryForTooManyRequests(call: Call): Call {
    return call.retryWithDelays(
      delays = tooManyRequestsIncrementalDelays,
      retryPredicate = { error, _ ->
        (error.cause as? HttpException)?.response?.code == 429
      }
    )
  }
}
