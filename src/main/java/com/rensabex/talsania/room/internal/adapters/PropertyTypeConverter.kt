/*
 * Room converters that store PropertyType as an integer code: INTEGER is 0, BOOLEAN 1 and ENUM 2.
 */
package com.rensabex.talsania.room.internal.adapters

import androidx.room.TypeConverter
import com.rensabex.talsania.room.internal.scheme.PropertyType

class PropertyTypeConverter {

    @TypeConverter
    fun toPropertyType(i: Int): PropertyType {
        // Any other stored number, such as 3, reaches error(), which throws IllegalStateException.
        return when (i) {
            0 -> PropertyType.INTEGER
            1 -> PropertyType.BOOLEAN
            2 -> PropertyType.ENUM
            else -> error("Light type $i not supported. How that end up in db? Have you forgot to write a migration script?")
        }
    }

    @TypeConverter
    fun toCode(type: PropertyType): Int {
        // There is no else branch, so a new constant must get a code here before this compiles.
        return when (type) {
            PropertyType.BOOLEAN -> 1
            PropertyType.INTEGER -> 0
            PropertyType.ENUM -> 2
        }
    }

    companion object
}
