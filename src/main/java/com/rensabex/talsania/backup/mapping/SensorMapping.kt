/*
 * Moves sensors between a group or zone's flat metadata map and a sensor list. parseSensors takes
 * the fields of each indexed PSN group out of the map, and writeSensors writes them back under the
 * same prefixes. Notification and sink table text goes through SwitchMapping's helpers, so sensors
 * and switches share one text format.
 */
package com.rensabex.talsania.backup.mapping

import com.rensabex.talsania.backup.internal.IndexedParser
import app.core.model.CommissioningOutcome
import app.model3.Sensor
import com.squareup.moshi.JsonWriter

/** Sensor entries of group and zone metadata, keyed "PSN_Brand", "PSN1_Brand", … as the switches. */
object SensorMapping {
    /**
     * A missing brand, model or type becomes an empty string and a missing sink table becomes
     * null. A missing notification makes the !! throw a NullPointerException, which fails the
     * whole parse.
     */
    @JvmStatic
    fun parseSensors(map: MutableMap<String, String>): List<SensorMetadata> =
        IndexedParser(map, "PSN").groups.map {
            SensorMetadata(
                brand = it.removeMatching { key -> key.endsWith("_Brand") }.orEmpty(),
                model = it.removeMatching { key -> key.endsWith("_Model") }.orEmpty(),
                type = it.removeMatching { key -> key.endsWith("_Type") }.orEmpty(),
                commissioningNotification = SwitchMapping.readNotification(
                    it.removeMatching { key -> key.endsWith("_Notification") }!!
                ),
                optionalNotification =
                    it.removeMatching { key -> key.endsWith("_SinkTable") }?.let(SwitchMapping::readSinkTable),
            )
        }

    /** The sensor's type names (its type identification first, as createSensor matches it) and notification. */
    @JvmStatic
    fun toSensorMetadata(sensor: Sensor): SensorMetadata = SensorMetadata(
        sensor.type.brand, sensor.type.model, sensor.type.typeIdentification.value,
        sensor.params.commissioningNotification, (sensor.params as? CommissioningOutcome.Default)?.sinkTable
    )

    /**
     * Gives the same result as parseSensors.
     */
    @JvmStatic
    fun readSensors(map: MutableMap<String, String>): List<SensorMetadata> = parseSensors(map)

    @JvmStatic
    fun writeSensors(writer: JsonWriter, sensors: List<SensorMetadata>) {
        // Index 0 gets the bare prefix and index n gets PSN followed by n. Sensors 0, 1 and 2 are
        // written as PSN, PSN1 and PSN2, the keys parseSensors reads back.
        sensors.forEachIndexed { index, sensor ->
            val key = if (index == 0) "PSN" else "PSN$index"
            // Only the sink table value may be null. The notification is written for each sensor.
            writer.name(key + "_Brand").value(sensor.brand)
                .name(key + "_Model").value(sensor.model)
                .name(key + "_Type").value(sensor.type)
                .name(key + "_Notification").value(SwitchMapping.writeNotification(sensor.commissioningNotification))
                .name(key + "_SinkTable").value(sensor.optionalNotification?.let(SwitchMapping::writeSinkTable))
        }
    }
}
