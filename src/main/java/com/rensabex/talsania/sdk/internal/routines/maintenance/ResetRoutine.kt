/*
 * Resets a BLE device, cleans up the local records around it, and forwards blinking and brightness
 * requests for single devices. A reset first finds the device's group, then reads the device state
 * over BLE. It then deletes the device's light-zone record and reloads the group by id to clean up
 * what it no longer needs. If the group found by device is hybrid but the reloaded one is not,
 * hybrid mode is switched off through the call factory.
 */
package com.rensabex.talsania.sdk.internal.routines.maintenance

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.HybridDisableError
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.ext.executeQuietly
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.ext.mapUnit
import com.rensabex.talsania.core.ext.valueOrNull
import com.rensabex.talsania.sdk.internal.routines.brightness.BrightnessRoutine
import com.rensabex.talsania.sdk.internal.routines.common.DeviceCacheRoutine
import app.core.model.BleDevice
import app.core.model.EnabledState
import app.core.model.Task
import extensions.consume
import app.call.factory.CallFactory
import app.routines.maintenance.MaintenanceRoutine
import app.model3.ApiServices
import app.model3.LocalPipe
import app.model3.LocalIdValue
import app.model3.normalizeBytes

internal class ResetRoutine(
    blePipe: BleApi,
    private val localPipe: LocalPipe,
    private val cleanup: CallFactory,
) : MaintenanceRoutine {
    private val blePipe = blePipe.withCallbacks(EnabledState(false))
    /**
     * The brightness routine gets the wrapped pipe through this.blePipe. DeviceCacheRoutine gets
     * the bare blePipe, which in an initializer is the constructor parameter, not the wrapped
     * field.
     */
    private val brightnessRoutine = BrightnessRoutine(
        blePipe = this.blePipe,
        localPipe = localPipe,
        deviceCache = DeviceCacheRoutine(blePipe),
    )

    override fun resetDevice(device: BleDevice): Call<Unit> {
        return callOn {
            // The group is looked up before the light-zone record is deleted. A failed or empty
            // lookup gives null and skips all group cleanup below.
            val remoteGroup = localPipe.provideGroupApi()
                .findByDevice(device.address.normalizeBytes()).valueOrNull
            blePipe.readState(device.address).execute()
            localPipe.provideLightZoneApi().delete(mac = device.address.normalizeBytes()).execute()
            val groupId = remoteGroup?.groupId
            // Both the group and its id must be present; a group with a null id is left untouched.
            if (remoteGroup != null && groupId != null) {
                // The group is read again after the deletion, and cleanUp and the hybrid check
                // work on this copy.
                val localGroup = localPipe.provideGroupApi().findById(groupId).valueOrNull
                if (localGroup != null) {
                    cleanUp(localGroup).executeQuietly().consume()
                    // Example: the group found by device is hybrid and the reloaded one is not, so
                    // hybrid mode is disabled. If both or neither are hybrid, nothing more
                    // happens.
                    if (!localGroup.isHybrid && remoteGroup.isHybrid) {
                        disableHybrid(groupId)
                    }
                }
            }
        }
    }

    private fun cleanUp(group: Group): Call<Unit> = callOn {
        // An empty group loses all its gateways, sensors, switches, daylight areas and zones, and
        // the group itself is deleted last.
        if (group.isEmpty) {
            // The whole group goes away, so everything that belongs to it is removed as well
            group.totalGateways.forEach { localPipe.provideZoneApi().deleteByName(it.name).execute() }
            group.totalSensors.forEach { localPipe.provideSensorTypeApi().delete(it.id).execute() }
            group.totalSwitches.forEach { localPipe.provideSettingsApi().delete(it.id).execute() }
            group.totalDaylightAreas.forEach { localPipe.provideDaylightApi().delete(it.id).execute() }
            group.zones.forEach { localPipe.provideZoneSettingsApi().delete(it.id).execute() }
            cleanup.deleteGroup(group.groupId).execute()
        } else {
            // Only daylight areas and zones left without lights are removed
            group.daylightAreas.filter { it.lights.isEmpty() }.forEach {
                localPipe.provideDaylightApi().delete(it.id).execute()
            }
            // A zone's sensors, switches and gateways are deleted before the zone's own settings
            // record.
            group.zones.filter { it.lightsCount == 0 }.forEach { zone ->
                zone.sensors.forEach { localPipe.provideSensorTypeApi().delete(it.id).execute() }
                zone.switches.forEach { localPipe.provideSettingsApi().delete(it.id).execute() }
                zone.gateways.forEach { localPipe.provideZoneApi().deleteByName(it.name).execute() }
                localPipe.provideZoneSettingsApi().delete(zone.id).execute()
            }
        }
    }

    private fun disableHybrid(groupId: Long) {
        // Failures are rewrapped as HybridDisableError carrying the group id.
        cleanup.createCall(groupId).mapError {
            HybridDisableError(cause = it, group = groupId)
        }.execute()
    }

    override fun stopBlinking(device: BleDevice): Call<Unit> {
        return blePipe.stopBlinking(device.address).mapUnit()
    }

    override fun getCacheStatus(): Task {
        return blePipe.createPairing()
    }

    override fun startBlinking(device: BleDevice): Call<Unit> {
        return blePipe.startBlinking(device.address).mapUnit()
    }

    override fun setDeviceLevel(device: BleDevice, level: Int): Call<Unit> {
        // The address is normalized the same way as in resetDevice.
        val mac = device.address.normalizeBytes()
        return brightnessRoutine
            .newLightBrightnessCall(mac = mac, brightness = level)
            .mapUnit()
    }
}
