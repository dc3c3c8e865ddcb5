package app.sdk

import android.content.Context
import app.api.ApiConfiguration
import com.rensabex.talsania.core.TalsaNiaConfiguration
import com.rensabex.talsania.sdk.TalsaNia

/**
 * Collects the settings of the SDK and builds one [TalsaNia] from them. It is called in two forms:
 * the chain of setters (TalsaNiaModule) and [withContext] inside apply (DefaultTalsaNia); both set
 * the same fields.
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
        return TalsaNia.create(
            context = context,
            configuration = configuration,
            cloudUrl = ApiConfiguration.cloudUrl(),
            iotApplicationId = iotApplicationId,
            iotEmailTemplateId = iotEmailTemplateId,
        )
    }

    private fun applicationVersion(context: Context): String? =
        runCatching { context.packageManager.getPackageInfo(context.packageName, 0).versionName }.getOrNull()
}
