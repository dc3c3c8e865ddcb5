/*
 * Maps between the app's Zone model and the ZoneMetadata backup record, and between that record
 * and JSON. Export runs toBackup to flatten a zone into strings, then zone2json to serialize it.
 * Import runs parseBackup and then the create functions, which rebuild an entry only where it
 * matches a known type or property supplied by the caller. Rebuilt entities get id 0L and fresh
 * Date() values, and color temperatures are stored as mireds but returned as Kelvin.
 */
package com.rensabex.talsania.iot.backup.mapping

import app.shared.data.json.moshi.backup.BackupJson
import com.rensabex.talsania.core.EnergyReport
import com.rensabex.talsania.core.data.ColorTemperatureUnit
import com.rensabex.talsania.core.data.ConfigurationProperty
import com.rensabex.talsania.core.data.GatewayDevice
import com.rensabex.talsania.core.data.GatewayType
import com.rensabex.talsania.core.data.SensorValue
import com.rensabex.talsania.core.data.SwitchConfig
import com.rensabex.talsania.core.data.SwitchTarget
import com.rensabex.talsania.core.data.SwitchType
import com.rensabex.talsania.core.data.Zone
import com.rensabex.talsania.iot.backup.internal.JsonBackup
import com.rensabex.talsania.iot.backup.internal.createJsonBackup
import com.rensabex.talsania.log.Log as AppLog
import java.util.Date

/**
 * Returns one value per entry of properties whose key has a stored pair, typed like that entry. A
 * null configuration gives an empty list. Example: an IntValue with stored "250" becomes
 * IntValue(value = 250), but "abc" makes toInt throw, runCatching yields null and the entry is
 * dropped. BooleanValue is never dropped, since toBoolean maps anything other than "true" in any
 * case to false.
 */
public fun ZoneMetadata.createConfiguration(
  properties: List<ConfigurationProperty>,
): List<ConfigurationProperty> = properties.mapNotNull { property ->
  val pair = configuration?.firstOrNull {
    it.key == property.key
  }

  pair?.let {
    runCatching {
      when (property) {
          is ConfigurationProperty.BooleanValue -> ConfigurationProperty
              .BooleanValue(0L, key = property.key, value = pair.value.toBoolean())
          is ConfigurationProperty.IntValue -> ConfigurationProperty
              .IntValue(0L, key = property.key, value = pair.value.toInt())
          is ConfigurationProperty.StringValue -> ConfigurationProperty
              .StringValue(0L, key = property.key, value = pair.value)
      }
    }.getOrNull()
  }?.convertColorTemperature(ColorTemperatureUnit.MIRED, ColorTemperatureUnit.KELVIN)
}

/**
 * Keeps a stored gateway only if a known type has the same id and variant, and the first such type
 * is used. Unlike createSwitches, model is not compared.
 */
public fun ZoneMetadata.createGateways(gatewayTypes: List<GatewayType>): List<GatewayDevice> =
  gateways.mapNotNull { gateway ->
    gatewayTypes
        .firstOrNull {
          it.id == gateway.typeId && it.variant == gateway.variant
        }?.let { type ->
          GatewayDevice(
              0L,
              mac = gateway.mac,
              shortAddress = gateway.shortAddress,
              model = gateway.model,
              version = gateway.version,
              name = gateway.name,
              type = type
          )
        }
  }

/**
 * A switch is kept only when type id, model and variant all match a known type. A numeric target is
 * restored as a numeric target, and any other target is restored as text.
 */
public fun ZoneMetadata.createSwitches(switchTypes: List<SwitchType>): List<SwitchConfig> {
  return switches.mapNotNull { sw ->
    switchTypes.find {
      it.id == sw.typeId &&
          it.model == sw.model &&
          it.variant == sw.variant
    }?.let { type ->
      SwitchConfig(
          0L,
          target = sw.target.toLongOrNull()?.let { SwitchTarget.Numeric(it) }
              ?: SwitchTarget.Text(sw.target),
          type = type,
          emptyList(),
          Date(),
          Date()
      )
    }
  }
}

/**
 * Builds the zone from zoneInfo only; switches, sensors and gateways start empty here and are
 * rebuilt separately.
 */
public fun ZoneMetadata.createZone(): Zone = Zone(
    0L,
    zoneInfo.id,
    zoneInfo.name,
    100,
    emptyList(),
    emptyList(),
    emptyList(),
    null,
    null,
    emptyList(),
    Date(),
    Date()
)

/**
 * A null zone name becomes an empty string in both name and zoneInfo.name, and usageStats is null
 * when no energy report is given.
 */
public fun toBackup(
  zone: Zone,
  energyReport: EnergyReport?,
  configurationProperties: List<ConfigurationProperty>,
): ZoneMetadata {
  return ZoneMetadata(
      name = zone.name.orEmpty(),
      zoneInfo = ZoneInfo(
          name = zone.name.orEmpty(),
          id = zone.id
      ),
      switches = zone.switches.map {
        // A Numeric target is written as its decimal id, so the toLongOrNull in createSwitches
        // restores it as Numeric.
        Switch(
            it.type.id,
            it.type.model,
            it.type.variant,
            target = when (val target = it.target) {
                is SwitchTarget.Numeric -> target.id.toString()
                is SwitchTarget.Text -> target.value.toString()
            }
        )
      },
      sensors = zone.sensors.map {
        Sensor(
            type = it.details.id,
            model = it.details.id,
            variant = it.details.id,
            value = when (val value = it.value) {
                is SensorValue.Flag -> value.value.toString()
                is SensorValue.Level -> value.value.toString()
                is SensorValue.Ratio -> value.value.toString()
            }
        )
      },
      gateways = zone.gateways.map {
        Gateway(
            typeId = it.type.id,
            variant = it.type.variant,
            shortAddress = it.shortAddress,
            mac = it.mac,
            model = it.model,
            name = it.name,
            version = it.version
        )
      },
      usageStats = energyReport?.let { UsageStats(it.current, it.total) },
      // Color temperatures are kept in mireds inside the backup.
      configuration = configurationProperties
          .map { it.convertColorTemperature(ColorTemperatureUnit.KELVIN, ColorTemperatureUnit.MIRED) }
          .map {
            // Values are stored as plain text, and createConfiguration parses them back using the
            // caller's property types.
            KeyValuePair(
                key = it.key,
                value = when (it) {
                    is ConfigurationProperty.BooleanValue -> it.value.toString()
                    is ConfigurationProperty.IntValue -> it.value.toString()
                    is ConfigurationProperty.StringValue -> it.value
                }
            )
          },
      Date(),
      label = zone.label
  )
}

/**
 * fromJson yields null for a JSON null literal. The result is logged first, as "null" in that
 * case, and then !! throws NullPointerException. Malformed input throws from Moshi before anything
 * is logged.
 */
public fun parseBackup(json: String): ZoneMetadata {
  return BackupJson.moshi().adapter(ZoneMetadata::class.java)
      .fromJson(json)
      .also {
        AppLog.e(it.toString())
      }!!
}

public fun zone2json(args: ZoneMetadata): JsonBackup {
  // The value createJsonBackup passes in replaces name in a copy, so args itself is unchanged; the
  // JSON is logged before it is returned.
  return createJsonBackup { timestamp ->
    BackupJson.moshi()
        .adapter(ZoneMetadata::class.java)
        .toJson(args.copy(name = timestamp))
        .also {
          AppLog.e(it)
        }
  }
}
