package com.rensabex.talsania.iot.backup.export

import app.model3.CompositeId
import app.model3.ResourceId
import com.rensabex.talsania.backup.mapping.groupFromJson
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.collectEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * A project uploaded by the SDK (its exporter: the project, group and light nodes, the light's
 * device data in the registry, its device type among them) is downloaded again into a store that no
 * longer holds it: the group with its network and its light come back as they were uploaded, and the
 * downloaded copy backs up again.
 */
@RunWith(RobolectricTestRunner::class)
class ProjectUploadTest : SdkOnStandIns() {

    @Test
    fun aProjectUploadedOnceIsDownloadedAgainWithItsGroupAndLight() {
        // A commissioned light's firmware version is known (the upload skips a light without one).
        val hall = groupWithTheLight()
        run(sdk.internalPipe.lights().update(hall.lights.single().copy(firmwareVersion = Version.parse("2.4.1"))))
        val group = sdk.loadGroupById(hall.id).execute()
        run(callOn { sdk.uploadProject(projectId).collectEvents<Any?> {} })
        val remote = run(sdk.internalPipe.backupMetadata().getPlace(projectId))
        run(sdk.removeProject(projectId))

        val ids = run(callOn { sdk.downloadProject(ResourceId.RemoteId(remote.id)).collectEvents<Any?> {} }) as CompositeId

        assertEquals("Office", run(sdk.loadProjectById(ids.local)).name)
        val stored = run(sdk.loadProjectGroups(ids.local)).single()
        assertEquals("Hall" to group.params, stored.name to stored.params)
        assertEquals(group.lights.map { it.macAddress to it.uuid }, stored.lights.map { it.macAddress to it.uuid })

        // The downloaded copy backs up again over the cloud's: the group's node takes its new name
        // (its update sent with the revision the tree gave it).
        run(sdk.updateGroup(stored.copy(name = "Lobby")))
        run(callOn { sdk.uploadProject(ids.local).collectEvents<Any?> {} })
        val tree = run(sdk.remotePipe.fetchProjectTree(remote.id))
        assertEquals(listOf("Lobby"), tree.children.map { it.metadata.groupFromJson().group.name })
    }
}
