/*
 * Reads and writes EnergyMeteringData as a JSON object with four keys. fromJson stores each key's
 * value in a nullable local by its index in the options table and skips unknown keys. After
 * closing the object it throws if either reference value never appeared. toJson writes all four
 * keys in table order. Two adapters are shared: one for the required reference counters and one
 * boxed adapter for the optional current counters.
 */
package com.rensabex.talsania.iot.backup.mapping

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EnergyMeteringDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<EnergyMeteringData>() {
    private val options = JsonReader.Options.of(
        "EnergyReference",
        "CurrentEnergy",
        "BurningHoursReference",
        "CurrentBurningHours"
    )
    /**
     * Looked up with the primitive long type and used for both reference counters; each use still
     * guards against a null result with unexpectedNull.
     */
    private val energyReferenceAdapter = moshi.adapter<Long>(
        Long::class.java,
        emptySet(),
        "energyReferenceValue"
    )
    /**
     * Looked up with the boxed Long type so the two current counters can hold null; its results
     * are stored without any null check.
     */
    private val currentEnergyAdapter = moshi.adapter<Long?>(
        Long::class.javaObjectType,
        emptySet(),
        "energyCurrentValue"
    )

    /**
     * A duplicate key keeps its last value. Example:
     * {"EnergyReference":5,"BurningHoursReference":7} gives references 5 and 7, with both current
     * values null.
     */
    override fun fromJson(reader: JsonReader): EnergyMeteringData {
        reader.beginObject()

        var eReference: Long? = null
        var eCurrent: Long? = null
        var bhReference: Long? = null
        var bhCurrent: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    eReference = energyReferenceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("energyReferenceValue", "EnergyReference", reader)
                1 ->
                    eCurrent = currentEnergyAdapter.fromJson(reader)
                2 ->
                    bhReference = energyReferenceAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "burningHoursReferenceValue",
                            "BurningHoursReference",
                            reader
                        )
                3 ->
                    bhCurrent = currentEnergyAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Check required fields.
        if (eReference == null) throw Util.missingProperty("energyReferenceValue", "EnergyReference", reader)
        // This check runs only after the energy check passes, so an object missing both keys
        // reports EnergyReference.
        if (bhReference == null) throw Util.missingProperty(
            "burningHoursReferenceValue",
            "BurningHoursReference",
            reader
        )

        return EnergyMeteringData(
            eReference,
            eCurrent,
            bhReference,
            bhCurrent,
        )
    }

    /**
     * Writes the CurrentEnergy and CurrentBurningHours keys even when their values are null,
     * passing the null to the boxed adapter.
     */
    override fun toJson(writer: JsonWriter, value: EnergyMeteringData?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("EnergyReference")
        energyReferenceAdapter.toJson(writer, value.energyReferenceValue)
        writer.name("CurrentEnergy")
        currentEnergyAdapter.toJson(writer, value.energyCurrentValue)
        writer.name("BurningHoursReference")
        energyReferenceAdapter.toJson(writer, value.burningHoursReferenceValue)
        writer.name("CurrentBurningHours")
        currentEnergyAdapter.toJson(writer, value.burningHoursCurrentValue)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EnergyMeteringData)"
    }
}
