package com.rensabex.talsania.iot.backup.download

import app.model3.ByteString
import app.model3.DeviceAlias
import app.model3.DeviceSchemeValues
import app.model3.DeviceValueEntry
import app.model3.NetworkRefreshResult
import app.model3.SchemeDefinition
import com.rensabex.talsania.backup.mapping.DeviceMapping
import com.rensabex.talsania.backup.mapping.findDeviceIdentityScheme
import com.rensabex.talsania.backup.mapping.toJsonProperties
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.collectEvents
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.start.SdkOnStandIns

/**
 * The network refresh of a group whose light does not know its extended (Zigbee) address: the light
 * is read back from the cloud's device registry by its UUID (its identity as the backup wrote it and
 * the Zigbee data of its network), and found on the network at that address.
 */
@RunWith(RobolectricTestRunner::class)
class LightDownloadTest : SdkOnStandIns() {

    @Test
    fun aLightWithoutItsExtendedAddressIsReadFromTheDeviceRegistryByTheNetworkRefresh() {
        val group = groupWithTheLight()
        val light = group.totalLights.single()
        val extended = "${device.address}:00:00"
        val schemes = run(sdk.lightingApi.loadAllDeviceFeatureSchemesWithProperties(SchemeDefinition(light.device12nc, light.firmwareVersion)))
        val identity = findDeviceIdentityScheme(schemes).reference
        val uuid = light.uuid.toString()
        run(sdk.remotePipe.createSchemeValues(uuid, listOf(
            DeviceSchemeValues(identity, DeviceMapping.fromLight(light.copy(firmwareVersion = Version.parse("2.4.1")), schemes).toPairs(), 1).toJsonProperties(),
            DeviceSchemeValues(DeviceAlias("led-identity", "zigbee-data"), mapOf("ZigbeeMacAddress" to DeviceValueEntry(extended)), 1),
        )))
        run(sdk.remotePipe.updateDeviceType(uuid, DeviceAlias("talsania", "default", "1"), schemes.deviceType))

        val result = run(callOn { sdk.iotLightDownloadRoutine.networkRefreshRoutine.findDevice(group.id).collectEvents<Any?> {} })

        assertEquals(listOf(ByteString(extended)), (result as NetworkRefreshResult).refreshed.map { it.extendedMacAddress })
        assertEquals(ByteString(extended), run(sdk.loadLightByAddress(light.macAddress)).extendedMacAddress)
    }
}
