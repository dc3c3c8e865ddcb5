/*
 * Reads bundled JSON scheme assets through the ResourceSource and passes their text, with the
 * given SchemeResolver, to parseScheme inside callOn, so each result comes back as a Call. Each
 * scheme kind has its own folder under the configurations directory. The file name is built by
 * resolvePath, which adds a legacy folder and version when legacyPaths is set, and then by
 * appendSuffixIfMissing, which adds ".json" only once.
 */
package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.sdk.ResourceSource
import app.zcl.ZclRequestFactory

/**
 * Loads scheme JSON files from the bundled assets.
 */
internal class StaticLoader(
    private val assetsProvider: ResourceSource,
    private val legacyPaths: Boolean
) :
    ZclRequestFactory {
    /**
     * Example: for id "x" with legacyPaths false, the asset is configurations/features/x.json.
     * With legacyPaths true and legacyVersion returning v, it becomes
     * configurations/features/legacy/v/x.json.
     */
    override fun featureScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> =
        callOn {
            parseScheme(assetsProvider.openStream(
                "com.rensabex.talsania.sdk/configurations/features/${
                    definition.resolvePath().appendSuffixIfMissing(".json")
                }"
            ).readText(), parser)
        }

    /**
     * This path takes no definition, so legacyPaths does not affect it and the same fixed file is
     * always read.
     */
    override fun supportedDevices(parser: SchemeResolver): Call<Any> = callOn {
        parseScheme(assetsProvider.openStream(
            "com.rensabex.talsania.sdk/configurations/supported-devices.json"
        ).readText(), parser)
    }

    /**
     * The path is resolved from a copy of the definition built with "default" and its
     * firmwareVersion, not from the definition the caller passed in.
     */
    override fun deviceTypeScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> =
        callOn {
            parseScheme(assetsProvider.openStream(
                "com.rensabex.talsania.sdk/configurations/devices/${
                    definition.copy("default", definition.firmwareVersion).resolvePath()
                        .appendSuffixIfMissing(".json")
                }"
            ).readText(), parser)
        }

    override fun deviceTypeSpecificScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> =
        callOn {
            parseScheme(assetsProvider.openStream(
                "com.rensabex.talsania.sdk/configurations/devices-specific/${
                    definition.resolvePath().appendSuffixIfMissing(".json")
                }"
            ).readText(), parser)
        }

    override fun toolScheme(definition: SchemeDefinition, parser: SchemeResolver): Call<Any> =
        callOn {
            parseScheme(assetsProvider.openStream(
                "com.rensabex.talsania.sdk/configurations/tools/${
                    definition.resolvePath().appendSuffixIfMissing(".json")
                }"
            ).readText(), parser)
        }

    /**
     * The check ignores case, so "a.JSON" is left unchanged while "a" becomes "a.json".
     */
    private fun String.appendSuffixIfMissing(suffix: String): String =
        if (this.endsWith(suffix, true)) {
            this
        } else {
            this + suffix
        }

    /**
     * The legacy layout places the id under legacy/ and a version that assetsProvider gives for
     * this definition.
     */
    private fun SchemeDefinition.resolvePath(): String =
        if (legacyPaths) {
            "legacy/${assetsProvider.legacyVersion(this)}/${this.id}"
        } else {
            this.id
        }
}
