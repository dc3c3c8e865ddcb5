/*
 * Converts DeviceConfigData to and from a JSON object by hand. fromJson walks the object's keys
 * once and matches each key to its index in the options table. It keeps each decoded value in a
 * nullable local, then fails if any of the four required keys never appeared, and only then builds
 * the instance. toJson writes all seven keys in one fixed order. Both directions share the two
 * String adapters, which are resolved once at construction.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeviceConfigDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceConfigData>() {
    /**
     * The order of the keys here sets the indices that selectName returns, so the when branches in
     * fromJson must stay aligned with it; for example "12nc" sits at index 4 and fills device12nc.
     */
    private val options = JsonReader.Options.of(
        "UserDefinedName",
        "BleMacAddr",
        "ZbShortAddr",
        "FwVersion",
        "12nc",
        "ModelIdentifer",
        "BleDeviceType"

    )
    /**
     * Decodes the three optional strings (name, firmware version and model identifier); a null
     * result is stored as it is.
     */
    private val nameAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "name"
    )
    /**
     * Decodes all four required strings, not only the MAC address; each use turns a null result
     * into unexpectedNull.
     */
    private val macAddressAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(),
        "macAddress"
    )

    /**
     * Expects the reader to be at the start of an object. If a key appears twice, the later value
     * replaces the earlier one, because each branch simply reassigns its variable.
     */
    override fun fromJson(reader: JsonReader): DeviceConfigData {
        reader.beginObject()

        var name: String? = null
        var macAddress: String? = null
        var shortAddress: String? = null
        var firmwareVersion: String? = null
        var device12nc: String? = null
        var modelIdentifier: String? = null
        var deviceType: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = nameAdapter.fromJson(reader)
                1 ->
                    macAddress = macAddressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("macAddress", "BleMacAddr", reader)
                2 ->
                    shortAddress = macAddressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("shortAddress", "ZbShortAddr", reader)
                3 ->
                    firmwareVersion = nameAdapter.fromJson(reader)
                4 ->
                    device12nc = macAddressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("device12nc", "12nc", reader)
                5 ->
                    modelIdentifier = nameAdapter.fromJson(reader)
                6 ->
                    deviceType = macAddressAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceType", "BleDeviceType", reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    // Both the unmatched name and its whole value, including any nested object or
                    // array, must be consumed so that the next hasNext call sees the following
                    // key.
                    reader.skipValue()
                }
            }
        }
        // Absence can only be known once the whole object has been read. A JSON null for a
        // required key has already thrown inside the loop, so a null here means the key never
        // appeared.
        reader.endObject()

        // Check required fields.
        if (macAddress == null) throw Util.missingProperty("macAddress", "BleMacAddr", reader)
        if (shortAddress == null) throw Util.missingProperty("shortAddress", "ZbShortAddr", reader)
        if (device12nc == null) throw Util.missingProperty("device12nc", "12nc", reader)
        if (deviceType == null) throw Util.missingProperty("deviceType", "BleDeviceType", reader)

        return DeviceConfigData(
            name,
            macAddress,
            shortAddress,
            firmwareVersion,
            device12nc,
            modelIdentifier,
            deviceType
        )
    }

    /**
     * Accepts only non-null values; to write a nullable value, callers wrap the adapter with
     * nullSafe, as the exception text says. The optional keys are written even when their value is
     * null, and the null is handed to nameAdapter.
     */
    override fun toJson(writer: JsonWriter, value: DeviceConfigData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("UserDefinedName")
        nameAdapter.toJson(writer, value.userDefinedName)
        writer.name("BleMacAddr")
        macAddressAdapter.toJson(writer, value.macAddress)
        writer.name("ZbShortAddr")
        macAddressAdapter.toJson(writer, value.shortAddress)
        writer.name("FwVersion")
        nameAdapter.toJson(writer, value.firmwareVersion)
        writer.name("12nc")
        macAddressAdapter.toJson(writer, value.device12nc)
        writer.name("ModelIdentifer")
        nameAdapter.toJson(writer, value.modelIdentifier)
        writer.name("BleDeviceType")
        macAddressAdapter.toJson(writer, value.deviceType)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(DeviceConfigData)"
}
