/*
 * Room converters that store a string list as newline-joined text.
 */
package com.rensabex.talsania.room.internal.adapters

import androidx.room.TypeConverter

class TranslationTableTypeAdapter {

    @TypeConverter
    fun splitLines(s: String?) = s?.split("\n")

    /**
     * Entries are trimmed before joining, so [" a ", "b"] is stored as "a\nb".
     */
    @TypeConverter
    fun toRaw(list: List<String>?) = list?.joinToString(separator = "\n") { it.trim() }
}
