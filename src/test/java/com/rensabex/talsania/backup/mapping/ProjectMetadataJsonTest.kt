package com.rensabex.talsania.backup.mapping

import adapters.AdapterFactories
import adapters.DateAdapter
import com.rensabex.talsania.backup.core.moshi.DateAsStringTimestamp
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/**
 * The project node's metadata as the backup writes it to the cloud and reads it back: every value
 * is a string (dates as epoch milliseconds, the incomplete devices as nested JSON), and only the
 * project's name and id are required.
 */
class ProjectMetadataJsonTest {

    // The backup's Moshi (MoshiHolder) with the adapters the project metadata uses.
    private val adapter = Moshi.Builder().add(AppIdAdapter()).add(AdapterFactories.Factory())
        .add(Date::class.java, DateAsStringTimestamp::class.java, DateAdapter.INSTANCE).build()
        .adapter(ProjectMetadata::class.java)

    @Test
    fun projectMetadataTravelsAsStringsAndReadsBack() {
        val device = IncompleteDeviceMetadata("uuid-1", "Light 1", "00158d0001", "AA:BB:CC:DD:EE:FF", "group-1")
        val metadata = ProjectMetadata(
            projectName = "Office", projectId = "p-1", numberOfGroups = "2", location = "Floor 3",
            appVersion = null, applicationVersion = "Android 14", certificateBase64 = "Y2VydA==",
            privateKeyBase64 = "a2V5", updatedAt = Date(1_700_000_000_000), updatedBy = "a@b.c",
            incompleteDevices = listOf(device),
        )

        val json = adapter.toJson(metadata)

        assertTrue(json, json.contains("\"updated-at\":\"1700000000000\""))
        assertTrue(json, json.contains("\"incomplete-devices\":\"[{"))
        assertEquals(metadata, adapter.fromJson(json))
    }

    @Test
    fun optionalKeysMayBeAbsentButTheProjectIdMayNot() {
        val read = adapter.fromJson("""{"project-name":"Office","project-id":"p-1","updated-at":"soon"}""")!!
        assertNull(read.updatedAt)
        assertNull(read.incompleteDevices)
        assertNull(read.numberOfZones)

        val missingId = runCatching { adapter.fromJson("""{"project-name":"Office"}""") }.exceptionOrNull()
        assertTrue(missingId.toString(), missingId is JsonDataException)
    }
}
