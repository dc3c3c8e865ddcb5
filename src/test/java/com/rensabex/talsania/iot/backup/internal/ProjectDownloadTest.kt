package com.rensabex.talsania.iot.backup.internal

import app.model3.ContainerDefinition
import app.model3.Place
import app.model3.ResourceId
import app.sync.Device
import com.rensabex.talsania.backup.mapping.fromGroup
import com.rensabex.talsania.backup.mapping.groupToJson
import java.util.Date
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * A backed-up project read back from the cloud stand-in by the SDK's cloud client: its tree, each
 * group node's metadata and the lights of the groups' device containers, read in one batch.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectDownloadTest : SdkOnStandIns() {

    @Test
    fun aProjectIsDownloadedWithItsGroupAndTheGroupsLightsReadInOneBatch() {
        val group = emptyGroup()
        val remote = sdk.remotePipe
        // The tree as an upload of the project leaves it: the project, its group and the group's light.
        val created = remote.createProject("Office", """{"project-name":"Office","project-id":"p-1"}""").execute()
        val project = Place.Project(created.id, created.eTag, created.location, "Office", syncedAt = Date(), syncedBy = null)
        val groupNode = remote.createGroup(project, "Hall",
            groupToJson(fromGroup(group, null, emptyList(), null, null, null)).resolve("g-1")).execute()
        val light = UUID.randomUUID().toString()
        remote.addDeviceToContainer(created.id, ContainerDefinition(groupNode.id, "bg-led-device-container"), light).execute()

        val downloaded = IotThinDownloader(remote).download(ResourceId.RemoteId(created.id)).execute()

        assertEquals("Office", downloaded.project.node.name)
        val thinGroup = downloaded.groups.single() as IotThinGroup
        assertEquals(group.name to group.params, thinGroup.group.name to thinGroup.group.params)
        assertEquals(groupNode.id, thinGroup.settings.id)
        assertEquals(listOf(Device(light)), thinGroup.devices)
        assertTrue(cloud.log.joinToString("\n"), cloud.log.any { it.startsWith("POST /instances/batches") })
    }
}
