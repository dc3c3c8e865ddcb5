package com.rensabex.talsania.local.backup.serializer

import com.rensabex.talsania.local.backup.models.LocalBackupLayout
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * Maps layout path strings to LocalBackupLayout constants by swapping the configured root for the
 * "{root}" placeholder, as the online backup's layout serializer does for its layouts.
 */
class LocalBackupLayoutSerializer(private val onlineBackupLayoutRoot: String) {

    @FromJson
    fun fromJson(reader: JsonReader): LocalBackupLayout {
        val layout = reader.nextString().replace(onlineBackupLayoutRoot, "{root}")
        return LocalBackupLayout.entries.firstOrNull { it.layout == layout } ?: LocalBackupLayout.UNKNOWN
    }

    @ToJson
    fun toJson(writer: JsonWriter, layout: LocalBackupLayout?) {
        writer.value(layout?.layout?.replace("{root}", onlineBackupLayoutRoot))
    }
}
