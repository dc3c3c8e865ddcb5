/*
 * Reports whether an app-wide feature is enabled: a stored flag wins, and otherwise a per-feature
 * default is used.
 */
package com.rensabex.talsania.app.featureflags

import com.rensabex.talsania.data.models.Feature
import app.features.PerAppFeatureSource
import app.repository.PerAppFeatureRepository

class BuildVariantAppFeatureFlagProvider(
    private val appFeatureFlagRepository: PerAppFeatureRepository
) : PerAppFeatureSource {

    override suspend fun isFeatureEnabled(app: Feature.PerApp): Boolean {
        return appFeatureFlagRepository.getAppFeature(app)?.enabled
            ?: isDefaultEnabled(app)
    }

    // Default state used when no stored flag exists.
    private fun isDefaultEnabled(app: Feature.PerApp): Boolean {
        // Every listed feature defaults to on; with no else branch, a new Feature.PerApp constant
        // must be added here before this compiles.
        return when (app) {
            Feature.PerApp.SDK_USE_NEW_APP_ID,
            Feature.PerApp.SDK_HYBRID_COMMISSIONING,
            Feature.PerApp.SDK_HYBRID_SECURITY_FOR_LE_LIGHTS,
            Feature.PerApp.SDK_CENTRAL_ZCL_SCHEMA,
            Feature.PerApp.QR_CODE_ENCRYPTION,
            Feature.PerApp.CUSTOMER_SUPPORT -> true
        }
    }
}
