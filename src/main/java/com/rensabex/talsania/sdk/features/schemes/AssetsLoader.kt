/*
 * Reads bundled JSON scheme files through a ResourceSource and hands their text, with the given
 * SchemeResolver, to parseScheme. Each ZclRequestFactory method builds a path from the shared
 * prefix, a category folder and the definition's path, adding ".json" if it is missing. When
 * useLegacyPaths is set, the definition's path gets a legacy folder for its version. All reading
 * happens inside callOn.
 */
package com.rensabex.talsania.sdk.features.schemes

import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.sdk.ResourceSource
import app.zcl.ZclRequestFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn

class AssetsLoader(
    private val assetsProvider: ResourceSource,
    private val useLegacyPaths: Boolean
) : ZclRequestFactory {
    /**
     * The check ignores case, so "switch.JSON" is kept as it is while "switch" becomes
     * "switch.json"; no second suffix is added.
     */
    private fun String.addSuffix(suffix: String): String {
        val path = this
        return if (path.endsWith(suffix, ignoreCase = true)) path else "$path$suffix"
    }

    /**
     * With legacy paths, id "x" becomes "legacy/<legacyVersion>/x"; without them the id is used
     * unchanged.
     */
    private fun SchemeDefinition.toPath(): String =
        if (useLegacyPaths) "legacy/${assetsProvider.legacyVersion(this)}/$id"
        else id

    override fun featureScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> {
        return callOn {
            val path =
                "com.rensabex.talsania.sdk/configurations/features/${definition.toPath()}".addSuffix(
                    ".json"
                )
            parseScheme(assetsProvider.openStream(path).readText(), parser)
        }
    }

    override fun supportedDevices(parser: SchemeResolver): Call<Any> {
        return callOn {
            // This path is fixed, so neither useLegacyPaths nor the suffix logic affects it.
            parseScheme(assetsProvider.openStream("com.rensabex.talsania.sdk/configurations/supported-devices.json").readText(), parser)
        }
    }

    override fun deviceTypeScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver
    ): Call<Any> {
        return callOn {
            val path =
                "com.rensabex.talsania.sdk/configurations/devices/${definition.toPath()}".addSuffix(
                    ".json"
                )
            // This method differs from featureScheme only in its "devices" folder.
            parseScheme(assetsProvider.openStream(path).readText(), parser)
        }
    }

    override fun deviceTypeSpecificScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver
    ): Call<Any> {
        return callOn {
            val path =
                "com.rensabex.talsania.sdk/configurations/devices-specific/${definition.toPath()}".addSuffix(
                    ".json"
                )
            // Same steps as deviceTypeScheme, but under the "devices-specific" folder.
            parseScheme(assetsProvider.openStream(path).readText(), parser)
        }
    }

    override fun toolScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver
    ): Call<Any> {
        return callOn {
            val path =
                "com.rensabex.talsania.sdk/configurations/tools/${definition.toPath()}".addSuffix(
                    ".json"
                )
            // Same steps again, under the "tools" folder.
            parseScheme(assetsProvider.openStream(path).readText(), parser)
        }
    }
}
