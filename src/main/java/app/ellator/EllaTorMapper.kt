/*
 * Turns a light's backup data into groups of property values, each keyed by a device scheme alias:
 * one from the light's identity scheme, an optional energy metering group, an optional emergency
 * test results group, and one group per configuration read for the light. mapBackupData drives the
 * work: it reads the light's configurations, loads the feature schemes for the light's 12nc and
 * firmware version, then calls the private builders and joins their results. The energy and
 * emergency builders run inside runCatching, so any failure there only drops that group. Values
 * for feature groups come first from the backup configuration, after the light's own limits are
 * added to it, and then from the configuration's own items. A list of excluded properties can
 * block any of them.
 */
package app.ellator

import app.cloud.BackupConfiguration
import app.config.model.ConfigurationItem
import app.config.model.ConfigurationItem.EnumConfiguration
import app.config.model.DeviceTypeSchemes2
import app.lighting.ConnectionProvider
import app.lighting.LightStateSource
import app.model3.ApiServices
import app.model3.DeviceAlias
import app.model3.DeviceSchemeValues
import app.model3.InternalConfiguration
import app.model3.Property
import app.model3.Property.TypedProperty
import app.model3.SchemeDefinition
import app.model3.Setting
import app.model3.Setting.BooleanSetting
import app.model3.Setting.IntSetting
import app.model3.Setting.StringSetting
import com.rensabex.talsania.backup.mapping.ColorCoordinates
import com.rensabex.talsania.backup.mapping.ColorCoordinatesReport
import com.rensabex.talsania.backup.mapping.DeviceMapping
import com.rensabex.talsania.backup.mapping.EnergyMapping
import com.rensabex.talsania.backup.mapping.LightDataWithFailedTests
import com.rensabex.talsania.backup.mapping.ReportSnapshot
import com.rensabex.talsania.backup.mapping.TestResultMapping
import com.rensabex.talsania.backup.mapping.emergencyTests
import com.rensabex.talsania.backup.mapping.energyReport
import com.rensabex.talsania.backup.mapping.failedDurationTests
import com.rensabex.talsania.backup.mapping.failedFunctionTests
import com.rensabex.talsania.backup.mapping.findAttributeByName
import com.rensabex.talsania.backup.mapping.findDeviceIdentityScheme
import com.rensabex.talsania.backup.mapping.findEmergencyTestResultsScheme
import com.rensabex.talsania.backup.mapping.findEnergyMeteringScheme
import com.rensabex.talsania.backup.mapping.isNotSceneLevel
import com.rensabex.talsania.backup.mapping.resolveBehaviorName
import com.rensabex.talsania.backup.mapping.toMiredValues
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.Light
import java.util.Date
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * configurationLoader reads the light's configurations through localPipe, and
 * localFeatureSchemeLoader supplies the device feature schemes that every group alias is looked up
 * in.
 */
class EllaTorMapper(
    private val configurationLoader: LightStateSource,
    private val localFeatureSchemeLoader: ConnectionProvider,
    private val localPipe: ApiServices,
) {

    fun mapBackupData(data: LightDataWithFailedTests): List<DeviceSchemeValues<out Set<Property?>>> {
        val light = data.lightData.light
        // A backup with no configuration is treated as one with an empty property list, so later
        // steps need no null checks.
        val config = data.lightData.configuration ?: InternalConfiguration(0L, Date(), null, emptyList())
        val configuration = configurationLoader.read(localPipe, light).configurations
        val deviceScheme = localFeatureSchemeLoader.loadAllDeviceFeatureSchemesWithProperties(
            SchemeDefinition(
                light.device12nc,
                light.firmwareVersion
            )
        ).execute()
        val availableItems = mutableListOf<Setting>()
        configuration.forEach { configuration ->
            availableItems.addAll(configuration.propertyItems)
        }
        // distinctBy keeps the first entry for each key, so a key present in both lists takes the
        // backup's value rather than the freshly read one.
        val mergedItems = (config.properties + availableItems).distinctBy { it.key }
        // The order is identity, energy, emergency. The last two return null when their report is
        // missing or their mapping throws, and filterNotNull drops them.
        val deviceSchemeSettings = listOf(
            mapLightSettings(light, deviceScheme),
            mapConfiguration(deviceScheme, light, data.lightData.energyReport),
            buildSettings(
                data.lightData.emergencyTests,
                data.failedFunctionTests,
                data.failedDurationTests,
                deviceScheme
            )
        ).filterNotNull()
        // Only the feature groups see the light's limits, because config2 is passed to
        // buildFeatureGroups and not to the scheme groups above.
        val config2 = withLightFeatures(config, light)
        // Despite the name, this holds the keys to exclude, not the keys to keep.
        val filteredFeatureItems = filterSupportedFeatures(mergedItems, light)
        val deviceFeatureSettings =
            buildFeatureGroups(config2, configuration, filteredFeatureItems).filter {
                // Drops groups in which every scheme property was excluded, constant or absent
                // from both sources.
                it.data.isNotEmpty()
            }
        return deviceSchemeSettings + deviceFeatureSettings
    }

    /**
     * Puts the light's dimming, color temperature and calibration limits in front of the
     * configuration properties, keeping the first property for each key.
     */
    private fun withLightFeatures(config: InternalConfiguration, light: Light): InternalConfiguration {
        // The light-derived settings come before the converted config properties, so distinctBy
        // below keeps the light's value for any shared key. Color temperature limits are converted
        // to mired and rounded, so 153.5 becomes 154.
        val cleanedProperties = listOf(
            light.dimmingConstraints?.let { constraint ->
                IntSetting(
                    key = "MinDimLevel",
                    value = constraint.min
                )
            },
            light.dimmingConstraints?.let { constraint ->
                IntSetting(
                    key = "MaxDimLevel",
                    value = constraint.max
                )
            },
            light.colorTemperatureConstraints?.convert(ColorTemperatureUnit.MIRED)
                ?.let { constraint ->
                    IntSetting(
                        key = "MinColorTemperature",
                        value = constraint.min.roundToInt()
                    )
                },
            light.colorTemperatureConstraints?.convert(ColorTemperatureUnit.MIRED)
                ?.let { constraint ->
                    IntSetting(
                        key = "MaxColorTemperature",
                        value = constraint.max.roundToInt()
                    )
                },
            IntSetting(
                key = "CalibratedSetpoint",
                value = light.calibratedPoint ?: 0
            ).takeIf {
                // Without calibration support the setpoint is left out entirely. With support but
                // no calibrated point, 0 is written.
                light.capabilities.isCalibrationSupported
            }
        ).filterNotNull() + toMiredValues(config.properties)
        val properties =
            cleanedProperties.distinctBy { it.key }
        return config.copy(
            properties = properties
        )
    }

    private fun buildSettings(
        tests: List<EmergencySelfTest>,
        failed: List<FailedFunctionTest>,
        failedDurationTests: List<FailedFunctionTest>,
        deviceScheme: DeviceTypeSchemes2,
    ): DeviceSchemeValues<out Set<Property?>>? =
        runCatching {
            // Any exception from building the mapping or finding the emergency scheme is caught,
            // and the group is omitted.
            val mapped = TestResultMapping.create(tests, failed, failedDurationTests, deviceScheme)
            DeviceSchemeValues(
                findEmergencyTestResultsScheme(deviceScheme).alias,
                mapped.toPairs()
            )
        }.getOrNull()

    private fun mapConfiguration(
        deviceScheme: DeviceTypeSchemes2,
        light: Light,
        energyReport: EnergyReport?,
    ): DeviceSchemeValues<out Set<Property?>>? =
        runCatching {
            // Prefers the reported energy data and uses the light's initial report only when
            // energyReport is null. If mapping the reported data throws, runCatching returns null
            // and the initial report is not tried.
            energyReport?.let {
                mapRanges(ColorCoordinatesReport(it), findEnergyMeteringScheme(deviceScheme).alias)
            } ?: light.initialEnergyReport?.let {
                mapRanges(ReportSnapshot(it), findEnergyMeteringScheme(deviceScheme).alias)
            }
        }.getOrNull()

    /**
     * Coordinates are rounded to Long with ties going up, so 2.5 gives 3. A NaN makes roundToLong
     * throw, which the caller's runCatching turns into null. Null Y values pass through unrounded.
     */
    private fun mapRanges(source: ColorCoordinates, alias: DeviceAlias) =
        DeviceSchemeValues(
            alias,
            EnergyMapping(
                source.primaryX.roundToLong(),
                source.primaryY?.roundToLong(),
                source.secondaryX.roundToLong(),
                source.secondaryY?.roundToLong()
            ).toPairs()
        )

    private fun buildFeatureGroups(
        config: InternalConfiguration,
        backupConfigurations: List<BackupConfiguration>,
        filteredProperties: List<Setting>,
    ): List<DeviceSchemeValues<out Set<Property?>>> =
        backupConfigurations.map { configuration ->
            val scheme = configuration.scheme
            // The configuration's own items are the fallback source for each scheme property.
            val properties = configuration.propertyItems
            // Only properties named by the scheme can appear in the group. A value from config
            // wins over one from the configuration's items, and either is discarded when the name
            // is in the excluded list.
            val settings = scheme.properties.mapNotNull { item ->
                val fromConfig = config.properties.findAttributeByName(item.name)?.toValueScheme(item)
                    .takeIf { filteredProperties.findAttributeByName(item.name) == null }
                val fromBackup = properties.findAttributeByName(item.name)?.toValueScheme(item)
                    ?.takeIf { filteredProperties.findAttributeByName(item.name) == null }
                (fromConfig ?: fromBackup)?.takeIf {
                    // Constant scheme items are never written, even when a value exists.
                    !item.isConstant
                }
            }
            // A scheme with no alias falls into the "led-features" group, and a missing version
            // defaults to "1".
            val groupKey = scheme.reference.alias ?: "led-features"
            DeviceSchemeValues(
                DeviceAlias(
                    groupKey,
                    scheme.reference.behavior.resolveBehaviorName(),
                    scheme.reference.version ?: "1"
                ),
                settings.toSet()
            )
        }

    private fun mapLightSettings(light: Light, deviceTypeScheme: DeviceTypeSchemes2) =
        DeviceMapping.create(light, deviceTypeScheme).let {
            // Unlike the energy and emergency groups, this mapping is not wrapped, so a failure
            // here propagates out of mapBackupData.
            DeviceSchemeValues(
                findDeviceIdentityScheme(deviceTypeScheme).alias,
                it.toPairs()
            )
        }

    // Returns the properties that are left out of the feature groups: those the light
    // has no constraints for, and scene level ones.
    private fun filterSupportedFeatures(
        properties: List<Setting>,
        light: Light,
    ) = properties.filterNot { property ->
        val isMissing = when (property.key) {
            "ColorTemperature", "MinColorTemperature", "MaxColorTemperature" -> light.colorTemperatureConstraints == null
            "MinDimLevel", "MaxDimLevel" -> light.dimmingConstraints == null
            else -> false
        }
        // Example: MaxDimLevel on a light with dimming constraints that is not scene level makes
        // this true, so it is removed from the result and may be written. With no dimming
        // constraints it stays in the result and is blocked.
        !isMissing && property.isNotSceneLevel()
    }

    /**
     * Integer and boolean settings map directly. String settings are resolved against the scheme
     * item's enum options.
     */
    private fun Setting.toValueScheme(propertyItem: ConfigurationItem): Property? =
        when (this) {
            is IntSetting ->
                TypedProperty.IntegerProperty(
                    key = key,
                    value = value
                )

            is BooleanSetting ->
                TypedProperty.BoolTypedProperty(
                    key = key,
                    value = value
                )

            is StringSetting -> {
                // A string setting requires an enum configuration item. Any other item type fails
                // the cast, and nothing in this path catches that, so mapBackupData throws.
                val option = (propertyItem as EnumConfiguration)
                    .values.firstOrNull { it.propertyNameRef == value }
                    ?: propertyItem.default
                // When no option's propertyNameRef matches the stored string, the item's default
                // is written instead.
                TypedProperty.EnumProperty(
                    key = key,
                    value = option
                )
            }
        }
}
