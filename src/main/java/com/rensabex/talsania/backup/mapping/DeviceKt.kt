/*
 * Turns lists of device scheme values, each tagged by a DeviceAlias name, alias and numeric
 * suffix, into a LightBuilder, an IncompleteDevice, firmware versions, emergency test data and
 * typed property sets. Every lookup goes through parseScheme, then filterSchemeData, which keeps
 * matching entries sorted by suffix from highest to lowest, then mapFirstValue, which returns the
 * first entry whose transform succeeds. Many lookups try a primary scheme and then a second one
 * through runCatching and recoverCatching. buildDevice fills the builder in a fixed order
 * (identity, IA ready version, firmware fallback, then optional energy, emergency test and zigbee
 * data) and appends each parsed property set to a shared list. mapDeviceSchemes validates scheme
 * versions, builds the device to get its groups from GroupQuery, and maps each group's newest
 * matching data into typed properties.
 */
@file:JvmName("DeviceKt")
@file:JvmMultifileClass

package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.backup.internal.adapters.LightTypeAdapter
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.backup.UnsupportedSchemasException
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import app.config.model.ConfigurationItem
import app.config.model.DeviceTypeSchemes2 as DeviceTypeSchemes
import app.config.model.FeatureScheme
import app.config.model.Scheme
import kotlin.math.roundToInt
import app.lighting.GroupQuery
import app.logging.logDebugTagged
import app.logging.logErrorThrowable
import app.logging.logWarn
import app.lookup.LightTypeResolver
import app.lookup.ProductResolver
import app.model3.ConvertibleValue
import app.model3.DeviceAlias
import app.model3.DeviceSchemeValues
import app.model3.DeviceSettings
import app.model3.DeviceValueEntry
import app.model3.DimmingConstraints
import app.model3.IncompleteDevice
import app.model3.Property
import app.model3.Setting
import app.model3.normalizeBytes
import app.model3.textToByteString
import app.model3.textToGroupKey
import app.model3.toTypedProperty
import app.codec.util.matches
import app.codec.util.rethrowIfInterrupted

/**
 * Read only by systemFirmwareVersion, which takes the latest software version text from it.
 */
private val systemSoftwareScheme = DeviceAlias(name = "system", alias = "software")
/**
 * Public key used with extractNullable in systemFirmwareVersion to read the latest software
 * version text from the system software data.
 */
val latestSoftwareVersionText = TextFactory("latestSoftwareVersion")

/**
 * Preferred identity scheme; the ssku variant below is the second choice in parseDeviceIdentity
 * and findDeviceIdentityScheme.
 */
private val deviceIdentityScheme = DeviceAlias("led-features", "mcsa-device-identity")
private val sskuDeviceIdentityScheme = DeviceAlias("led-features", "mcsa-ssku-device-identity")

/**
 * Energy scheme tried first by parseEnergyMetering and findEnergyMeteringScheme, with the ssku
 * variant as the fallback.
 */
private val energyMeteringScheme = DeviceAlias("led-features", "mcsa-energy-metering")
private val sskuEnergyMeteringScheme = DeviceAlias("led-features", "mcsa-ssku-energy-metering")

private val emergencyTestResultsScheme =
    DeviceAlias("led-features", "mcsa-emergency-test-results")

/**
 * Fallback source of the zigbee MAC in buildDevice, used only when reading zigbee-data fails.
 */
private val birthCertificateZigBeeScheme =
    DeviceAlias("led-electronics", "BirthCertificateZigBeeData")
private val zigBeeDataScheme = DeviceAlias("led-identity", "zigbee-data")

/**
 * Returned as is by getColorTemperatureSchemes, with the room-based entry first.
 */
private val colorTemperatureSchemes = listOf(
    DeviceAlias("led-features", "mcsa-color-temperature-room-based"),
    DeviceAlias("led-features", "mcsa-color-temperature")
)

/**
 * BLE MAC sources for parseIncompleteDevice: bluetooth-data is tried first, the birth certificate
 * second.
 */
private val bluetoothDataScheme = DeviceAlias(name = "led-identity", alias = "bluetooth-data")
private val birthCertificateBleScheme = DeviceAlias(name = "led-electronics", alias = "BirthCertificateBleData")

/**
 * withoutExcludedSchemes drops entries whose scheme equals one of these, using DeviceAlias
 * equality through contains; emergency test and BLE schemes are not in this list, so they are
 * kept.
 */
private val excludedSchemes = listOf<DeviceAlias>(
    energyMeteringScheme,
    sskuEnergyMeteringScheme,
    sskuDeviceIdentityScheme,
    deviceIdentityScheme,
    birthCertificateZigBeeScheme,
    zigBeeDataScheme
)

/**
 * Maps behaviour names to scheme names; resolveBehaviorName passes any name that is not a key
 * through unchanged.
 */
private val behaviorSchemeNames = mapOf(
    "McsaColorTemperatureBehavior" to "mcsa-color-temperature",
    "McsaGroupOccupancyBehavior" to "mcsa-group-occupancy",
    "McsaLightBehavior" to "mcsa-light-behavior",
    "McsaLightSensingBehaviorEMEA" to "mcsa-light-sensing-emea",
    "McsaLightSensingBehaviorNAM" to "mcsa-light-sensing-nam",
    "McsaOccupancySharingBehavior" to "mcsa-occupancy-sharing",
    "McsaLocalOccupancyBehavior" to "mcsa-local-occupancy"
)

/**
 * Matched anywhere in a key and case-insensitively, so "Scene3_Level" and "xscene12_ct" both
 * match, while "Scene_Level" does not, because at least one digit is required.
 */
private val sceneSettingRegex = Regex("Scene\\d+_((Level)|(CT))", RegexOption.IGNORE_CASE)

/**
 * Example: key "Scene2_CT" gives false, while "DefaultLevel" gives true.
 */
val Setting.isNotSceneLevel: Boolean
    get() {
        // Scene level and scene color temperature settings are left out.
        return !key.contains(sceneSettingRegex)
    }

/**
 * Reads "BleMacAddress" from the newest parsable bluetooth-data entry, or from the birth
 * certificate entry if that fails; the name is left null.
 */
fun parseIncompleteDevice(
    deviceUuid: String,
    data: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>
): IncompleteDevice {
    val macAddress = runCatching {
        parseScheme(data, bluetoothDataScheme) { schemeValues ->
            val rawMacAddress =
                schemeValues.data["BleMacAddress"]?.value.toString()
            rawMacAddress.textToByteString()
        }
    }.recoverCatching {
        parseScheme(data, birthCertificateBleScheme) { schemeValues ->
            val rawMacAddress =
                schemeValues.data["BleMacAddress"]?.value.toString()
            rawMacAddress.textToByteString()
        }
    }.onFailure {
        // The failure is logged and then rethrown by getOrThrow, so the caller never gets a device
        // without a MAC address.
        logErrorThrowable(it, "Unable to read mac address from the cloud.")
    }.getOrThrow()

    // The same parsed bytes fill both fields, once in text form and once normalized.
    return IncompleteDevice(
        deviceUuid = deviceUuid,
        macAddress = macAddress.asText(),
        name = null,
        bleMacAddress = macAddress.normalizeBytes()
    )
}

/**
 * Returns the scheme values together with the mapping so the caller can attach properties to the
 * same scheme and version; it throws if neither identity variant parses, and buildDevice does not
 * catch that.
 */
private fun parseDeviceIdentity(
    list: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>
): Pair<DeviceSchemeValues<Map<String, DeviceValueEntry>>, DeviceMapping> {
    return runCatching {
        parseScheme(list, deviceIdentityScheme) { schemeValues ->
            schemeValues to DeviceMapping.fromMap(schemeValues.data)
        }
    }.recoverCatching {
        parseScheme(list, sskuDeviceIdentityScheme) { schemeValues ->
            schemeValues to DeviceMapping.fromMap(schemeValues.data)
        }
    }.getOrThrow()
}

/**
 * Optional data: any failure, including no matching entry, gives null.
 */
private fun parseEmergencyTestResults(
    list: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>
): Pair<DeviceSchemeValues<Map<String, DeviceValueEntry>>, TestResultMapping>? {
    return runCatching {
        parseScheme(list, emergencyTestResultsScheme) { schemeValues ->
            schemeValues to TestResultMapping.fromMap(schemeValues.data)
        }
    }.getOrNull()
}

/**
 * Optional like emergency results, but with the ssku scheme as a second attempt before falling
 * back to null.
 */
private fun parseEnergyMetering(
    list: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>
): Pair<DeviceSchemeValues<Map<String, DeviceValueEntry>>, EnergyMapping>? {
    return runCatching {
        parseScheme(list, energyMeteringScheme) { schemeValues ->
            schemeValues to EnergyMapping.fromMap(schemeValues.data)
        }
    }.recoverCatching {
        parseScheme(list, sskuEnergyMeteringScheme) { schemeValues ->
            schemeValues to EnergyMapping.fromMap(schemeValues.data)
        }
    }.getOrNull()
}

/**
 * Examples: suffix "3" gives 3, while a null suffix or "beta" gives 1; the sort in
 * filterSchemeData ranks such entries as 0 instead.
 */
private fun DeviceAlias.parseSchemeVersion(): Int {
    return suffix?.toIntOrNull() ?: 1
}

fun resolveBehaviorName(name: String): String = behaviorSchemeNames[name] ?: name

/**
 * Throws when no system software entry parses, because mapFirstValue throws; otherwise the version
 * comes from Version.parseOrDefault with null as the default.
 */
fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.systemFirmwareVersion(): Version? =
    parseScheme(this, systemSoftwareScheme) { schemeValues ->
        val latestSoftwareVersion = latestSoftwareVersionText
            .extractNullable(schemeValues.data)
        Version.parseOrDefault(latestSoftwareVersion, null)
    }

/**
 * When the emergency scheme is missing, empty test lists are still passed to the parser; any
 * exception is logged and turned into null.
 */
fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.refineDeviceValues(
    localLight: Light
): CloudTestResultData? {
    return runCatching {
        val testResultsMapping = parseEmergencyTestResults(this)?.second

        LightEmergencyTestParser.parseResults(
            testResultsMapping?.functionTests.orEmpty(),
            testResultsMapping?.durationTests.orEmpty(),
            localLight.macAddress
        )
    }.onFailure {
        logErrorThrowable(it, "Failed to convert raw to refined values ${this@refineDeviceValues}")
    }.getOrNull()
}

/**
 * Drops null properties and keeps the container's scheme and version; the container's raw data map
 * is not carried over.
 */
fun Set<Property?>.withAttributes(
    container: DeviceSchemeValues<Map<String, DeviceValueEntry>>
): DeviceSchemeValues<Set<Property>> {
    return DeviceSchemeValues(container.scheme, filterNotNullTo(mutableSetOf()), container.version)
}

fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.mapDeviceSchemes(
    uuid: String,
    schemesProvider: GroupQuery,
    lightTypeProvider: LightTypeResolver,
    iaReadyVersionProvider: ProductResolver,
    deviceTypeSchemes: DeviceTypeSchemes?
): List<DeviceSchemeValues<Set<Property>>> {
    // Validation runs before anything is built, so an outdated local scheme throws
    // UnsupportedSchemasException with no partial result; a null deviceTypeSchemes skips it.
    deviceTypeSchemes?.schemes?.forEach { scheme ->
        validateSchemeVersion(scheme.reference.name, scheme)
    }

    val result = mutableListOf<DeviceSchemeValues<Set<Property>>>()
    // buildDevice appends identity, energy, test and zigbee property sets to result before the
    // groups are processed, so those sets come first; the same list is also passed as the remote
    // values used for the firmware fallback.
    schemesProvider.getGroups(buildDevice(uuid, lightTypeProvider, iaReadyVersionProvider, this, result).build())
        .forEach { k ->
            val name = resolveBehaviorName(k.reference.name)
            // Groups with no data at any version from the local one down to 1 add nothing to the
            // result.
            findLatestSchemeData(
                name,
                k.reference.alias ?: "led-features",
                k.reference.parseSchemeVersion()
            )?.also { currentSchemaData ->
                val dodo = currentSchemaData.data.mapNotNull { entry ->
                    val field = k.findSchemeField(entry.key)
                    when (field) {
                        null -> null
                        is ConfigurationItem.BoolConfiguration ->
                            entry.value.toTypedProperty(
                                type = Property.TypedProperty.BoolTypedProperty::class.java,
                                name = entry.key
                            )

                        is ConfigurationItem.EnumConfiguration ->
                            entry.value.toTypedProperty(
                                type = Property.TypedProperty.EnumProperty::class.java,
                                name = entry.key
                            )

                        is ConfigurationItem.IntegerConfiguration ->
                            entry.value.toTypedProperty(
                                type = Property.TypedProperty.IntegerProperty::class.java,
                                name = entry.key
                            )
                    }
                }
                // toSet removes duplicate properties; the scheme and version come from the data
                // found, which may be lower than the group's own version.
                result += DeviceSchemeValues(
                    currentSchemaData.scheme,
                    dodo.toSet(),
                    currentSchemaData.version
                )
            }
        }

    return result;
}

/**
 * Example: local suffix "2" and cloud suffixes 1 and 3 give a maximum of 3, which throws; with no
 * matching cloud data it returns without checking.
 */
private fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.validateSchemeVersion(
    schemeName: String,
    scheme: Scheme
) {
    val schemeAlias = scheme.reference.alias ?: "led-features"
    val maximumVersion = filterSchemeData(schemeName, schemeAlias)
        .maxOfOrNull { it.scheme.parseSchemeVersion() }
        ?: return

    val localVersion = scheme.reference.parseSchemeVersion()
    if (localVersion < maximumVersion) throw UnsupportedSchemasException(
        "Local scheme version is lower than the cloud version: $localVersion; cloud version: $maximumVersion"
    )
}

/**
 * Same mapping without version validation; any failure, including a missing identity scheme, is
 * logged and yields null.
 */
fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.parseDeviceSchemes(
    uuid: String,
    schemesProvider: GroupQuery,
    lightTypeProvider: LightTypeResolver,
    iaReadyVersionProvider: ProductResolver
): List<DeviceSchemeValues<Set<Property>>>? {
    return runCatching {
        mapDeviceSchemes(uuid, schemesProvider, lightTypeProvider, iaReadyVersionProvider, null)
    }.onFailure {
        logErrorThrowable(it, "Failed to convert raw to refined values ${this@parseDeviceSchemes}")
    }.getOrNull()
}

/**
 * Both this and applyBleData set only parentMacAddress, each from its own mapping type's
 * zigbeeMacAddress.
 */
private fun applySystemScheme(builder: LightBuilder, mac: ZigBeeMacMapping) {
    builder.apply {
        parentMacAddress = mac.zigbeeMacAddress
    }
}

private fun applyBleData(builder: LightBuilder, mac: ZigbeeMacAddressMapping) {
    builder.apply {
        parentMacAddress = mac.zigbeeMacAddress
    }
}

/**
 * A scheme with no alias is looked up under "led-features".
 */
private fun <T> parseScheme(
    list: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>,
    scheme: DeviceAlias,
    transform: (DeviceSchemeValues<Map<String, DeviceValueEntry>>) -> T
): T {
    return parseSchemeData(
        data = list,
        name = scheme.name,
        alias = scheme.alias ?: "led-features",
        mapper = transform
    )
}

private fun <T> parseSchemeData(
    data: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>,
    name: String,
    alias: String,
    mapper: (DeviceSchemeValues<Map<String, DeviceValueEntry>>) -> T
): T {
    return data.filterSchemeData(name, alias).mapFirstValue(mapper)
}

/**
 * The return inside runCatching leaves this function at the first entry whose transform succeeds;
 * since entries arrive sorted by suffix from highest to lowest, if version 3 fails and version 2
 * parses, version 2's result is returned.
 */
private fun <T> List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.mapFirstValue(
    transform: (DeviceSchemeValues<Map<String, DeviceValueEntry>>) -> T
): T {
    // Each failure first goes through rethrowIfInterrupted, then is logged and collected; if every
    // entry fails, the last one collected, from the lowest version, is thrown.
    val errors = mapNotNull { deviceData ->
        runCatching { return transform(deviceData) }
            .onFailure { it.rethrowIfInterrupted() }
            .onFailure { logErrorThrowable(it, "Error while parsing device data!") }
            .exceptionOrNull()
    }
    // Nothing could be parsed: throw the last error, or report that there was no data.
    throw errors.lastOrNull() ?: IllegalArgumentException("Collection of SchemeDeviceData is empty!")
}

/**
 * Must run after fillLightDetails, which sets productType from the identity fwVersion; only when
 * that is null does it fall back to system software, and if no version is found there it throws
 * IllegalStateException.
 */
private fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.fillFirmwareVersion(
    x: LightBuilder,
    remoteData: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>
) {
    if (x.productType == null) {
        val fwVersion = remoteData.systemFirmwareVersion()
            ?: error("Firmware version not found in the system:software schema")
        logDebugTagged(
            tag = this::class.java.name,
            message = "Using latestSoftwareVersion:$fwVersion from the system:software as fallback."
        )
        x.productType = fwVersion
    } else {
        logDebugTagged(
            tag = this::class.java.name,
            message = "Using FwVersion: ${x.productType} from the highest version of device-identity schema."
        )
    }
}

private fun fillLightDetails(
    x: LightBuilder,
    i: DeviceMapping,
    lightTypeProvider: LightTypeResolver
) {
    // Capabilities stay null when the identity has no capability mask; the light type comes from
    // the resolver by 12nc first, and from the adapter's JSON parse of deviceType only when the
    // resolver returns null.
    val lightCapabilities = i.deviceCapability?.let { LightCapabilityMapper.fromMask(it.toLong()) }
    val lightType = lightTypeProvider.resolveLightType(i.device12nc)
        ?: LightTypeAdapter().fromJson(i.deviceType)

    x.apply {
        macAddress = i.macAddress
        // The identity MAC fills both the general and the BLE address.
        bleMacAddress = i.macAddress
        name = i.userDefinedName
        shortAddress = i.shortAddress
        // A missing fwVersion is passed as an empty string, and productType is whatever
        // parseOrDefault returns with a null default.
        productType = Version.parseOrDefault(i.fwVersion.orEmpty(), null)
        twelveNc = i.device12nc
        deviceTag = i.modelIdentifier
        certificate = null

        // Dimming range 1 to 254 applies when capabilities are unknown or dimmable; non-dimmable
        // lights get no schedule.
        schedule =
            if (lightCapabilities == null || lightCapabilities.isDimmable) DimmingConstraints(1, 254) else null
        deviceConfig = lightCapabilities
        this.lightType = lightType
    }
}

/**
 * Both references are converted to Double and stored as a new DeviceSettings in location,
 * replacing any earlier value.
 */
private fun fillEnergyMetering(x: LightBuilder, k: EnergyMapping) {
    x.apply {
        location = DeviceSettings(
            energyReference = k.energyReference.toDouble(),
            burningHoursReference = k.burningHoursReference.toDouble()
        )
    }
}

/**
 * Lamps keep the identity's IA ready version; other types ask the resolver using fwVersion (an
 * empty string if missing), keep the identity value if the resolver returns null, and log a
 * warning when the value changes.
 */
private fun fillIaReadyVersion(
    x: LightBuilder,
    i: DeviceMapping,
    a: ProductResolver,
    type: LightType?
) {
    val iaReadyVersion = if (type?.isLamp() == true) {
        i.iaReadyVersion
    } else {
        val fwFallback = i.fwVersion.orEmpty()
        val correctedIaReadyVersion = a.resolveProduct(fwFallback)
            ?: i.iaReadyVersion

        if (correctedIaReadyVersion != i.iaReadyVersion) {
            logWarn(x, "IA Ready version corrected - previous: ${i.iaReadyVersion}, corrected: $correctedIaReadyVersion")
        }
        correctedIaReadyVersion
    }
    x.iaReadyVersion = iaReadyVersion
}

fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.buildDevice(
    uuid: String,
    lightTypeProvider: LightTypeResolver,
    iaReadyVersionProvider: ProductResolver,
    remoteSchemeValues: List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>,
    mapped: MutableList<DeviceSchemeValues<Set<Property>>> = mutableListOf()
): LightBuilder {
    // Order matters: fillIaReadyVersion reads lightType set by fillLightDetails, and
    // fillFirmwareVersion checks the productType it sets.
    val builder = LightBuilder()

    with(builder) {
        this.uuid = uuid.textToGroupKey()
        // Throws when neither identity scheme parses, which aborts the whole build.
        val (schemeDeviceIdentity, dm) = parseDeviceIdentity(this@buildDevice)
        fillLightDetails(this, dm, lightTypeProvider)
        fillIaReadyVersion(this, dm, iaReadyVersionProvider, this.lightType)
        this@buildDevice.fillFirmwareVersion(this, remoteSchemeValues)
        mapped += dm.toPairs().withAttributes(schemeDeviceIdentity)
    }

    // Energy and emergency test data are optional; each adds its property set to mapped only when
    // it parses.
    parseEnergyMetering(this)?.also { (schemeValues, mapping) ->
        builder.run {
            fillEnergyMetering(builder, mapping)
            mapped += mapping.toPairs().withAttributes(schemeValues)
        }
    }

    parseEmergencyTestResults(this)?.also { (schemeValues, testResults) ->
        builder.run {
            fillEmergencyTestResults(builder, testResults)
            mapped += testResults.toPairs().withAttributes(schemeValues)
        }
    }

    // If zigbee-data exists but its mapping fails, the inner runCatching yields null and the
    // lambda returns normally, so nothing is applied and the birth certificate is not tried; the
    // fallback runs only when parseScheme itself throws.
    runCatching {
        parseScheme(this, zigBeeDataScheme) { schemeValues ->
            val zigbeeMac = runCatching {
                ZigbeeMacAddressMapping.fromMap(schemeValues.data)
                    .also { mapping -> mapped += mapping.toPairs().withAttributes(schemeValues) }
            }.getOrNull() ?: return@parseScheme
            applyBleData(builder, zigbeeMac)
        }
    }.recoverCatching {
        parseScheme(this, birthCertificateZigBeeScheme) { schemeValues ->
            val zigBeeMac = runCatching {
                ZigBeeMacMapping.fromMap(schemeValues.data)
                    .also { mapping -> mapped += mapping.toPairs().withAttributes(schemeValues) }
            }.getOrNull() ?: return@parseScheme
            applySystemScheme(builder, zigBeeMac)
        }
    }.onFailure {
        // A failure here is only logged; the builder is still returned, without a parent MAC
        // address.
        logErrorThrowable(it, "Unable to read zigbee mac address from the cloud.")
    }

    return builder
}

/**
 * Null test lists become empty lists.
 */
private fun fillEmergencyTestResults(x: LightBuilder, j: TestResultMapping) {
    x.apply {
        functionTests = j.functionTests.orEmpty()
        durationTests = j.durationTests.orEmpty()
    }
}

/**
 * Example: suffixes "2", null and "10" sort as 10, 2, then null as 0; sortedByDescending is
 * stable, so entries with the same key keep their input order.
 */
private fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.filterSchemeData(
    name: String,
    alias: String
): List<DeviceSchemeValues<Map<String, DeviceValueEntry>>> =
    filter { schemeValues -> schemeValues.scheme.name == name && schemeValues.scheme.alias == alias }
        .sortedByDescending { scheme -> scheme.scheme.suffix?.toIntOrNull() ?: 0 }

fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.withoutExcludedSchemes(): List<DeviceSchemeValues<Map<String, DeviceValueEntry>>> =
    filter { !excludedSchemes.contains(it.scheme) }

/**
 * The suffix must equal the string exactly, so an entry with no suffix is never found, even for
 * version 1.
 */
private fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.findSchemeDataByVersion(
    name: String,
    alias: String,
    version: String
): DeviceSchemeValues<Map<String, DeviceValueEntry>>? =
    find { it.scheme.name == name && it.scheme.alias == alias && it.scheme.suffix == version }

// Looks for the scheme data from the given version down to version 1.
private fun List<DeviceSchemeValues<Map<String, DeviceValueEntry>>>.findLatestSchemeData(
    name: String,
    alias: String,
    version: Int
): DeviceSchemeValues<Map<String, DeviceValueEntry>>? {
    // A version of 0 or below fails require with IllegalArgumentException; version 3 tries the
    // suffixes "3", "2" and "1" in that order.
    require(version > 0)
    for (currentVersion in version downTo 1) {
        findSchemeDataByVersion(name, alias, currentVersion.toString())?.let { return it }
    }
    return null
}

/**
 * Returns the first item with that name, or null.
 */
fun FeatureScheme.findSchemeField(name: String): ConfigurationItem? =
    items.find { item -> item.name == name }

fun List<Setting>.findAttributeByName(name: String): Setting? = find { it.key == name }

fun getColorTemperatureSchemes(): List<DeviceAlias>  = colorTemperatureSchemes

/**
 * The identity scheme is preferred over its ssku variant; if neither matches,
 * IllegalStateException is thrown.
 */
fun DeviceTypeSchemes.findDeviceIdentityScheme(): Scheme {
    return schemes.find { deviceIdentityScheme.matches(it.reference) }
        ?: schemes.find { sskuDeviceIdentityScheme.matches(it.reference) }
        ?: throw IllegalStateException("Device identity scheme doesn't exist in the set of schemes: $this.")
}

/**
 * Has no fallback scheme; throws IllegalStateException when the scheme is absent.
 */
fun DeviceTypeSchemes.findEmergencyTestResultsScheme(): Scheme {
    return schemes.find { emergencyTestResultsScheme.matches(it.reference) }
        ?: throw IllegalStateException("Emergency test result scheme doesn't exist in the set of schemes: $this.")
}

/**
 * Prefers the energy scheme over its ssku variant and throws IllegalStateException when neither
 * matches.
 */
fun DeviceTypeSchemes.findEnergyMeteringScheme(): Scheme {
    return schemes.find { energyMeteringScheme.matches(it.reference) }
        ?: schemes.find { sskuEnergyMeteringScheme.matches(it.reference) }
        ?: throw IllegalStateException("Energy metering scheme doesn't exist in the set of schemes: $this.")
}

fun getSystemSoftwareScheme(): DeviceAlias = systemSoftwareScheme
