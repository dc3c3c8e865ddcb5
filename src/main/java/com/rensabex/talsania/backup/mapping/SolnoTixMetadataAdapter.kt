/*
 * Reads one daylight area entry by taking its known keys out of one mutable string map in turn and
 * handing what is left to the sensor and change-metadata readers. It writes the same keys back
 * into one JSON object.
 */
package com.rensabex.talsania.backup.mapping

import app.model3.Ticks
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import json.JsonValues
import java.util.Date

/**
 * Moshi adapter for one daylight area's backup entry, a flat object of text values as the group
 * and zone entries. Name, id and address are required.
 */
class SolnoTixMetadataAdapter : JsonAdapter<SolnoTixMetadataArgs>() {
    override fun fromJson(reader: JsonReader): SolnoTixMetadataArgs {
        // The whole entry is read first and copied into a mutable map, because each later step
        // removes the keys it uses.
        val fields = JsonValues.toStringMap(JsonValues.readValue(reader)).toMutableMap()
        val name = checkNotNull(fields.remove("daylight-area-name")) { "Daylight area name doesn't exist in metadata." }
        val label = checkNotNull(fields.remove("daylight-area-id")) { "Daylight area ID doesn't exist in metadata." }
        // A missing or non-numeric address fails checkNotNull with an IllegalStateException, as a
        // missing name or id does. The text "4660" becomes 4660L before Ticks.box.
        val address = checkNotNull(fields.remove("daylight-area-address")?.toLongOrNull()) {
            "Daylight area address not provided."
        }
        val lights = TargetDeviceMapping.targetDevicesFromJson(fields.remove("target-devices"))
        val sensors = SensorMapping.parseSensors(fields)
        // Runs after the sensors have taken their keys. The casts assume that the pair holds a
        // Date and a String, or nulls.
        val (updatedBy, updatedAt) = MetadataKt.extractMetadata(fields)
        return SolnoTixMetadataArgs(
            label,
            SolnoTixMetadata(name, Ticks.box(address)),
            lights,
            sensors,
            fields.remove("number-of-lights"),
            updatedAt as Date?,
            updatedBy as String?,
        )
    }

    override fun toJson(writer: JsonWriter, value: SolnoTixMetadataArgs?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // The address goes out as decimal text, the form that fromJson parses back with
        // toLongOrNull.
        writer.beginObject()
            .name("daylight-area-name").value(value.solnoTix.name)
            .name("daylight-area-id").value(value.label)
            .name("daylight-area-address").value(value.solnoTix.address.unbox_impl().toString())
            .name("number-of-lights").value(value.numberOfLights)
            .name("target-devices").value(TargetDeviceMapping.toJsonString(value.lights))
        // The change metadata and sensor keys are written into the object that is still open, so
        // both calls must come before endObject.
        MetadataKt.writeMetadata(writer, value)
        SensorMapping.writeSensors(writer, value.sensors)
        writer.endObject()
    }
}
