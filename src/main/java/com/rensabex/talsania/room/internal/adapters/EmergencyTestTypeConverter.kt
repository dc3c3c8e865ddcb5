/*
 * Room converters that store EmergencyTestType as its constant name and read it back.
 */
package com.rensabex.talsania.room.internal.adapters

import androidx.room.TypeConverter
import com.rensabex.talsania.room.internal.scheme.EmergencyTestType

class EmergencyTestTypeConverter {

    @TypeConverter
    fun toEmergencyTestType(raw: String): EmergencyTestType {
        // Only "FUNCTION" and "DURATION" are accepted; any other stored text, for example
        // "function" in lower case, throws IllegalArgumentException, so a read fails rather than
        // guessing.
        return when (raw) {
            "FUNCTION" -> EmergencyTestType.FUNCTION
            "DURATION" -> EmergencyTestType.DURATION
            else -> throw IllegalArgumentException("Test type $raw not supported. How that did end up in db? Did you forget to write a migration script?")
        }
    }

    @TypeConverter
    fun toRaw(type: EmergencyTestType): String {
        return when (type) {
            EmergencyTestType.FUNCTION -> "FUNCTION"
            EmergencyTestType.DURATION -> "DURATION"
        }
    }

    companion object
}
