/*
 * Converts group metadata between JSON and GroupMetadata using Moshi. fromJson first reads the
 * whole JSON value into a flat string map, then builds GroupSettings from the fixed keys and turns
 * the indexed Switch, Sensor and PGW keys into device lists through IndexedParser. Every pair of
 * that map is also kept as entries. toJson writes the fixed fields first, then the entries that
 * don't reuse a fixed name, then the usage stats and the indexed device keys.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.rensabex.talsania.core.data.parseMac
import com.rensabex.talsania.core.data.parseShort
import com.rensabex.talsania.core.utils.toHexString
import com.rensabex.talsania.iot.backup.internal.ext.readJsonValue
import com.rensabex.talsania.iot.backup.internal.ext.toStringMap
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.util.Date

internal class GroupMetadataTypeAdapter : JsonAdapter<GroupMetadata>() {

    /**
     * Holds the names toJson writes explicitly, so entries with the same names are left out and
     * each of these keys is written once. "updated-by" and "updated-at" are not in this set.
     */
    private val fixedKeys = setOf(
        "group-name", "group-id", "zigbee-nwk-key", "nwk-pan-id", "nwk-extended-id",
        "nwk-channel", "radio-power", "stack-profile", "node-type"
    )

    override fun fromJson(reader: JsonReader): GroupMetadata? {
        // The whole value is consumed before any key is checked, so the reader has already moved
        // past this object when a required key is missing and the method throws.
        val metadata = readJsonValue(reader)
        val dic = metadata.toStringMap()

        @Suppress("IfThenToElvis")
        val groupName = dic["group-name"] ?: throw IllegalStateException("Group name doesn't exist in metadata.")

        // Only the PAN id is parsed as hex: "1a2b" becomes 6699, while "0x1a2b" fails to parse and
        // becomes 0. The other numbers are decimal, and a missing or unparsable value becomes 0.
        val settings = GroupSettings(
            name = groupName,
            zigbeeNwkKey = dic["zigbee-nwk-key"] ?: "",
            panId = dic["nwk-pan-id"]?.toLongOrNull(16) ?: 0,
            extendedId = dic["nwk-extended-id"] ?: "",
            channel = dic["nwk-channel"]?.toLongOrNull() ?: 0,
            radioPower = dic["radio-power"]?.toLongOrNull() ?: 0,
            stackProfile = dic["stack-profile"]?.toLongOrNull() ?: 0,
            nodeType = dic["node-type"]?.toLongOrNull() ?: 0
        )

        // The device readers run before the group id check, so a device missing a required field
        // fails with a NullPointerException before a missing id is reported.
        val switches = readSwitches(dic)
        val sensors = readSensors(dic)
        val gateways = readGateways(dic)
        @Suppress("IfThenToElvis")
        val id = dic["group-id"]
            ?: throw IllegalStateException("Group ID doesn't exist in metadata.")

        // Keeps every key, including the fixed and device keys that were already parsed above.
        val entries = dic.toEntryList()

        val updatedBy = dic["updated-by"]
        // The value is read as decimal epoch milliseconds, and a non-numeric value gives a null
        // date.
        val updatedAt = dic["updated-at"]?.toLongOrNull()?.let { Date(it) }

        // usageStats is always null here, so an EnergyConsumed or BurningHours value that was read
        // survives only as an entry.
        return GroupMetadata(
            id = id,
            settings = settings,
            switches = switches,
            sensors = sensors,
            gateways = gateways,
            usageStats = null,
            entries = entries,
            updatedBy = updatedBy,
            updatedAt = updatedAt
        )
    }

    /**
     * A null value is written as a JSON null instead of an object.
     */
    override fun toJson(writer: JsonWriter, value: GroupMetadata?) {
        if (value != null) {
            writer.beginObject()
                .name("group-name").value(value.settings.name)
                .name("group-id").value(value.id)
                .name("zigbee-nwk-key").value(value.settings.zigbeeNwkKey)
                .name("nwk-pan-id").value(value.settings.panId.toHexString())
                .name("nwk-extended-id").value(value.settings.extendedId)
                .name("nwk-channel").value("${value.settings.channel}")
                .name("radio-power").value("${value.settings.radioPower}")
                .name("stack-profile").value("${value.settings.stackProfile}")
                .name("node-type").value("${value.settings.nodeType}")
            // Entries are written after the fixed fields. A key in entries that matches a fixed
            // name is skipped.
            value.entries?.filter { it.key !in fixedKeys }?.forEach { pair ->
                writer.name(pair.key).value(pair.value)
            }
            value.usageStats?.let {
                writer.name("EnergyConsumed").value(it.energyConsumed.value)
                writer.name("BurningHours").value(it.burningHours.value)
            }
            // Indexes start at 0, so the first switch writes "Switch0_Brand". Sensors below use
            // the same pattern.
            value.switches.forEachIndexed { index, switch ->
                writer.name("Switch${index}_Brand").value(switch.brand)
                writer.name("Switch${index}_Model").value(switch.model)
                writer.name("Switch${index}_SwitchType").value(switch.switchType)
                writer.name("Switch${index}_gpdSrcId").value(switch.gpdSrcId)
            }
            value.sensors.forEachIndexed { index, sensor ->
                writer.name("Sensor${index}_Brand").value(sensor.brand)
                writer.name("Sensor${index}_Model").value(sensor.model)
                writer.name("Sensor${index}_SwitchType").value(sensor.switchType)
                writer.name("Sensor${index}_gpdSrcId").value(sensor.gpdSrcId)
            }
            value.gateways.forEachIndexed { index, gateway ->
                val key = if (index == 0) "PGW" else "PGW$index"
                writer.name("${key}_Brand").value(gateway.brand)
                writer.name("${key}_Model").value(gateway.model)
                // The short address is written as hex text, which readGateways parses back with
                // parseShort.
                writer.name("${key}_ShortNwkAddr").value(gateway.shortNwkAddress.toHexString())
                writer.name("${key}_ExtenddedNwkAddr").value(gateway.macAddress?.address)
                writer.name("${key}_GwSn").value(gateway.gwSn)
                writer.name("${key}_GwFwVersion").value(gateway.gwFwVersion)
                writer.name("${key}_Name").value(gateway.name)
            }
            writer.endObject()
        } else {
            writer.nullValue()
        }
    }

    private fun readGateways(
        dic: Map<String, String>
    ): List<Gateway> {
        // ShortNwkAddr and Name are required, and a missing one throws through !!. Missing brand
        // and model become "", and serial, firmware and MAC stay null.
        return IndexedParser(dic, "PGW").groups.map { group ->
            Gateway(
                brand = group.values { it.endsWith("_Brand") } ?: "",
                model = group.values { it.endsWith("_Model") } ?: "",
                shortNwkAddress = group.values { it.endsWith("_ShortNwkAddr") }!!.parseShort(),
                macAddress = group.values { it.endsWith("_ExtenddedNwkAddr") }?.parseMac(),
                gwSn = group.values { it.endsWith("_GwSn") },
                gwFwVersion = group.values { it.endsWith("_GwFwVersion") },
                name = group.values { it.endsWith("_Name") }!!
            )
        }.toList()
    }

    private fun readSensors(
        dic: Map<String, String>
    ): List<Sensor> {
        // gpdSrcId is the only required sensor field. Missing text fields default to "".
        return IndexedParser(dic, "Sensor").groups.map { group ->
            Sensor(
                brand = group.values { it.endsWith("_Brand") } ?: "",
                model = group.values { it.endsWith("_Model") } ?: "",
                switchType = group.values { it.endsWith("_SwitchType") } ?: "",
                gpdSrcId = group.values { it.endsWith("_gpdSrcId") }!!,
            )
        }.toList()
    }

    private fun readSwitches(
        dic: Map<String, String>
    ): List<Switch> {
        // Switches are read the same way as sensors, with gpdSrcId required.
        return IndexedParser(dic, "Switch").groups.map { group ->
            Switch(
                brand = group.values { it.endsWith("_Brand") } ?: "",
                model = group.values { it.endsWith("_Model") } ?: "",
                switchType = group.values { it.endsWith("_SwitchType") } ?: "",
                gpdSrcId = group.values { it.endsWith("_gpdSrcId") }!!,
            )
        }.toList()
    }

    private fun Map<String, String>.toEntryList(): List<KeyValuePair> {
        // Turns each map pair into a KeyValuePair, in the map's own iteration order.
        return mapNotNull { (key, value) -> value?.let { KeyValuePair(key, it) } }
    }
}
