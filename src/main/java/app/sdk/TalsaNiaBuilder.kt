package app.sdk

import android.content.Context
import app.api.ApiClient
import app.calls.ConnectionInfoProvider
import app.core.model.Security
import app.security.SecurityModeProvider
import com.rensabex.talsania.ble2core.AtomblePipe
import com.rensabex.talsania.ble2core.CachingBleApi
import com.rensabex.talsania.ble2core.internal.connection.ConstantConnectionTypeProvider
import com.rensabex.talsania.ble2core.internal.local.LocalPipeUpdaterImpl
import java.util.concurrent.atomic.AtomicReference
import app.api.ApiConfiguration
import app.backup3.AccessChangeHandler
import assets.AssetSourceImpl
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.files.FilePipe
import com.rensabex.talsania.iot.backup.access.IotProjectAccessor
import com.rensabex.talsania.iot.backup.changes.DefaultIotChangeTracker
import com.rensabex.talsania.room.internal.RoomPipe
import com.rensabex.talsania.sdk.TalsaNia
import com.rensabex.talsania.sdk.internal.InternalLocalPipe
import com.rensabex.talsania.sdk.internal.TalsaNiaCredentialsRepository
import com.rensabex.talsania.sdk.internal.routines.account.AccountDeletionRoutine
import com.rensabex.talsania.sdk.internal.routines.account.AccountLoginRoutine
import com.rensabex.talsania.sdk.internal.routines.projects.ProjectManagementRoutine
import com.rensabex.talsania.sdk.internal.routines.state.StateRoutine
import com.rensabex.talsania.sdk.internal.routines.versions.DefaultSupportedGatewayOtaLightVersionsRoutine
import com.rensabex.talsania.sdk.internal.sync.TalsaNiaTrackerHook
import com.rensabex.talsania.sdk.mappings.iaready.DeviceIaReadyVersionProvider
import crypto.KeyStoreEncryptor
import crypto.SelfSignedCertificateFactory

/**
 * Collects the settings of the SDK and builds one [TalsaNia] from them. It is called in two forms:
 * the chain of setters (TalsaNiaModule) and [withContext] inside apply (DefaultTalsaNia); both set
 * the same fields. The SDK keeps its projects in the project database (RoomPipe, secrets encrypted
 * with a key of the Android Keystore) and talks to the cloud through ApiClient, whose hosts all
 * answer under [ApiConfiguration.cloudUrl].
 */
class TalsaNiaBuilder {
    private var context: Context? = null
    private var legacyApplicationId: String? = null
    private var newApplicationId: String? = null
    private var iotApplicationId: String? = null
    private var iotEmailTemplateId: String? = null
    private var iotAdminUsers: List<String> = emptyList()
    private val variants = mutableListOf<String>()
    private var onlineBackupLayoutRoot: String? = null

    fun setContext(context: Context): TalsaNiaBuilder = apply {
        this.context = context.applicationContext ?: context
    }

    fun withContext(context: Context): TalsaNiaBuilder = setContext(context)

    /**
     * The first id is used while the new application id flag is off, the second one when it is on.
     */
    fun applicationIds(legacyApplicationId: String, newApplicationId: String): TalsaNiaBuilder = apply {
        this.legacyApplicationId = legacyApplicationId
        this.newApplicationId = newApplicationId
    }

    fun setIotApplicationId(applicationId: String): TalsaNiaBuilder = apply {
        iotApplicationId = applicationId
    }

    fun setIotEmailTemplateId(templateId: String): TalsaNiaBuilder = apply {
        iotEmailTemplateId = templateId
    }

    fun setIotAdminUsers(users: List<String>): TalsaNiaBuilder = apply {
        iotAdminUsers = users
    }

    fun addVariants(variants: List<String>): TalsaNiaBuilder = apply {
        this.variants += variants
    }

    fun setOnlineBackupLayoutRoot(root: String): TalsaNiaBuilder = apply {
        onlineBackupLayoutRoot = root
    }

    fun build(): TalsaNia {
        val context = requireNotNull(context) { "TalsaNiaBuilder needs a context" }
        val configuration = TalsaNiaConfiguration(
            legacyApplicationId,
            newApplicationId,
            iotAdminUsers,
            false,
            variants.toList(),
            onlineBackupLayoutRoot,
            applicationVersion(context),
        )
        val cryptography = KeyStoreEncryptor(KEY_ALIAS)
        val localPipe = InternalLocalPipe(
            RoomPipe(context, cryptography, DeviceIaReadyVersionProvider(AssetSourceImpl(context)))
        )
        val credentials = TalsaNiaCredentialsRepository(localPipe, cryptography)
        val cloudUrl = ApiConfiguration.cloudUrl()
        // The IoT application id is sent as the application header and as the account of the
        // sign-in; the e-mail template names the mails with one-time codes.
        val remotePipe = ApiClient(
            ApiConfiguration(
                cloudUrl, cloudUrl, iotApplicationId, iotEmailTemplateId, cloudUrl,
                requireNotNull(iotApplicationId) { "TalsaNiaBuilder needs an IoT application id" },
                cloudUrl, cloudUrl, onlineBackupLayoutRoot,
            ),
            credentials,
            credentials,
            emptyList<okhttp3.Interceptor>(),
        )
        val state = StateRoutine(localPipe)
        val projects = ProjectManagementRoutine(localPipe, cryptography, SelfSignedCertificateFactory())
        // Remote projects are told apart by the id of the app that wrote them, read back through
        // the same flag (the backup metadata's app ids resolve by it) when they are compared: the
        // app turns the flag on only after it has built the SDK.
        val changes = DefaultIotChangeTracker(
            localPipe,
            remotePipe,
            TalsaNiaTrackerHook(localPipe, projects, state, SelfSignedCertificateFactory()),
            configuration::getApplicationId,
        )
        // The BLE stack signs its operational sessions with the current project's credentials,
        // which the SDK built here holds; lights are met securely, and each light's stored IA-Ready
        // version follows its advertisement.
        val sdk = AtomicReference<TalsaNia>()
        val blePipe = CachingBleApi(
            AtomblePipe(
                context,
                ConnectionInfoProvider(sdk),
                CLAIMING_MODE,
                ConstantConnectionTypeProvider(Security.Secure()),
                LocalPipeUpdaterImpl(localPipe),
            )
        )
        return TalsaNia(
            configuration,
            localPipe,
            remotePipe,
            FilePipe(context),
            context.assets,
            projects,
            state,
            AccountLoginRoutine(localPipe, remotePipe, state, changes),
            AccountDeletionRoutine(localPipe, remotePipe, state),
            changes,
            IotProjectAccessor(localPipe, remotePipe, AccessChangeHandler(state, changes)),
            DefaultSupportedGatewayOtaLightVersionsRoutine(),
            blePipe,
        ).also { sdk.set(it) }
    }

    private fun applicationVersion(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()

    private companion object {
        const val KEY_ALIAS = "com.rensabex.talsania.sdk"

        /**
         * Devices are met in claiming mode: the lights that the device stand-in offers know no
         * project's operational credentials (operational provisioning comes with commissioning).
         */
        val CLAIMING_MODE = SecurityModeProvider { false }
    }
}
