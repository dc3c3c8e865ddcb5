package com.rensabex.talsania.backup.mapping

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/**
 * Who changed a group or zone last and when, as the group and zone metadata write it and read it
 * back from the node's string map (the keys it reads are taken out of the map).
 */
class ChangeMetadataTest {

    @Test
    fun changeInfoIsWrittenAsStringsAndTakenBackOutOfTheMap() {
        val buffer = Buffer()
        val writer = JsonWriter.of(buffer).beginObject()
        MetadataKt.writeMetadata(writer, object : ChangeMetadata() {
            override fun getUpdatedAt() = Date(1_700_000_000_000)
            override fun getUpdatedBy() = "a@b.c"
        })
        writer.name("group-name").value("Hall").endObject().close()
        @Suppress("UNCHECKED_CAST")
        val fields = (JsonReader.of(buffer).readJsonValue() as Map<String, Any?>).toMutableMap()
        assertEquals("1700000000000", fields["updated-at"])

        val (updatedBy, updatedAt) = MetadataKt.extractMetadata(fields)

        assertEquals("a@b.c" to Date(1_700_000_000_000), updatedBy to updatedAt)
        assertEquals(mapOf("group-name" to "Hall"), fields)
        assertEquals(null to null, MetadataKt.extractMetadata(mutableMapOf<String, Any?>()).let { it.first to it.second })
    }
}
