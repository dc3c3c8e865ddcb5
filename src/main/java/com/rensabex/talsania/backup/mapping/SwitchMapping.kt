/*
 * Moves switch lists to and from the flat metadata map and owns the comma-joined text form of
 * commissioning notifications and sink tables, which SensorMapping also uses. Reading and writing
 * must keep the same field positions, because readNotification parses by index.
 */
package com.rensabex.talsania.backup.mapping

import app.core.model.GpCommissioningNotification
import app.core.model.SinkTable
import com.rensabex.talsania.backup.internal.IndexedParser
import com.squareup.moshi.JsonWriter

/**
 * Switch entries of group and zone metadata, keyed like the gateways: "PSW_Brand", "PSW1_Brand", …
 * The commissioning notification and the sink table are their fields joined by commas, in
 * declaration order.
 */
object SwitchMapping {
    @JvmStatic
    fun parseSwitches(map: MutableMap<String, String>): List<SwitchMetadata> =
        IndexedParser(map, "PSW").groups.map {
            // Brand and model default to an empty string and a missing sink table gives null. A
            // missing name or notification throws a NullPointerException through !!.
            SwitchMetadata(
                brand = it.removeMatching { key -> key.endsWith("_Brand") }.orEmpty(),
                model = it.removeMatching { key -> key.endsWith("_Model") }.orEmpty(),
                name = it.removeMatching { key -> key.endsWith("_Name") }!!,
                commissioningNotification =
                    readNotification(it.removeMatching { key -> key.endsWith("_Notification") }!!),
                sinkTable = it.removeMatching { key -> key.endsWith("_SinkTable") }?.let(::readSinkTable),
            )
        }

    /**
     * Gives the same result as parseSwitches.
     */
    @JvmStatic
    fun readSwitches(map: MutableMap<String, String>): List<SwitchMetadata> = parseSwitches(map)

    @JvmStatic
    fun writeSwitches(writer: JsonWriter, switches: List<SwitchMetadata>) {
        // Switch 0 is keyed PSW, switch 1 is keyed PSW1, and so on, which matches what
        // parseSwitches reads.
        switches.forEachIndexed { index, switch ->
            val key = if (index == 0) "PSW" else "PSW$index"
            writer.name(key + "_Brand").value(switch.brand)
                .name(key + "_Model").value(switch.model)
                .name(key + "_Name").value(switch.name)
                .name(key + "_Notification").value(writeNotification(switch.commissioningNotification))
                .name(key + "_SinkTable").value(switch.sinkTable?.let(::writeSinkTable))
        }
    }

    /**
     * Joins sixteen fields. options lands at index 0 and clusterListPayloadLength at index 15, the
     * positions readNotification reads them from.
     */
    internal fun writeNotification(n: GpCommissioningNotification): String = listOf(
        n.options, n.gpdSourceId, n.gpdSecurityFrmCounter, n.gpdCmdId, n.deviceId, n.gpdfOptions,
        n.extOptions, n.gpdKey, n.gpdOutgoingCounter, n.appInfo, n.manufacturerId, n.modelId,
        n.commandListPayload, n.commandListPayloadLength, n.clusterListPayload, n.clusterListPayloadLength,
    ).joinToString(",")

    /**
     * Fewer than 16 parts throws an IndexOutOfBoundsException and a non-numeric part throws a
     * NumberFormatException. Parts 7, 12 and 14 stay text and every other part becomes a Long.
     */
    internal fun readNotification(text: String): GpCommissioningNotification {
        val v = text.split(",")
        return GpCommissioningNotification(
            v[0].toLong(), v[1].toLong(), v[2].toLong(), v[3].toLong(), v[4].toLong(), v[5].toLong(),
            v[6].toLong(), v[7], v[8].toLong(), v[9].toLong(), v[10].toLong(), v[11].toLong(),
            v[12], v[13].toLong(), v[14], v[15].toLong(),
        )
    }

    /**
     * Writes id, group, address and endpoint in that order. A table with id 1, group 2, address 3
     * and endpoint 4 becomes "1,2,3,4".
     */
    internal fun writeSinkTable(s: SinkTable): String =
        listOf(s.sinkId, s.sinkGroup, s.sinkAddress, s.sinkEndpoint).joinToString(",")

    /**
     * Passes the four values by position to SinkTable's constructor. Any part that is not numeric
     * throws a NumberFormatException.
     */
    internal fun readSinkTable(text: String): SinkTable {
        val v = text.split(",").map { it.toLong() }
        return SinkTable(v[0], v[1], v[2], v[3])
    }
}
