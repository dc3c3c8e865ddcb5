/*
 * Writes a project into the cloud through the SDK's remote pipe, in the shape an upload leaves it,
 * then downloads it with downloadProject and checks the store. backedUpProject creates the
 * project, group, zone and daylight-area nodes and puts one light in each node's
 * bg-led-device-container. It then writes each light's device data and type through backUp, and
 * assertDownloaded reads the result back through the SDK. One test downloads by remote id into an
 * install signed in just before. The other first records the cloud project as the backup of the
 * local projectId, so the download lands on that id. The base class provides sdk, cloud,
 * projectId, emptyGroup and run.
 */
package com.rensabex.talsania.iot.backup.download

import app.model3.ByteString
import app.model3.CompositeId
import app.model3.ContainerDefinition
import app.model3.DeviceAlias
import app.model3.DeviceSchemeValues
import app.model3.GroupParameters
import app.model3.MacAddress
import app.model3.NodeScope
import app.model3.Place
import app.model3.ResourceId
import app.model3.SchemeDefinition
import app.model3.Uuid
import com.rensabex.talsania.backup.mapping.DeviceMapping
import com.rensabex.talsania.backup.mapping.findDeviceIdentityScheme
import com.rensabex.talsania.backup.mapping.fromGroup
import com.rensabex.talsania.backup.mapping.groupToJson
import com.rensabex.talsania.backup.mapping.toBackup
import com.rensabex.talsania.backup.mapping.toJson
import com.rensabex.talsania.backup.mapping.toJsonProperties
import com.rensabex.talsania.backup.mapping.toZoneMetadata
import com.rensabex.talsania.backup.mapping.zoneMetadataToJson
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.collectEvents
import com.rensabex.talsania.core.data.CommissioningStatus
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.LightType
import com.rensabex.talsania.core.data.RegistrationStatus
import com.rensabex.talsania.core.data.SolnoTix
import com.rensabex.talsania.core.data.Zone
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * A project backed up in the cloud (a group with a light, a zone and a daylight area of the group
 * with one each) is downloaded and stored: the project under the signed-in account, the group with
 * its network, its light, its zone and its area with their lights; into an install that has never held it, or over the
 * local project it backs up (whose empty group gives way to the cloud's).
 */
@RunWith(RobolectricTestRunner::class)
class ProjectImportTest : SdkOnStandIns() {

    /**
     * The given address serves as the light's key and BLE address; the extended address is left
     * null, and firmware 2.4.1 with device12nc picks its schemes in backUp.
     */
    private fun light(address: String, uuid: String) = ByteString(address).let {
        Light(
            it, MacAddress("0001"), name = "Light $address", type = LightType.WIRELESS_DRIVER, initialEnergyReport = null,
            colorTemperatureConstraints = null, dimmingConstraints = null, certificate = null,
            firmwareVersion = Version.parse("2.4.1"), iaReadyVersion = Version.parse("1.6"), uuid = Uuid(uuid),
            device12nc = "929002500101", deviceTag = "tag", bleMacAddress = it, extendedMacAddress = null,
            commissioningStatus = CommissioningStatus(), rawAdvertisedLightCapabilities = null,
        )
    }

    /** The light's data in the device registry, as the upload writes it. */
    private fun backUp(light: Light) {
        // Schemes are found by device12nc and firmwareVersion, and the identity scheme among them
        // keys the light's mapped values.
        val schemes = run(sdk.lightingApi.loadAllDeviceFeatureSchemesWithProperties(SchemeDefinition(light.device12nc, light.firmwareVersion)))
        val values = DeviceSchemeValues(findDeviceIdentityScheme(schemes).reference, DeviceMapping.fromLight(light, schemes).toPairs(), 1)
        // Stored under the light's UUID string, the same string the node containers list.
        run(sdk.remotePipe.createSchemeValues(light.uuid.toString(), listOf(values.toJsonProperties())))
        run(sdk.remotePipe.updateDeviceType(light.uuid.toString(), DeviceAlias("talsania", "default", "1"), schemes.deviceType))
    }

    /**
     * Three lights with distinct addresses and UUIDs, so assertDownloaded can tell which node each
     * came back under.
     */
    private val groupLight = light("C4:AC:59:00:00:11", "00112233-4455-6677-8899-aabbccddee11")
    private val zoneLight = light("C4:AC:59:00:00:12", "00112233-4455-6677-8899-aabbccddee12")
    private val areaLight = light("C4:AC:59:00:00:13", "00112233-4455-6677-8899-aabbccddee13")
    /**
     * The group's network parameters; assertDownloaded expects them back unchanged.
     */
    private val params = GroupParameters("00112233445566778899AABBCCDDEEFF", 0x1A2B, 3, 15, 2, 1, "0")

    /** The project "Office" as its upload leaves it in the cloud: group "Hall" with a light, its zone "Desk" and its daylight area "Window" with one each. */
    private fun backedUpProject(): Place.Project {
        // Only the group's own light goes into this Group; the zone and the area become nodes of
        // their own.
        val group = Group(0, null, "Hall", 100, params, listOf(groupLight), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList())
        val zone = Zone(name = "Desk", zoneAddress = 0x8001, lights = listOf(zoneLight))
        val remote = sdk.remotePipe
        // The created instance's id, eTag and location make up the Place.Project that later node
        // calls take as their parent.
        val created = run(remote.createProject("Office", """{"project-name":"Office","project-id":"p-1"}"""))
        val project = Place.Project(created.id, created.eTag, created.location, "Office", syncedAt = Date(), syncedBy = null)
        val groupNode = run(remote.createGroup(project, "Hall", groupToJson(fromGroup(group, null, emptyList(), null, null, null)).resolve("Hall")))
        // Zone and area are both created in the group's scope, so they hang under the group node.
        val zoneNode = run(remote.createZone(project, NodeScope.GroupScope(groupNode.id, null), "Desk",
            zoneMetadataToJson(toZoneMetadata(zone, null, emptyList(), null, null, null)).resolve("Desk")))
        // Each light joins the container of its own node only.
        run(remote.addDeviceToContainer(created.id, ContainerDefinition(groupNode.id, "bg-led-device-container"), groupLight.uuid.toString()))
        val areaNode = run(remote.createSolnoTix(project, NodeScope.GroupScope(groupNode.id, null), "Window",
            toJson(toBackup(SolnoTix(name = "Window", areaAddress = 0x9001, lights = listOf(areaLight)))).resolve("Window")))
        run(remote.addDeviceToContainer(created.id, ContainerDefinition(zoneNode.id, "bg-led-device-container"), zoneLight.uuid.toString()))
        run(remote.addDeviceToContainer(created.id, ContainerDefinition(areaNode.id, "bg-led-device-container"), areaLight.uuid.toString()))
        // Device data and type are written for all three lights once the tree stands.
        listOf(groupLight, zoneLight, areaLight).forEach(::backUp)
        return project
    }

    /**
     * Runs the download's event flow to its end, drops the events, and casts the result to the
     * CompositeId that pairs the local and remote ids.
     */
    private fun download(id: ResourceId) = run(callOn { sdk.downloadProject(id).collectEvents<Any?> {} }) as CompositeId

    /** The project's one group, downloaded: its network, its light, its zone with the zone's light. */
    private fun assertDownloaded(projectId: ResourceId.LocalId) {
        assertEquals("Office", run(sdk.loadProjectById(projectId)).name)
        val stored = run(sdk.loadProjectGroups(projectId)).single()
        assertEquals("Hall" to params, stored.name to stored.params)
        // nonSolnoTixLights must hold the group's light alone.
        assertEquals(listOf(groupLight.macAddress), stored.nonSolnoTixLights.map { it.macAddress })
        val storedZone = stored.zones.single()
        // zoneAddress comes back as a Long, hence 0x8001L.
        assertEquals("Desk" to 0x8001L, storedZone.name to storedZone.zoneAddress)
        assertEquals(listOf(zoneLight.uuid), storedZone.lights.map { it.uuid })
        val storedArea = stored.daylightAreas.single()
        assertEquals("Window" to listOf(areaLight.uuid), storedArea.name to storedArea.lights.map { it.uuid })
    }

    @Test
    fun aBackedUpProjectIsDownloadedIntoAFreshInstallWithItsGroupZoneAndLights() {
        // Registered and verified, so the download runs under this account.
        val email = "kim@example.org"
        sdk.registerUser(email).execute()
        sdk.updateRegistration(RegistrationStatus.VERIFY, email, "first-pass", cloud.lastCode(email)).execute()
        val project = backedUpProject()

        // Only a remote id is given; no local project exists for it yet.
        val ids = download(ResourceId.RemoteId(project.id))

        // The result pairs the cloud id with a newly made local id.
        assertEquals(ResourceId.RemoteId(project.id), ids.remote)
        assertDownloaded(ids.local)
    }

    @Test
    fun theCloudCopyReplacesTheGroupsOfTheLocalProjectItBacksUp() {
        // A local project with an empty group; the cloud's group replaces it.
        emptyGroup()
        val project = backedUpProject()
        // Links projectId to the cloud project, so downloading by projectId fetches that backup.
        run(sdk.internalPipe.backupMetadata().createProject(projectId, project))

        val ids = download(projectId)

        // The local id is kept rather than replaced by a new one.
        assertEquals(projectId to ResourceId.RemoteId(project.id), ids.local to ids.remote)
        assertDownloaded(projectId)
    }
}
