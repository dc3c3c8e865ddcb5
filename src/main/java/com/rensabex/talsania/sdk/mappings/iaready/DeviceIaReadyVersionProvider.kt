/*
 * Maps a firmware version string to an IA Ready Version, using a table loaded lazily from a JSON
 * asset. Keys are parsed as firmware versions into VersionBase forms, and values are parsed as
 * Version. Lookup tries exact literal keys first, then major-minor keys, then major-only keys, and
 * returns the first hit or null.
 */
package com.rensabex.talsania.sdk.mappings.iaready

import app.logging.logWarn
import app.lookup.ProductResolver
import app.sdk.ResourceSource
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.VersionBase
import com.rensabex.talsania.core.FirmwareVersions.parseFirmwareVersion
import com.rensabex.talsania.core.IaReadyVersions.parseIaReadyVersion
import com.squareup.moshi.Moshi
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets

class DeviceIaReadyVersionProvider(assetsProvider: ResourceSource) : ProductResolver {

    private val moshi: Moshi by lazy {
        Moshi.Builder().build()
    }

    /**
     * Parse exceptions for keys or values are not caught here. They propagate out of the lazy
     * initialiser to the first caller. Keys that parse equal collapse, with the last one kept.
     */
    private val iaReadyVersionMap: Map<VersionBase, Version> by lazy {
        val assetContent = InputStreamReader(
            assetsProvider.openStream(
                "${SDK_ASSET_ROOT}/$MAPPINGS_SUBFOLDER/${IA_MAPPING_SUFFIX}"
            ),
            StandardCharsets.UTF_8
        ).use { it.readText() }
        val jsonAdapter = moshi.adapter(IaReadyMappingsJson::class.java)
        val iaReadyVersionMapping: IaReadyMappingsJson? = jsonAdapter.fromJson(assetContent)
        // A null parse result or null mappings gives an empty map, so every lookup returns null.
        iaReadyVersionMapping?.mappings?.map { (key, value) ->
            parseFirmwareVersion(key) to parseIaReadyVersion(value)
        }?.toMap() ?: run {
            logWarn(this, "Failed to parse IA Ready version mapping file, returning empty map")
            emptyMap()
        }
    }

    @Suppress("SwallowedException")
    override fun resolveProduct(fwVersion: String): Version? {
        // Touching the map here runs the lazy load outside the try below, so asset errors are not
        // turned into null. Keys of any other VersionBase subtype are never consulted.
        val literalFwVersions = iaReadyVersionMap.keys.filterIsInstance<VersionBase.Literal>()
        val majorMinorFwVersions =
            iaReadyVersionMap.keys.filterIsInstance<VersionBase.LiteralMajorMinor>()
        val majorFwVersions = iaReadyVersionMap.keys.filterIsInstance<VersionBase.LiteralMajor>()
        try {
            // A match depends on the parsed input being equal to a key, and the input is parsed
            // again inside each predicate. A later tier is tried only when the earlier one finds
            // nothing.
            val version = literalFwVersions.firstOrNull { it == parseFirmwareVersion(fwVersion) }
            return version?.let { iaReadyVersionMap[it] }
                ?: majorMinorFwVersions.firstOrNull { it == parseFirmwareVersion(fwVersion) }
                    ?.let { iaReadyVersionMap[it] }
                ?: majorFwVersions.firstOrNull { it == parseFirmwareVersion(fwVersion) }
                    ?.let { iaReadyVersionMap[it] }
        } catch (e: IllegalArgumentException) {
            logWarn(this, "Failed to parse firmware version: $fwVersion")
            return null
        }
    }

    companion object {
        /**
         * These constants are joined into the asset path root/subfolder/file.
         */
        const val SDK_ASSET_ROOT = "com.rensabex.talsania.sdk"
        const val MAPPINGS_SUBFOLDER = "mappings/iaready"
        const val IA_MAPPING_SUFFIX = "fw-ia-mapping.json"
    }
}
