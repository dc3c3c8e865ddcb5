/*
 * Loads one bundled device-configuration JSON, converts it into a ZclCentralSchema of
 * version-gated fix groups, and works out which groups apply to a light. The parser and the
 * converted schema are each held in lazy properties. The asset is read on the first getLightFixes
 * call that reaches collectPrimaryFixes or collectSecondaryFixes, and the result is reused after
 * that. Conversion parses version strings, the hex group id and endpoint values into
 * ZclGenericFixes. Lookup filters the master or slave occupancy groups by IA-ready and firmware
 * version and maps each match to a GenericDeviceFixes.
 */
package com.rensabex.talsania.sdk.features.schemes

import app.codec.util.parseHexLong
import com.rensabex.talsania.core.FirmwareVersions
import com.rensabex.talsania.core.IaReadyVersions
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.ble.Endpoint
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.sdk.features.schemes.serialization.CentralSchema
import com.rensabex.talsania.sdk.features.schemes.serialization.DimmableGenericFixes
import com.rensabex.talsania.sdk.features.schemes.serialization.GroupOfFixes
import com.rensabex.talsania.sdk.features.schemes.serialization.JsonParserZcl
import com.rensabex.talsania.sdk.features.schemes.serialization.ZclEndpoint
import java.nio.ByteOrder
import app.model3.GenericDeviceFixes
import app.model3.LightCapabilities
import app.model3.longToMasterId
import app.model3.textBytes
import app.schemes.SchemeProviderHolder
import app.sdk.ResourceSource
import app.zcl.DimmableZclGenericFixes
import app.zcl.ZclCentralSchema
import app.zcl.ZclGenericFixes

class ZclCentralSchemaManager(
    assetsProvider: ResourceSource,
    private val packageName: String = "com.rensabex.talsania.sdk",
) {
    /**
     * The parser is created only when the schema is first built.
     */
    private val centralSchemeParser = lazy { JsonParserZcl() }
    /**
     * Reads the whole asset, closing the reader through use, and resolves it with the parser's
     * scheme provider. The cast throws if the result is not a CentralSchema. Kotlin's lazy does
     * not cache an exception, so a failed load is tried again on the next access, and any failure
     * reaches the caller of getLightFixes.
     */
    private val genericFixesSchema =
        lazy {
            assetsProvider.openStream("$packageName/configurations/mcsa-device-configurations.json")
                .reader()
                .use { it.readText() }
                .let(getCentralSchemeParser().getSchemeProvider()::resolve)
                .let { it as CentralSchema }
                .buildCentralScheme()
        }

    /**
     * A group applies only when both checks pass, and an empty version list means any version is
     * accepted. Example: with no IA-ready versions and firmware list [v1], a null fwVersion makes
     * fwApplicable false and the group is skipped. A fwVersion that supportsFirmware accepts for
     * [v1] lets the group pass.
     */
    private fun ZclGenericFixes.applyIfApplicable(
        iaReadyVersion: Version?,
        fwVersion: Version?
    ): GenericDeviceFixes? {
        val iaReadyApplicable =
            forIaReadyVersions.contains(iaReadyVersion) || forIaReadyVersions.isEmpty()

        val fwApplicable = (fwVersion?.let {
            FirmwareVersions.supportsFirmware(
                forFwVersionDefinitionFixes,
                it
            )
        } ?: false) || forFwVersionDefinitionFixes.isEmpty()
        if (iaReadyApplicable && fwApplicable) {
            return GenericDeviceFixes(
                groupId = this.groupId,
                endpoints = this.endpoints,
                commands = this.zclMessages,
            )
        }
        return null
    }

    private fun getCentralSchemeParser(): SchemeProviderHolder = centralSchemeParser.value

    private fun getGenericFixesSchema(): ZclCentralSchema = genericFixesSchema.value

    private fun selectLightFixes(
        type: LightType,
        iaReadyVersion: Version?,
        firmwareVersion: Version?,
    ): List<GenericDeviceFixes> {
        // Master is checked first, so a type that is both master and slave gets the master groups.
        // A type that is neither gets an empty list.
        return when {
            type.isMaster() -> collectPrimaryFixes(iaReadyVersion, firmwareVersion)
            type.isSlave() -> collectSecondaryFixes(iaReadyVersion, firmwareVersion)
            else -> emptyList()
        }
    }

    /**
     * Converts the dimmable, emergency and sensor sections, keeping the order of groups as they
     * appear in the JSON.
     */
    private fun CentralSchema.buildCentralScheme(): ZclCentralSchema {
        val dimmableGenericFixes = this.properties.genericFixes.dimmableGenericFixes.convertDimmableFixes()
        val emergencyFixesForMaster =
            this.properties.genericFixes.emergencyGenericFixes.fixes.map { it.convertGroupOfFixes() }
        val sensorFixesForMaster =
            this.properties.genericFixes.sensorGenericFixes.fixes.map { it.convertGroupOfFixes() }
        return ZclCentralSchema(dimmableGenericFixes, emergencyFixesForMaster, sensorFixesForMaster)
    }

    private fun DimmableGenericFixes.convertDimmableFixes(): DimmableZclGenericFixes {
        val occupancyMastersFixes = this.occupancyMastersFixes.map { it.convertGroupOfFixes() }
        val occupancySlavesFixes = this.occupancySlavesFixes.map { it.convertGroupOfFixes() }
        return DimmableZclGenericFixes(occupancyMastersFixes, occupancySlavesFixes)
    }

    /**
     * The groupId text is turned into bytes, read as a big-endian hex long, and then passed to
     * longToMasterId. A malformed value fails here, during the lazy schema load.
     */
    private fun GroupOfFixes.convertGroupOfFixes(): ZclGenericFixes {
        return ZclGenericFixes(
            forIaReadyVersions =
                this.forIaReadyVersions.map { IaReadyVersions.parseIaReadyVersion(it) },
            forFwVersionDefinitionFixes =
                this.forFwVersionFixes.map { FirmwareVersions.parseFirmwareVersion(it) },
            groupId = this.groupId.textBytes().parseHexLong(ByteOrder.BIG_ENDIAN).longToMasterId(),
            endpoints =
                this.endpoints.map {
                    // This when has no else branch, so it compiles only while it covers every
                    // ZclEndpoint value. A new value must be mapped here.
                    when (it) {
                        ZclEndpoint.ENDPOINT_64 -> Endpoint.ENDPOINT_64
                        ZclEndpoint.ENDPOINT_67 -> Endpoint.ENDPOINT_67
                        ZclEndpoint.ENDPOINT_80 -> Endpoint.ENDPOINT_80
                        ZclEndpoint.ENDPOINT_242 -> Endpoint.ENDPOINT_242
                    }
                },
            zclMessages = this.zclMessages
        )
    }

    /**
     * Keeps matching master groups in schema order and returns a read-only copy of the working
     * list.
     */
    private fun collectPrimaryFixes(
        iaReadyVersion: Version?,
        firmwareVersion: Version?,
    ): List<GenericDeviceFixes> {
        val deviceFixes = mutableListOf<GenericDeviceFixes>()
        getGenericFixesSchema().dimmableGenericFixes.occupancyMastersFixes.forEach {
            val applyIt = it.applyIfApplicable(iaReadyVersion, firmwareVersion)
            applyIt?.let { fix ->
                deviceFixes.add(fix)
            }
        }
        return deviceFixes.toList()
    }

    /**
     * Works the same way as collectPrimaryFixes, but over the slave occupancy groups.
     */
    private fun collectSecondaryFixes(
        iaReadyVersion: Version?,
        firmwareVersion: Version?,
    ): List<GenericDeviceFixes> {
        val deviceFixes = mutableListOf<GenericDeviceFixes>()
        getGenericFixesSchema().dimmableGenericFixes.occupancySlavesFixes.forEach {
            it
                .applyIfApplicable(iaReadyVersion, firmwareVersion)
                ?.let { fix -> deviceFixes.add(fix) }
        }
        return deviceFixes.toList()
    }

    fun getLightFixes(
        lightType: LightType,
        iaReadyVersion: Version,
        firmwareVersion: Version?,
        lightCapabilities: LightCapabilities
    ): List<GenericDeviceFixes> {
        // Only dimmable lights lead to a lookup; emergency and all other lights get an empty list.
        // Because the dimmable check comes first, a light that is both dimmable and emergency
        // still receives its dimmable fixes.
        return if (lightCapabilities.isDimmable) {
            selectLightFixes(lightType, iaReadyVersion, firmwareVersion)
        } else if (lightCapabilities.isEmergency) {
            emptyList()
        } else {
            emptyList()
        }
    }
}
