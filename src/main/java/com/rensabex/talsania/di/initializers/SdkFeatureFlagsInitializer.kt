/*
 * Sets the SDK feature flags at application start in two phases. First every flag is switched on
 * synchronously. Then a coroutine on GlobalScope replaces each value with the per-app setting from
 * the injected PerAppFeatureSource and logs the state of all per-app features. Until that
 * coroutine has run, any code reading the flags sees them all enabled.
 */
package com.rensabex.talsania.di.initializers

import android.app.Application
import com.rensabex.talsania.core.TalsaNiaFeatureFlags
import com.rensabex.talsania.data.models.Feature
import app.features.PerAppFeatureSource
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import app.init.AppInitializer

class SdkFeatureFlagsInitializer(
    private val appFeatureFlagProvider: PerAppFeatureSource
) : AppInitializer {

    /**
     * The first loop gives each listed flag a value before initialize returns, with no dependence
     * on the provider.
     */
    override fun initialize(application: Application) {
        // First, do this synchronously
        TalsaNiaFeatureFlags.entries.forEach { key ->
            when (key) {
                TalsaNiaFeatureFlags.USE_NEW_APP_ID -> TalsaNiaFeatureFlags.USE_NEW_APP_ID.setEnabled(
                    true
                )

                TalsaNiaFeatureFlags.HYBRID_COMMISSIONING -> TalsaNiaFeatureFlags.HYBRID_COMMISSIONING.setEnabled(
                    true
                )

                TalsaNiaFeatureFlags.HYBRID_SECURITY_FOR_LE_LIGHTS -> {
                    TalsaNiaFeatureFlags.HYBRID_SECURITY_FOR_LE_LIGHTS.setEnabled(
                        true
                    )
                }

                TalsaNiaFeatureFlags.ZCL_CENTRAL_SCHEMA -> {
                    TalsaNiaFeatureFlags.ZCL_CENTRAL_SCHEMA.setEnabled(true)
                }
            }
        }
        // initialize returns as soon as the coroutine is launched and does not wait for the
        // provider.
        runCatching {
            GlobalScope.launch {
                // Each flag is overwritten by its mapped per-app feature, so a feature reported as
                // disabled turns off a flag that the first phase enabled.
                TalsaNiaFeatureFlags.entries.forEach { key ->
                    when (key) {
                        TalsaNiaFeatureFlags.USE_NEW_APP_ID -> TalsaNiaFeatureFlags.USE_NEW_APP_ID.setEnabled(
                            appFeatureFlagProvider.isFeatureEnabled(Feature.PerApp.SDK_USE_NEW_APP_ID)
                        )

                        TalsaNiaFeatureFlags.HYBRID_COMMISSIONING -> TalsaNiaFeatureFlags.HYBRID_COMMISSIONING.setEnabled(
                            appFeatureFlagProvider.isFeatureEnabled(Feature.PerApp.SDK_HYBRID_COMMISSIONING)
                        )

                        TalsaNiaFeatureFlags.HYBRID_SECURITY_FOR_LE_LIGHTS -> {
                            TalsaNiaFeatureFlags.HYBRID_SECURITY_FOR_LE_LIGHTS.setEnabled(
                                appFeatureFlagProvider.isFeatureEnabled(Feature.PerApp.SDK_HYBRID_SECURITY_FOR_LE_LIGHTS)
                            )
                        }

                        TalsaNiaFeatureFlags.ZCL_CENTRAL_SCHEMA -> {
                            TalsaNiaFeatureFlags.ZCL_CENTRAL_SCHEMA.setEnabled(
                                appFeatureFlagProvider.isFeatureEnabled(Feature.PerApp.SDK_CENTRAL_ZCL_SCHEMA)
                            )
                        }
                    }
                }

                // Queries every per-app feature again, not just the four mapped above. It builds
                // one log line per feature from a tab, a pipe, a tab, a bullet, the title and the
                // value, and joins the lines with the platform line separator.
                val features = Feature.PerApp.entries
                    .map { feature ->
                        val enabled = appFeatureFlagProvider.isFeatureEnabled(feature)
                        "\t|\t• ${feature.title}: $enabled"
                    }
                    .joinToString(System.lineSeparator())
                Timber.i("🚩 Initial feature flags:\n$features")
            }
        }
    }

    companion object
}
