/*
 * Switches a zone, a group or one light on or off over BLE, then writes the new state to local
 * storage. Each call reads the target and connects through deviceCache using the gateway's lights,
 * or the group's own lights for a group. It sends turnOn or turnOff to blePipe and runs the local
 * update only after that call returns. The update is the last expression of the callOn body, so
 * its executed result is what the returned Call yields as Zone, Group or Light.
 */
package com.rensabex.talsania.sdk.internal.routines.identify

import app.config.values.LightConnector
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.Group
import com.rensabex.talsania.core.data.Light
import com.rensabex.talsania.core.data.Zone
import extensions.toBleGroup
import extensions.toBleLight
import extensions.toBleZone
import app.factory.LightCommandFactory
import app.model3.ApiServices
import app.model3.MacAddress

internal class TurnOnOffRoutine(
    private val blePipe: BleApi,
    private val localPipe: ApiServices,
    private val deviceCache: LightConnector
) : LightCommandFactory {

    override fun turnZoneOnOffCall(zoneId: Long, turnOn: Boolean): Call<Zone> = callOn {
        val zoneToBeSwitched = localPipe.provideZoneSettingsApi().byId(zoneId).execute()
        val gateway = localPipe.provideGroupApi().forZone(zoneId).execute()

        // run makes the connection's bleLight the receiver, which is passed as this to each
        // blePipe call.
        deviceCache.connect(gateway.totalLights).bleLight.run {
            if (turnOn) {
                blePipe.turnOn(this, zoneToBeSwitched.toBleZone()).execute()

                // Switching on stores the target's taskLevel together with the on state, while
                // switching off below changes only the on state.
                localPipe.provideZoneSettingsApi().updateOnStateWithLevel(
                    zoneId,
                    zoneToBeSwitched.taskLevel,
                    turnOn
                ).execute()
            } else {
                blePipe.turnOff(this, zoneToBeSwitched.toBleZone()).execute()

                localPipe.provideZoneSettingsApi().updateOnState(zoneId, turnOn).execute()
            }
        }
    }

    override fun turnGroupOnOffCall(groupId: Long, turnOn: Boolean): Call<Group> = callOn {
        val groupToBeSwitched = localPipe.provideGroupApi().byId(groupId).execute()

        deviceCache.connect(groupToBeSwitched.totalLights).bleLight.run {
            if (turnOn) {
                blePipe.turnOn(this, groupToBeSwitched.toBleGroup()).execute()

                localPipe.provideGroupApi().updateOnStateWithLevel(
                    groupId,
                    groupToBeSwitched.taskLevel,
                    turnOn
                ).execute()
            } else {
                blePipe.turnOff(this, groupToBeSwitched.toBleGroup()).execute()

                localPipe.provideGroupApi().updateOnState(groupId, turnOn).execute()
            }
        }
    }

    override fun turnLightOnOffCall(lightMacAddress: MacAddress, turnOn: Boolean): Call<Light> =
        callOn {
            // This uses execute rather than valueOrNull as in BlinkingRoutine, so a light missing
            // locally gets no address-only fallback.
            val toBeSwitchedLight = localPipe.provideLightZoneApi().byMacAddress(lightMacAddress).execute()
            val gateway = localPipe.provideGroupApi().forLight(lightMacAddress).execute()

            deviceCache.connect(gateway.totalLights).bleLight.run {
                if (turnOn) {
                    blePipe.turnOn(this, toBeSwitchedLight.toBleLight()).execute()

                    // For a light, the on path writes only the level and no on flag, unlike the
                    // zone and group paths.
                    localPipe.provideLightZoneApi()
                        .updateLevel(toBeSwitchedLight.macAddress, toBeSwitchedLight.taskLevel).execute()
                } else {
                    blePipe.turnOff(this, toBeSwitchedLight.toBleLight()).execute()

                    localPipe.provideLightZoneApi().updateOnState(toBeSwitchedLight.macAddress, false).execute()
                }
            }
        }
}
