/*
 * Removes a light from its group and factory-resets it, either over BLE or, for hybrid-capable
 * lights in a regular decommissioning, through a Zigbee attribute write. Every public entry point
 * reads the device's group before removing the light and reads it again afterwards. It compares
 * the hybrid flag of those two reads to decide whether hybrid must be disabled. cleanUp then
 * removes leftover ZGP devices or incomplete daylight areas, cleans up the group if it became
 * empty, and disables hybrid when needed. Steps run in sequence through execute() inside callOn
 * blocks.
 */
package com.rensabex.talsania.sdk.internal.routines.decomissioning.light

import app.config.values.LightConnector
import app.call.factory.CallFactory
import app.command.CommandFactory
import app.configuration.GroupCallSwitch
import app.device.reader.SensorValueReader
import app.extensions.BleModelMappers
import app.model3.ApiServices
import app.model3.ByteString
import app.repository3.ZoneRepository
import app.session.SessionProvider
import app.sdk.ProtocolVersions
import app.ble.util.LightBleUtils
import com.rensabex.talsania.core.Version
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.ConnectableLight
import com.rensabex.talsania.core.ble.DelayedFactoryResetError
import com.rensabex.talsania.core.ble.HybridDisableError
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.ble.ImmediateFactoryResetError
import com.rensabex.talsania.core.data.DecommissioningType
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.ext.flatMap
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.mapSuccess
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.sdk.internal.routines.common.RoutineFactory

internal class LightDecommissioningRoutine(
    private val localPipe: ApiServices,
    private val blePipe: BleApi,
    private val brightness: SensorValueReader,
    private val stateMachine: RoutineFactory,
    private val gatewayDecommissioning: SessionProvider,
    private val zgpDecommissioning: CommandFactory,
    private val solnoTixManagement: ZoneRepository,
    private val deviceCache: LightConnector,
    private val enableHybrid: GroupCallSwitch,
    private val cleanup: CallFactory
) : LightDecommissioner {

    private fun findDeviceGroup(mac: ByteString) =
        localPipe.provideGroupApi().findByLightAddress(mac)
            .flatMap {
                // The lambda ignores the result of the first lookup and takes its group from the
                // incomplete-device lookup.
                localPipe.provideTestResultApi().findGroupOfIncompleteDevice(mac)
            }

    private fun isContributorOnly(mac: ByteString) =
        localPipe.provideLightZoneApi().getLightByMac(mac)
            .mapSuccess { false }
            .flatMap {
                // A result of false comes from the regular light lookup and true from the
                // incomplete-device lookup, so the contributor branch in removeDeviceFromGroup
                // depends on which lookup produced the value.
                localPipe.provideTestResultApi().findIncompleteDevice(mac).mapSuccess { true }
            }

    private fun readFirmwareRevision(mac: ByteString) =
        blePipe.readFirmwareRevisionString(mac)
            .mapSuccess { Version.parse(it as String) }
            .onErrorReturnNull()

    private fun removeDeviceFromGroup(
        mac: ByteString,
        hybridEnabled: Boolean,
        decommissioningType: DecommissioningType
    ) = callOn {
        // Both lookups run before any removal, so device keeps the group state from before the
        // light leaves it.
        val contributor = isContributorOnly(mac).execute()
        val device = findDeviceGroup(mac).execute()
        if (contributor) {
            val version = readFirmwareRevision(mac).execute()
            decommissionDeviceOverBle(mac, version)
                .mapError { ImmediateFactoryResetError(cause = it) }
                .execute()
        } else {
            // Public removeDeviceFromGroup passes true and resetDevice passes false, so only the
            // public call with a regular type can reach the Zigbee path.
            val alreadyDeletedZgpDevices = hybridEnabled && decommissioningType.isRegular
            decommissionLight(mac, device, alreadyDeletedZgpDevices).execute()
        }
        val updatedGroup = localPipe
            .provideGroupApi()
            .getGroupById(device.groupId)
            .execute()
        // Example: the group was hybrid before removal but is not afterwards, giving true, so
        // hybrid is disabled; if it is hybrid both times, the value is false.
        val toBeDisabledHybrid = device.isHybrid && !updatedGroup.isHybrid
        cleanUp(device.groupId, toBeDisabledHybrid).execute()
        // The group is re-read after cleanup so the caller receives its final state.
        localPipe
            .provideGroupApi()
            .getGroupById(device.groupId)
            .execute()
    }

    private fun removeZgpDevicesAndDaylightAreasIfNeeded(groupId: Long) = callOn {
        val group = localPipe.provideGroupApi().getGroupById(groupId).execute()
        // An empty group loses its ZGP devices; a non-empty group instead loses only its
        // incomplete daylight areas and is re-read.
        if (group.isEmpty) {
            zgpDecommissioning.removeZgpDevicesFromGroup(groupId).execute()
        } else {
            group.totalDaylightAreas
                .filter { it.isIncomplete }
                .forEach {
                    solnoTixManagement.deleteSolnoTix(it.id).execute()
                }
            localPipe
                .provideGroupApi()
                .getGroupById(groupId)
                .execute()
        }
    }

    /**
     * Order matters: ZGP and daylight cleanup first, then the empty-group check on a fresh read,
     * then the hybrid disable.
     */
    private fun cleanUp(groupId: Long, shouldDisableHybrid: Boolean) = callOn {
        removeZgpDevicesAndDaylightAreasIfNeeded(groupId).execute()
        cleanUpGroupIfNeeded(groupId)
        if (shouldDisableHybrid) {
            disableHybrid(groupId).execute()
        }
    }

    /**
     * Executes its calls immediately instead of returning a call, so it only runs in sequence when
     * called inside a callOn block such as cleanUp.
     */
    private fun cleanUpGroupIfNeeded(groupId: Long) {
        localPipe.provideGroupApi().getGroupById(groupId)
            .execute()
            .let { group ->
                if (group.isEmpty) {
                    cleanup.createCallWithRetry(groupId).execute()
                }
            }
    }

    private fun decommissionDeviceOverBle(mac: ByteString, version: Version?) =
        callOn {
            // Example: a version at or below version1112 uses readStatusAlt, while a higher or
            // null version uses readState; the light is removed locally only after that read.
            val immediateReset = version?.isLessThanOrEqualTo(ProtocolVersions.version1112) ?: false
            if (immediateReset) {
                blePipe.readStatusAlt(mac)
            } else {
                blePipe.readState(mac)
            }.execute()
            localPipe.provideLightZoneApi()
                .removeLight(mac)
                .execute()
        }

    private fun decommissionLight(mac: ByteString, group: Group, shouldLeaveSession: Boolean) =
        callOn {
            val selected = localPipe
                .provideLightZoneApi()
                .getLightByMac(mac)
                .execute()
            // A count of 1 means this light is the group's last, and only in that case is
            // getSessionById called for the group id.
            if (group.totalLightsCount == 1) {
                gatewayDecommissioning.getSessionById(group.groupId).execute()
            }
            // The Zigbee path needs shouldLeaveSession and an IA-ready version compatible with
            // Version13, and its failures become DelayedFactoryResetError; every other case resets
            // over BLE and wraps failures as ImmediateFactoryResetError.
            if (shouldLeaveSession &&
                LightBleUtils.bleFromModel(selected.iaReadyVersion).isCompatibleWith(IaReady.Default.Version13)
            ) {
                decommissionLightOverZigbee(selected, group)
                    .mapError { DelayedFactoryResetError(cause = it) }
                    .execute()
            } else {
                decommissionDeviceOverBle(selected.macAddress, selected.firmwareVersion)
                    .mapError { ImmediateFactoryResetError(cause = it) }
                    .execute()
            }
        }

    private fun decommissionLightOverZigbee(selected: Light, group: Group) = callOn {
        brightness.dimLightDirect(selected.macAddress, 20).execute()
        // Connects using all of the group's lights, then writes the selected light's mapped model
        // to the connected session's bleLight, and removes the light locally as the last step.
        val session: ConnectableLight = deviceCache.connect(group.totalLights)
        blePipe.writeAttributeCluster(
            session.bleLight,
            BleModelMappers.toBleLight(selected)
        )
            .execute()
        localPipe.provideLightZoneApi().removeLight(selected.macAddress).execute()
    }

    /**
     * Uses createCall without retry, unlike the empty-group cleanup, and wraps failures in
     * HybridDisableError.
     */
    private fun disableHybrid(groupId: Long) = cleanup.createCall(groupId).mapError {
        HybridDisableError(cause = it)
    }

    override fun removeDeviceFromGroup(
        lightMacAddress: ByteString,
        decommissioningType: DecommissioningType
    ) = removeDeviceFromGroup(
        mac = lightMacAddress,
        hybridEnabled = true,
        decommissioningType = decommissioningType
    )

    override fun resetDevice(lightMacAddress: ByteString) =
        removeDeviceFromGroup(lightMacAddress, false, DecommissioningType.REGULAR)

    override fun decommissionDevice(lightMacAddress: ByteString) = callOn {
        // After the group removal finishes, the firmware revision is read again and a second BLE
        // decommission runs for the same MAC.
        removeDeviceFromGroup(lightMacAddress).mapUnit().flatMap {
            val revision = readFirmwareRevision(lightMacAddress).execute()
            decommissionDeviceOverBle(lightMacAddress, revision)
        }.execute()
    }

    /**
     * Follows the same group read, hybrid comparison and cleanup as removeDeviceFromGroup, but
     * only removes the light locally, with no contributor check and no BLE or Zigbee step.
     */
    override fun unlinkDevice(lightMacAddress: ByteString) = callOn {
        val device = findDeviceGroup(lightMacAddress).execute()
        localPipe.provideLightZoneApi().removeLight(lightMacAddress).execute()
        val updatedGroup = localPipe
            .provideGroupApi()
            .getGroupById(device.groupId)
            .execute()
        val toBeDisabledHybrid = device.isHybrid && !updatedGroup.isHybrid
        cleanUp(device.groupId, toBeDisabledHybrid).execute()
        localPipe
            .provideGroupApi()
            .getGroupById(device.groupId)
            .execute()
    }
}
