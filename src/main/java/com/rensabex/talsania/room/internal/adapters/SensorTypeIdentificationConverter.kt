/*
 * Room converters for SensorTypeIdentification, stored as "MULTI", "OCCUPANCY" or null.
 */
package com.rensabex.talsania.room.internal.adapters

import androidx.room.TypeConverter
import com.rensabex.talsania.room.internal.scheme.SensorTypeIdentification

class SensorTypeIdentificationConverter {

    @TypeConverter
    fun toSensorTypeIdentification(s: String?): SensorTypeIdentification? {
        // A null column or any unrecognised text maps to UNKNOWN, so this never returns null
        // despite its nullable type.
        return when (s) {
            "MULTI" -> SensorTypeIdentification.MULTI
            "OCCUPANCY" -> SensorTypeIdentification.OCCUPANCY
            else -> SensorTypeIdentification.UNKNOWN
        }
    }

    @TypeConverter
    fun toRaw(type: SensorTypeIdentification): String? {
        // The else branch covers UNKNOWN, which is stored as null and reads back as UNKNOWN.
        return when (type) {
            SensorTypeIdentification.OCCUPANCY -> "OCCUPANCY"
            SensorTypeIdentification.MULTI -> "MULTI"
            else -> null
        }
    }

    companion object
}
