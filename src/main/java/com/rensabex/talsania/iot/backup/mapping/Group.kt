/*
 * Converts a group and its related data to and from a backup model and its JSON text. fromGroup
 * flattens switches, sensors, gateways, the energy report and configuration into GroupMetadata,
 * with every value held as text and color temperatures converted from Kelvin to mired. Restoring
 * runs in separate steps. createGroup rebuilds the group from its settings, and
 * createConfiguration, createSwitches, createSensors and createGateways each rebuild entries only
 * where a caller-supplied type or property matches, dropping the rest. group2json and json2group
 * move the metadata to and from JSON through the shared JsonProvider adapter.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationProperty
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.GatewayDetails
import com.rensabex.talsania.core.data.GatewayType
import com.rensabex.talsania.core.data.GroupOptions
import com.rensabex.talsania.core.data.SensorDetails
import com.rensabex.talsania.core.data.SensorType
import com.rensabex.talsania.core.data.SensorValue
import com.rensabex.talsania.core.data.SwitchConfig
import com.rensabex.talsania.core.data.SwitchType
import com.rensabex.talsania.core.data.SwitchValue
import com.rensabex.talsania.iot.backup.internal.BackupSerializer
import com.rensabex.talsania.iot.backup.internal.BackupSerializers

import common.core.android.utils.json.JsonProvider
import java.util.Date

/**
 * Builds the backup model with every live value turned into a string. A null group name becomes an
 * empty string in both the top-level name and the settings, and a null energyReport leaves
 * usageStats null. timeOfBackup is the moment this runs.
 */
internal fun fromGroup(
    group: Group,
    energyReport: EnergyReport?,
    configurationProperties: List<ConfigurationProperty>,
): GroupMetadata {
    // Switches, sensors and gateways keep the order of the group's lists. A sensor's uid,
    // sensorTypeUid and sensorTypeNumber are all filled from sensor.type.uid, and createSensors
    // later matches on sensorTypeUid.
    return GroupMetadata(
        name = group.name ?: "",
        settings = GroupSettings(
            name = group.name ?: "",
            isCloudEnabled = group.options.isCloudEnabled,
            isCloudPreferred = group.options.isCloudPreferred,
            bridgingType = group.options.bridgingType,
            logLevel = group.options.logLevel,
            tmPin = group.options.tmPin,
            tmNumberOfTx = group.options.tmNumberOfTx,
            tmIntervalBetweenTx = group.options.tmIntervalBetweenTx,
        ),
        switches = group.switches.map { config ->
            Switch(
                switchTypeUid = config.type.uid,
                switchNumberFromMaster = config.type.numberFromMaster,
                switchTypeNumber = config.type.typeNumber,
                value = when (val value = config.value) {
                    is SwitchValue.Numeric -> value.value.toString()
                    is SwitchValue.Text -> value.value.toString()
                },
            )
        },
        sensors = group.sensors.map { sensor ->
            Sensor(
                uid = sensor.type.uid,
                sensorTypeUid = sensor.type.uid,
                sensorTypeNumber = sensor.type.uid,
                value = when (val value = sensor.value) {
                    is SensorValue.Numeric -> value.value.toString()
                    is SensorValue.Text -> value.value.toString()
                    is SensorValue.Measured -> value.value.toString()
                },
            )
        },
        gateways = group.gateways.map { config ->
            Gateway(
                uid = config.type.uid,
                typeUid = config.type.typeUid,
                mac = config.mac,
                networkId = config.networkId,
                controlKey = config.controlKey,
                preinstallKey = config.preinstallKey,
                productId = config.productId,
            )
        },
        usageStats = energyReport?.let { report -> UsageStats(report.primary, report.secondary) },
        configuration = configurationProperties.map {
            // Color temperature values are converted from Kelvin to mired before being turned into
            // text, and createConfiguration applies the reverse conversion after parsing. Flag and
            // Number are stored in their toString form, and Text is stored unchanged.
            convertColorTemperature(it, ColorTemperatureUnit.KELVIN, ColorTemperatureUnit.MIRED)
        }.map<ConfigurationProperty, KeyValuePair> { property ->
            KeyValuePair(
                key = property.key,
                stringValue = when (property) {
                    is ConfigurationProperty.Flag -> property.value.toString()
                    is ConfigurationProperty.Number -> property.value.toString()
                    is ConfigurationProperty.Text -> property.value
                },
            )
        },
        timeOfBackup = Date(),
        backupModelVersion = group.backupModelVersion,
    )
}

/**
 * Rebuilds the group from the stored settings alone. 0L and 100 are fixed arguments, every list
 * argument is empty and both dates are the current time, so no stored switches, sensors, gateways
 * or configuration are attached here; the other create functions rebuild those.
 */
internal fun GroupMetadata.createGroup(): Group {
    // Arguments are passed by position, so their order must follow the GroupOptions constructor
    // rather than the named order used in fromGroup.
    return Group(
        0L,
        settings.name,
        100,
        GroupOptions(
            settings.isCloudEnabled,
            settings.isCloudPreferred,
            settings.tmPin,
            settings.logLevel,
            settings.tmNumberOfTx,
            settings.tmIntervalBetweenTx,
            settings.bridgingType,
        ),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        emptyList(),
        Date(),
        Date(),
    )
}

// Properties without a stored value, or whose stored value can't be parsed, are skipped.
internal fun GroupMetadata.createConfiguration(
    properties: List<ConfigurationProperty>,
): List<ConfigurationProperty> {
    // A null configuration means no stored values, so every property is dropped and the result is
    // empty.
    val propertyMacros = configuration
    // The result follows the order of properties. The caller's list acts as templates that decide
    // each value's type, and when several stored entries share a key, the first one wins.
    return properties.mapNotNull { property ->
        propertyMacros?.firstOrNull { it.key == property.key }?.let { propertyMacro ->
            runCatching {
                // Flag uses toBoolean, which does not throw: "TRUE" gives true, and any other
                // text, such as "yes", gives false rather than being skipped. Number uses toInt,
                // so "12" gives 12, while "12.5" or "abc" throws and runCatching turns it into
                // null. Each rebuilt property gets 0L as its first argument.
                when (property) {
                    is ConfigurationProperty.Text ->
                        ConfigurationProperty.Text(
                            0L,
                            property.key,
                            propertyMacro.stringValue,
                        )
                    is ConfigurationProperty.Flag ->
                        ConfigurationProperty.Flag(
                            0L,
                            property.key,
                            propertyMacro.stringValue.toBoolean(),
                        )
                    is ConfigurationProperty.Number ->
                        ConfigurationProperty.Number(
                            0L,
                            property.key,
                            propertyMacro.stringValue.toInt(),
                        )
                }
            }.getOrNull()
        }
    }.map {
        // Converts mired back to Kelvin, undoing the conversion in fromGroup. Because it runs
        // after parsing, it only sees properties that survived.
        convertColorTemperature(it, ColorTemperatureUnit.MIRED, ColorTemperatureUnit.KELVIN)
    }
}


/**
 * Output order follows the stored switches, and when several types match, the first in switchTypes
 * is used. Each rebuilt entry gets 0L, an empty list and current dates.
 */
internal fun GroupMetadata.createSwitches(
    switchTypes: List<SwitchType>,
): List<SwitchConfig> {
    // A stored switch is kept only if a type matches on uid, number from master and type number.
    // Integer text is restored as a numeric value, and any other text as a text value.
    return switches.mapNotNull { switch ->
        switchTypes.firstOrNull { type ->
            type.uid == switch.switchTypeUid &&
                type.numberFromMaster == switch.switchNumberFromMaster &&
                type.typeNumber == switch.switchTypeNumber
        }?.let { type ->
            SwitchConfig(
                0L,
                switch.value.toLongOrNull()?.let { SwitchValue.Numeric(it) } ?: SwitchValue.Text(switch.value),
                type,
                emptyList(),
                Date(),
                Date(),
            )
        }
    }
}

/**
 * Output order follows the stored sensors, and the first matching type in sensorTypes is used.
 * Each rebuilt entry gets 0L and current dates.
 */
internal fun GroupMetadata.createSensors(
    sensorTypes: List<SensorType>,
): List<SensorDetails> {
    // Sensors are matched on sensorTypeUid alone, and unmatched ones are dropped.
    // Integer text is restored as a numeric value, and any other text as a text value.
    return sensors.mapNotNull { sensor ->
        sensorTypes.firstOrNull { type ->
            type.uid == sensor.sensorTypeUid
        }?.let { type ->
            SensorDetails(
                0L,
                sensor.value.toLongOrNull()?.let { SensorValue.Numeric(it) } ?: SensorValue.Text(sensor.value),
                type,
                Date(),
                Date(),
            )
        }
    }
}

/**
 * Only gateways whose uid and typeUid both match a known type are restored. The network id, mac,
 * product id and both keys are copied back unchanged, and the first matching type wins.
 */
internal fun GroupMetadata.createGateways(
    gatewayTypes: List<GatewayType>,
): List<GatewayDetails> {
    return gateways.mapNotNull { gateway ->
        gatewayTypes.firstOrNull { type ->
            type.uid == gateway.uid &&
                type.typeUid == gateway.typeUid
        }?.let { type ->
            GatewayDetails(
                0L,
                gateway.networkId,
                gateway.mac,
                gateway.productId,
                gateway.controlKey,
                gateway.preinstallKey,
                type,
            )
        }
    }
}

// Serializes the metadata, stored under the group name the serializer is given.
internal fun group2json(args: GroupMetadata): BackupSerializer =
    BackupSerializers.create {
        // copy leaves args unchanged and replaces only the top-level name. settings.name keeps the
        // value captured by fromGroup.
        val out: String = JsonProvider.instance().adapter(GroupMetadata::class.java)
            .toJson(args.copy(name = it))
        out
    }

/**
 * Parse errors from the adapter are not caught here. A null result from fromJson makes !! throw
 * NullPointerException, so callers get an exception rather than a null model.
 */
internal fun json2group(json: String): GroupMetadata {
    val metadata = JsonProvider.instance().adapter(GroupMetadata::class.java).fromJson(json)
    return metadata!!
}
