/*
 * Converts ZoneMetadata to and from one flat JSON object of string keys. toJson writes the zone
 * name, id and hex address, then the free key-value pairs, then numbered Switch, Sensor and
 * gateway field groups. fromJson reads the whole object into a string map and takes the zone
 * fields from it, accepting the older "group-name" and "group-id" keys. It hands each prefixed
 * group to IndexedParser through the read helpers and keeps every remaining entry as a key-value
 * pair. The key names and formats written here must match what fromJson and the helpers search
 * for, or the data will not round-trip.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.rensabex.talsania.core.data.DeviceAddress
import com.rensabex.talsania.core.utils.toHex
import com.rensabex.talsania.iot.backup.internal.ext.readMap
import com.rensabex.talsania.iot.backup.internal.ext.toStringMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date

class ZoneMetadataTypeAdapter : JsonAdapter<ZoneMetadata>() {

    override fun toJson(writer: JsonWriter, value: ZoneMetadata?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        val zoneInfo = value.zoneInfo
        val keyValues = value.keyValues
        val switches = value.switches
        val sensors = value.sensors
        val gateways = value.gateways

        // The address is written through toHex, and fromJson reads it back with toLongOrNull(16),
        // so both sides must keep using base 16.
        writer.beginObject()
            .name("zone-name").value(zoneInfo.name)
            .name("zone-id").value(value.id)
            .name("zone-address").value(zoneInfo.address.toHex())

        // Write other key values
        keyValues?.forEach { kv ->
            writer
                .name(kv.key)
                .value(kv.value)
        }

        // Write switches
        switches.forEachIndexed { index, switch ->
            writer
                .name("Switch${index}_Brand")
                .value(switch.brand)
                .name("Switch${index}_Model")
                .value(switch.model)
                .name("Switch${index}_SwitchType")
                .value(switch.switchType)
                .name("Switch${index}_gpdSrcId")
                .value(switch.gpdSrcId)
        }
        // Write sensors
        sensors.forEachIndexed { index, sensor ->
            writer
                .name("Sensor${index}_Brand")
                .value(sensor.brand)
                .name("Sensor${index}_Model")
                .value(sensor.model)
                .name("Sensor${index}_SwitchType")
                .value(sensor.switchType)
                .name("Sensor${index}_gpdSrcId")
                .value(sensor.gpdSrcId)
        }
        // Write gateways
        gateways.forEachIndexed { index, gw ->
            val prefix = if (index == 0) "PGW" else "PGW${index}"
            // Only the first gateway gets a bare prefix; three gateways produce PGW_Brand,
            // PGW1_Brand and PGW2_Brand. Each field name here must contain the same substring that
            // readGateways looks for.
            writer
                .name("${prefix}_Brand")
                .value(gw.brand)
                .name("${prefix}_Model")
                .value(gw.model)
                .name("${prefix}_ShortNwkAddr")
                .value(gw.shortNwkAddr.format())
                .name("${prefix}_ExtenddedNwkAddr")
                .value(gw.extendedNwkAddr?.value)
                .name("${prefix}_GwSn")
                .value(gw.gwSn)
                .name("${prefix}_GwFwVersion")
                .value(gw.gwFwVersion)
                .name("${prefix}_Name")
                .value(gw.name)
        }


        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ZoneMetadata? {
        val map = reader.readMap().toStringMap()

        // If neither "zone-name" nor "group-name" is present, error throws IllegalStateException
        // and nothing is returned.
        val name = map["zone-name"]
            ?: map["group-name"]
            ?: error("Group name doesn't exist in metadata.")

        // The address must parse as hexadecimal; for example, "1A" gives 26. Text that is missing
        // or not hex makes toLongOrNull return null, and the call then throws.
        val address = map["zone-address"]
            ?.toLongOrNull(16)
            ?.let { ZoneInfo(name, it) }
            ?: error("Zone address not provided.")

        val switches = map.readSwitches()
        val sensors = map.readSensors()
        val gateways = map.readGateways()

        val id =
            map["zone-id"] ?: map["group-id"] ?: error("Group ID doesn't exist in metadata.")

        // Every non-null entry becomes a key-value pair, except the zone, switch, sensor and
        // gateway keys already parsed above.
        val keyValues = map.entries.filterNot { entry ->
            entry.key in setOf("zone-name", "zone-id", "zone-address") ||
                listOf("Switch", "Sensor", "PGW").any { entry.key.startsWith(it) }
        }.mapNotNull { entry ->
            entry.value?.let { KeyValuePair(key = entry.key, value = it) }
        }

        // Parse "updated-at" and "updated-by" from the map
        val updatedAt = map["updated-at"]?.toLongOrNull()?.let { Date(it) }
        // The "updated-at" and "updated-by" keys are not in the exclusion list above, so they also
        // appear in keyValues. updatedAt expects decimal epoch milliseconds, and any non-numeric
        // text leaves it null.
        val updatedBy = map["updated-by"]

        return ZoneMetadata(
            id = id,
            zoneInfo = address,
            switches = switches,
            sensors = sensors,
            gateways = gateways,
            null,
            keyValues = keyValues,
            updatedAt = updatedAt,
            updatedBy = updatedBy,
        )
    }

    /**
     * Each group that IndexedParser finds under "Switch" becomes one Switch, and its fields are
     * matched by substring in the key. Brand, model and type default to an empty string. A group
     * without "_gpdSrcId" throws NullPointerException from the !! operator.
     */
    private fun Map<String, String>.readSwitches(): List<Switch> {
        val parser = IndexedParser(this, "Switch")
        return parser.groups.map { group ->
            Switch(
                brand = group.valueFor { "_Brand" in it } ?: "",
                model = group.valueFor { "_Model" in it } ?: "",
                switchType = group.valueFor { "_SwitchType" in it } ?: "",
                gpdSrcId = group.valueFor { "_gpdSrcId" in it }!!,
            )
        }.toList()
    }

    /**
     * This mirrors readSwitches under the "Sensor" prefix, with the same defaults and the same
     * required gpdSrcId.
     */
    private fun Map<String, String>.readSensors(): List<Sensor> {
        val parser = IndexedParser(this, "Sensor")
        return parser.groups.map { group ->
            Sensor(
                brand = group.valueFor { "_Brand" in it } ?: "",
                model = group.valueFor { "_Model" in it } ?: "",
                switchType = group.valueFor { "_SwitchType" in it } ?: "",
                gpdSrcId = group.valueFor { "_gpdSrcId" in it }!!,
            )
        }.toList()
    }

    /**
     * A gateway group needs "_ShortNwkAddr" and "_Name", or the !! operator throws. The extended
     * address, serial and firmware version may be missing and then stay null.
     */
    private fun Map<String, String>.readGateways(): List<Gateway> {
        val parser = IndexedParser(this, "PGW")
        return parser.groups.map { group ->
            Gateway(
                brand = group.valueFor { "_Brand" in it } ?: "",
                model = group.valueFor { "_Model" in it } ?: "",
                shortNwkAddr = group.valueFor { "_ShortNwkAddr" in it }.let {
                    // parseShort must accept the text that shortNwkAddr.format() writes in toJson,
                    // or gateways will not survive a round trip.
                    DeviceAddress.parseShort(it!!)
                },
                extendedNwkAddr = group.valueFor { "_ExtenddedNwkAddr" in it }
                    .let { value ->
                        value?.let { DeviceAddress.parseMac(it) }
                    },
                gwSn = group.valueFor { "_GwSn" in it },
                gwFwVersion = group.valueFor { "_GwFwVersion" in it },
                name = group.valueFor { "_Name" in it }!!
            )
        }.toList()
    }
}
