/*
 * Converts between cloud backup records (lists of SchemeDeviceData keyed by feature, name and
 * instance) and a local DeviceMapping holding a Light plus an optional ConfigurationResponse.
 * toDeviceMapping reads the identity, energy-metering and zigbee records into a LightBuilder. It
 * then asks the SchemesProvider which behaviour schemes apply to the light and turns each stored
 * value into a typed Property according to its PropertyScheme. Dim, colour-temperature and
 * calibration levels are lifted out of that list into the light itself. toSchemeDevices reverses
 * this: it folds the light's ranges back into properties, merges them with per-scheme fallbacks,
 * and emits identity and metering records ahead of the behaviour records; ColorTemperature is
 * mired in records and kelvin locally.
 */
package com.rensabex.talsania.iot.backup.mapping

import app.cloud.backup.schemes.providers.MoshiProvider
import app.cloud.backup.schemes.providers.SchemesProvider
import com.rensabex.talsania.core.ColorValue
import com.rensabex.talsania.core.configurations.DeviceType
import com.rensabex.talsania.core.configurations.EnumSchemeValue
import com.rensabex.talsania.core.configurations.PropertyScheme
import app.model3.ColorTemperatureRange
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationResponse
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.core.data.DeviceAddress
import com.rensabex.talsania.core.data.DimLevelRange
import com.rensabex.talsania.core.data.EnergyMetering
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.ProjectCryptoInfo
import app.model3.Property
import com.rensabex.talsania.core.data.SchemeDeviceData
import com.rensabex.talsania.core.data.SchemeKey
import com.rensabex.talsania.core.data.ShortNwkAddress
import com.rensabex.talsania.iot.backup.internal.adapters.LightTypeAdapter
import com.rensabex.talsania.log.Log as AppLog
import com.squareup.moshi.Types
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.math.roundToLong

private val deviceIdentityKey = SchemeKey("led-features", "mcsa-device-identity")

private val energyMeteringKey = SchemeKey("led-features", "mcsa-energy-metering")

private val birthCertificateKey = SchemeKey("led-electronics", "BirthCertificateZigBeeData")

private val zigbeeDataKey = SchemeKey("led-identity", "zigbee-data")

private val colorTemperatureKey = SchemeKey("led-features", "mcsa-color-temperature")

/**
 * Translates scheme key names into record names in both directions of the mapping; a name missing
 * from this map is used unchanged.
 */
private val behaviorNames = mapOf(
    "McsaColorTemperatureBehavior" to "mcsa-color-temperature",
    "McsaGroupOccupancyBahevior" to "mcsa-group-occupancy",
    "McsaLightBehavior" to "mcsa-light-behavior",
    "McsaLightSensingBehaviorEMEA" to "mcsa-light-sensing-emea",
    "McsaLightSensingBehaviorNAM" to "mcsa-light-sensing-nam",
    "McsaOccupancySharingBehavior" to "mcsa-occupancy-sharing",
    "McsaLocalOccupancyBehavior" to "mcsa-local-occupancy"
)


internal fun toDeviceMapping(
    uuid: String,
    data: List<SchemeDeviceData>,
    schemesProvider: SchemesProvider
): DeviceMapping {

    // The builder is built twice: first for the scheme lookup, before behaviour values are
    // applied, and again at the end after applyDimAndColorSettings has filled in the ranges.
    val type = LightBuilder()

    type.uuid = DeviceAddress.fromUuid(uuid)

    // parseFor throws when no record of this key parses, so a device without an identity record
    // makes toDeviceMapping throw; the same holds for the energy-metering key below.
    data.parseFor(deviceIdentityKey) {
        it.readDeviceConfig(type)
    }

    data.parseFor(energyMeteringKey) {
        it.readEnergyMetering(type)
    }

    // The zigbee-data record is tried first, and the birth-certificate record only if that throws.
    // A failure of both is only logged, leaving zigbeeMacAddress unset.
    runCatching {
        data.parseFor(zigbeeDataKey) {
            it.readZigbeeData(type)
        }
    }.recoverCatching {
        data.parseFor(birthCertificateKey) {
            it.readZigbeeBirth(type)
        }
    }.onFailure {
        AppLog.error(it, "Unable to read zigbee mac address from the cloud.")
    }

    // Schemes depend on the light as read from the identity record alone.
    val schemes = schemesProvider.schemesFor(type.build())

    val configuredProperties = mutableListOf<ConfiguredProperty>()

    schemes.forEach { scheme ->

        val name = behaviorNames[scheme.key.name] ?: scheme.key.name

        // A missing or non-numeric instance becomes 1; a numeric "0" or negative instance passes
        // through and makes findWithFallback's require fail.
        val feature = scheme.key.feature ?: "led-features"

        val instance = (scheme.key.instance?.toIntOrNull()) ?: 1

        // For instance 3 this tries records with instance "3", then "2", then "1".
        val item = data.findWithFallback(name, feature, instance)

        // Stored keys that the scheme does not declare are skipped by the null check below.
        item?.data?.forEach { (key, value) ->

            val property = scheme.findProperty(key)

            if (property != null) {

                // Choice values must decode to an EnumJsonValue with a name, or an exception
                // escapes. Flag is true only for the string "true" in any case, so other text
                // becomes false. Level is parsed as a double and rounded, so 127.6 becomes 128.
                val configuredProperty = when (property) {

                    is PropertyScheme.Choice -> {
                        val enumJsonValue =
                            MoshiProvider.moshi.adapter(EnumJsonValue::class.java).fromJsonValue(value)!!

                        val schemeValue = enumJsonValue.toValueScheme()

                        // Properties created here all carry id 0.
                        Property.Choice(0L, key, schemeValue.name!!)
                    }

                    is PropertyScheme.Flag -> Property.Flag(0L, key, value.toString().toBoolean())

                    is PropertyScheme.Level -> Property.Level(0L, key, value.toString().toDouble().roundToInt())
                }

                configuredProperties += ConfiguredProperty(scheme, configuredProperty)
            }
        }
    }

    // Besides filling the builder, this returns what is left after the dim, colour-temperature and
    // calibration levels are absorbed.
    val other = configuredProperties.applyDimAndColorSettings(type)

    // Only whether anything is left decides if a configuration is created; the response itself
    // lists every configured property as read.
    val configuration = if (other.isNotEmpty()) {
        ConfigurationResponse(0L, Date(), null, configuredProperties.map { it.property })
    } else null

    return DeviceMapping(type.build(), null, configuration)
}

/**
 * emptyConfiguration supplies each scheme to emit together with fallback properties used when the
 * configuration has no value for a name.
 */
internal fun toSchemeDevices(data: DeviceMapping, emptyConfiguration: List<SchemeEntry>): List<SchemeDeviceData> {

    val light = data.light

    val record = data.record

    // A missing configuration is treated as one with no properties.
    val configurationResponse = data.configuration ?: ConfigurationResponse(0L, Date(), null, emptyList())

    // Non-empty only when the light has no colour-temperature range; these names are then left out
    // of every behaviour record.
    val other = configurationResponse.colorTemperatureProperties(light)
    val configuredSchemes =
        configurationResponse.addColorProperties(light).buildSchemeDevices(emptyConfiguration, other)
            .filter {
                it.data.isNotEmpty()
            }

    // A device record takes precedence over the light's own energyMetering; with neither, no
    // metering record is produced.
    val meteringSource = record?.let {
        DeviceRecordEnergySource(it).toEnergyMeteringData()
    } ?: light.energyMetering?.let {
        EnergyMeteringEnergySource(it).toEnergyMeteringData()
    }

    // Identity record first, then metering if any, then behaviour records.
    return listOfNotNull(light.toLightDevice(), meteringSource) + configuredSchemes
}

/**
 * The second filter ignores its element, so it keeps the whole list or empties it.
 */
private fun ConfigurationResponse.colorTemperatureProperties(light: Light) =
    properties.filter {
        it.name == "ColorTemperature" || it.name == "MinColorTemperature" || it.name == "MaxColorTemperature"
    }.filter { light.colorTemperatureRange == null }

/**
 * The key is rebuilt with the same defaults as toDeviceMapping ("led-features", the behaviourNames
 * translation), with instance "1" when unset.
 */
private fun ConfigurationResponse.buildSchemeDevices(
    scheme: List<SchemeEntry>,
    colorTemperatureProperties: List<Property>
) = scheme.map { (schemeDefined, oldProperties) ->
    SchemeDeviceData(
        key = SchemeKey(
            schemeDefined.key.feature ?: "led-features",
            behaviorNames[schemeDefined.key.name] ?: schemeDefined.key.name,
            schemeDefined.key.instance ?: "1"
        ),
        data = schemeDefined.propertySchemes.mapNotNull { propertyScheme ->
            val configured = this.properties.findProperty(propertyScheme.name)?.toPair(propertyScheme)
                .takeIf {
                    // Names in colorTemperatureProperties are suppressed from both the configured
                    // and the fallback value.
                    colorTemperatureProperties.findProperty(propertyScheme.name) == null
                }
            val old = oldProperties.findProperty(propertyScheme.name)?.toPair(propertyScheme)?.takeIf {
                colorTemperatureProperties.findProperty(propertyScheme.name) == null
            }
            (configured ?: old)?.takeIf {
                !propertyScheme.isHidden
            }
        }.toMap(),
        order = null
    )
}

/**
 * Turns the light's dim range, colour-temperature range and calibrated setpoint into Level
 * properties placed ahead of the configured ones.
 */
private fun ConfigurationResponse.addColorProperties(light: Light): ConfigurationResponse {
    val dimProperties = listOf(
        light.dimLevelRange?.let { Property.Level(0L, "MinDimLevel", it.min) },
        light.dimLevelRange?.let { Property.Level(0L, "MaxDimLevel", it.max) },
        light.colorTemperatureRange?.let {
            Property.Level(
                0L,
                "MinColorTemperature",
                it.min.roundToInt()
            )
        },
        light.colorTemperatureRange?.let {
            Property.Level(
                0L,
                "MaxColorTemperature",
                it.max.roundToInt()
            )
        },
        light.calibratedSetpoint?.let { Property.Level(0L, "CalibratedSetpoint", it.toInt()) }
    ).filterNotNull()

    // distinctBy keeps the first of each name, so light-derived values win. With a dim range of
    // 10..200 and a configured MinDimLevel of 5, the output has MinDimLevel 10. Configured
    // ColorTemperature is converted from kelvin to mired here.
    val dimConvertedProperties = (dimProperties + properties.map {
        it.mapColorTemperature(
            ColorTemperatureUnit.KELVIN,
            ColorTemperatureUnit.MIRED
        )
    }).distinctBy { it.name }

    return this.copy(properties = dimConvertedProperties)
}

/**
 * Moves dim, colour-temperature and calibration values from behaviour properties into the builder
 * and returns the rest.
 */
private fun List<ConfiguredProperty>.applyDimAndColorSettings(type: LightBuilder): List<Property> {
    // A null key matches the first property of that name under any scheme.
    val min = findConfigured("MinDimLevel", null) as? Property.Level
    val max = findConfigured("MaxDimLevel", null) as? Property.Level
    val minCT = findConfigured("MinColorTemperature", null) as? Property.Level
    val maxCT = findConfigured("MaxColorTemperature", null) as? Property.Level
    val calibratedSetpoint = findConfigured("CalibratedSetpoint", null) as? Property.Level
    // The key has no instance, so FeatureActiveOnDevice of any colour-temperature instance counts.
    val ctHasOverMiredRange =
        findConfigured("FeatureActiveOnDevice", colorTemperatureKey) as? Property.Flag


    // Both bounds are needed; otherwise the 1..254 default from readDeviceConfig stays.
    if (min != null && max != null) {
        type.dimLevelRange = DimLevelRange(min.value, max.value)
    }

    // The colour-temperature range is set only when that flag is true and both bounds exist, and
    // it is stored in mired.
    if (ctHasOverMiredRange != null && ctHasOverMiredRange.value) {
        if (minCT != null && maxCT != null) {
            type.colorTemperatureRange =
                ColorTemperatureRange(minCT.value.toDouble(), maxCT.value.toDouble(), ColorTemperatureUnit.MIRED)
        }
    }

    if (calibratedSetpoint != null) {
        type.calibratedSetpoint = calibratedSetpoint.value
    }

    return this.map {
        it.property
    }.toMutableList().apply {
        // Absorbed properties are removed even when unused, so MinColorTemperature and
        // MaxColorTemperature never reach the result, including when the flag is false.
        removeAll(listOfNotNull(min, max, minCT, maxCT, calibratedSetpoint))
    }.map {
        // A remaining ColorTemperature goes from mired to kelvin.
        it.mapColorTemperature(ColorTemperatureUnit.MIRED, ColorTemperatureUnit.KELVIN)
    }
}

private fun SchemeDeviceData.readDeviceConfig(builder: LightBuilder) {
    // The loose map is written to JSON and read back so Moshi can bind it to DeviceConfigData;
    // null JSON or a null parse leaves the builder untouched.
    MoshiProvider.moshi.adapter<Map<String, Any>>(
        Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
    )
        .toJson(data)?.let {
            MoshiProvider.moshi.adapter(DeviceConfigData::class.java).fromJson(it)
        }?.let {

            // macAddress and deviceMacAddress both come from the same upper-cased value.
            builder.macAddress = DeviceAddress.fromMac(it.macAddress.uppercase(Locale.ROOT))

            builder.deviceMacAddress = DeviceAddress.fromMac(it.macAddress.uppercase(Locale.ROOT))

            builder.userDefinedName = it.userDefinedName

            builder.shortAddress = DeviceAddress.fromShort(it.shortAddress)

            builder.color = ColorValue.parse(it.firmwareVersion ?: "", null)

            builder.device12nc = it.device12nc

            builder.modelIdentifier = it.modelIdentifier

            builder.lightType = LightTypeAdapter().fromJson(it.deviceType)

            builder.cryptoInfo = ProjectCryptoInfo(byteArrayOf(), byteArrayOf())

            // Default range, later replaced when behaviour records carry both MinDimLevel and
            // MaxDimLevel.
            builder.dimLevelRange = DimLevelRange(1, 254)
        }
}

/**
 * The object goes to JSON and back as a map, so numbers come back as Double and null fields are
 * left out, which is Moshi's default.
 */
private fun <T : Any> T.toConfigMap(): Map<String, Any> {
    return MoshiProvider.moshi.adapter(this.javaClass).toJson(this)?.let {
        MoshiProvider.moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        ).fromJson(
            it
        )
    } ?: emptyMap()
}

/**
 * Reads values as Long so metering counters stay integral rather than becoming Double; any value
 * that is not a whole number makes the read fail.
 */
private fun <T : Any> T.toLongConfigMap(): Map<String, Any> {
    return MoshiProvider.moshi.adapter(this.javaClass).toJson(this)?.let {
        MoshiProvider.moshi.adapter<Map<String, Long>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Long::class.javaObjectType)
        ).fromJson(
            it
        )
    } ?: emptyMap()
}

/**
 * Sorting is ascending by order, with null counted as 0, and stable, so ties keep list order.
 */
private fun List<SchemeDeviceData>.filterByKey(
    name: String,
    feature: String
): List<SchemeDeviceData> {
    return filter {
        it.key.name == name
    }.filter {
        it.key.feature == feature
    }.sortedBy {
        it.order ?: 0
    }
}

private inline fun <T> List<SchemeDeviceData>.parseForNamed(
    name: String,
    feature: String,
    transform: (SchemeDeviceData) -> T
): T {
    return filterByKey(name, feature).parseFirstSuccess(transform)
}

private inline fun <T> List<SchemeDeviceData>.parseFor(
    key: SchemeKey,
    transform: (SchemeDeviceData) -> T
): T {
    // The key's instance is ignored: every instance with this name and feature is a candidate.
    return parseForNamed(key.name, key.feature ?: "led-features", transform)
}

// Returns the first successfully parsed entry; rethrows the last failure when none succeeds.
private inline fun <T> List<SchemeDeviceData>.parseFirstSuccess(
    transform: (SchemeDeviceData) -> T
): T {
    var error: Throwable? = null
    // Highest order is tried first. Orders [null, 2, 1] sort to [null, 1, 2] and are tried as 2,
    // 1, null.
    this.reversed().forEach { newest ->

        runCatching {
            transform(newest)
        }.fold(
            onSuccess = { return it },
            onFailure = {
                error = it
                AppLog.error(it, "Error while parsing device data!")
            }
        )
    }
    // The thrown error comes from the last entry tried, the lowest order.
    throw error ?: IllegalArgumentException("Collection of SchemeDeviceData is empty!")
}

/**
 * A Choice property needs a Choice scheme, or the cast throws. An option name not in the scheme
 * falls back to the scheme's default value.
 */
internal fun Property.toPair(schemeValue: PropertyScheme): Pair<String, Any> {
    return when (this) {
        is Property.Choice -> {
            val choiceScheme = schemeValue as PropertyScheme.Choice

            val option = choiceScheme.options.firstOrNull { it.name == value } ?: choiceScheme.defaultValue

            name to option.toJsonValue()
        }

        is Property.Flag -> name to value

        is Property.Level -> name to value
    }
}

/**
 * Requires a non-null name.
 */
internal fun EnumSchemeValue.toJsonValue(): EnumJsonValue {
    return EnumJsonValue(EnumProperty(name!!, values))
}

internal fun EnumJsonValue.toValueScheme(): EnumSchemeValue {
    // Null messages become an empty list.
    return EnumSchemeValue(property.name, property.messages ?: emptyList())
}

/**
 * Only a Level named ColorTemperature is converted, and the result is truncated to Int; every
 * other property is returned as is.
 */
internal fun Property.mapColorTemperature(fromUnit: ColorTemperatureUnit, toUnit: ColorTemperatureUnit): Property {
    if (name == "ColorTemperature" && this is Property.Level) {
        return Property.Level(
            id = this.id,
            name = name,
            value = ConfigurationUpdate(
                value = this.value.toDouble(),
                unit = fromUnit
            ).convert(toUnit).toInt()
        )
    } else {
        return this
    }
}

/**
 * Parse errors are swallowed and leave the builder unchanged. Only an exception from
 * DeviceAddress.fromMac escapes, which is one of the cases where the caller's fallback runs, the
 * other being no record.
 */
private fun SchemeDeviceData.readZigbeeData(builder: LightBuilder) {
    var item: ZigbeeData? = null
    runCatching {
        MoshiProvider.moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
            .toJson(data)?.let {
                MoshiProvider.moshi.adapter(ZigbeeData::class.java).fromJson(it)
            }
    }.onSuccess {
        item = it
    }
    item?.let {
        builder.zigbeeMacAddress = DeviceAddress.fromMac(it.zigbeeMacAddress)
    }
}

/**
 * Same pattern as readZigbeeData, reading the birth-certificate layout.
 */
private fun SchemeDeviceData.readZigbeeBirth(builder: LightBuilder) {
    var item: ZigbeeBirthData? = null
    runCatching {
        MoshiProvider.moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
            .toJson(data)?.let {
                MoshiProvider.moshi.adapter(ZigbeeBirthData::class.java).fromJson(it)
            }
    }.onSuccess {
        item = it
    }
    item?.let {
        builder.zigbeeMacAddress = DeviceAddress.fromMac(it.zigbeeMacAddress)
    }
}

/**
 * A record that fails to parse leaves energyMetering unset without throwing.
 */
private fun SchemeDeviceData.readEnergyMetering(builder: LightBuilder) {
    var item: EnergyMeteringData? = null
    runCatching {
        MoshiProvider.moshi.adapter<Map<String, Any>>(
            Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)
        )
            .toJson(data)?.let {
                MoshiProvider.moshi.adapter(EnergyMeteringData::class.java).fromJson(it)
            }
    }.onSuccess {
        item = it
    }
    item?.let {
        builder.energyMetering = EnergyMetering(energyReference = it.energyReference, burningHoursReference = it.burningHoursReference)
    }
}

private fun Light.toLightDevice(): SchemeDeviceData {
    // Field names here are filled from differently named Light members, so readDeviceConfig reads
    // them back into other builder fields.
    val data = DeviceConfigData(
        userDefinedName = name,
        macAddress = identifier.value,
        shortAddress = ShortNwkAddress.format(shortNwkAddress),
        firmwareVersion = color?.toString(),
        modelIdentifier = firmwareVersion,
        device12nc = modelIdentifier,
        deviceType = requireNotNull(LightTypeAdapter().toJson(this.lightType))
    )

    // The identity record is always written as instance "1".
    return SchemeDeviceData(key = deviceIdentityKey.copy(instance = "1"), data = data.toConfigMap(), order = null)
}

private fun EnergySource.toEnergyMeteringData(): SchemeDeviceData {
    // Values are rounded to Long, so 12.5 becomes 13; null current values stay null and are
    // omitted from the map.
    val data = EnergyMeteringData(
        energyReference = energyReference.roundToLong(),
        currentEnergy = currentEnergy?.roundToLong(),
        burningHoursReference = burningHoursReference.roundToLong(),
        currentBurningHours = currentBurningHours?.roundToLong()
    )
    return SchemeDeviceData(key = energyMeteringKey.copy(instance = "1"), data = data.toLongConfigMap(), order = null)
}

internal fun DeviceType.findProperty(name: String): PropertyScheme? {
    return this.propertySchemes.firstOrNull {
        it.name == name
    }
}

private fun List<ConfiguredProperty>.findConfigured(name: String, key: SchemeKey?) =
    firstOrNull {
        it.property.name == name &&
            (key == null || key.matches(it.scheme.key))
    }?.property

/**
 * A null feature or instance on this key acts as a wildcard; the name must always match.
 */
private fun SchemeKey.matches(other: SchemeKey): Boolean {
    val featureWorks = feature == null || feature == other.feature
    val nameWorks = name == other.name
    val instanceWorks = instance == null || instance == other.instance
    return featureWorks && nameWorks && instanceWorks
}

/**
 * Instances are compared as strings, so "01" does not match "1".
 */
private fun List<SchemeDeviceData>.findExact(
    name: String,
    feature: String,
    instance: String
) = firstOrNull {
    it.key.name == name && it.key.feature == feature && it.key.instance == instance
}

// Looks for the requested instance, falling back to lower instance numbers down to 1.
private fun List<SchemeDeviceData>.findWithFallback(
    name: String,
    feature: String,
    instance: Int
): SchemeDeviceData? {

    // Rejects instance 0 and negatives, which would otherwise give an empty loop.
    require(instance > 0)

    for (currentInstance in instance downTo 1) {
        val found = findExact(name, feature, currentInstance.toString())
        if (found != null) {
            return found
        }
    }

    return null
}

/**
 * The first property with the name wins, so earlier entries take precedence.
 */
internal fun List<Property>.findProperty(name: String): Property? {
    return this.firstOrNull {
        it.name == name
    }
}
