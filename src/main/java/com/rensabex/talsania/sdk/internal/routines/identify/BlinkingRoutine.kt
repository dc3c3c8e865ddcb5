/*
 * Starts and stops blinking on a zone, a group or one light over BLE. Each method returns a Call
 * from callOn. Its body reads the target from localPipe, opens a connection through deviceCache
 * with a list of lights, and passes that connection's bleLight and the target's BLE form to
 * blePipe. Zones and lights take their lights from the gateway group found by forZone or forLight,
 * while a group uses its own lights. For a single light with no local record, the call falls back
 * to blePipe's address-only variant.
 */
package com.rensabex.talsania.sdk.internal.routines.identify

import app.config.values.LightConnector
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.valueOrNull
import extensions.toBleGroup
import extensions.toBleLight
import extensions.toBleZone
import app.factory.DeviceCommandFactory
import app.model3.ApiServices
import app.model3.MacAddress

internal class BlinkingRoutine(
    private val blePipe: BleApi,
    private val localPipe: ApiServices,
    private val deviceCache: LightConnector
) : DeviceCommandFactory {

    /**
     * Stop uses stopBlinking and start uses startBlinking on the same zone target. The
     * connection is opened with the lights of the zone's gateway.
     */
    override fun stopZoneBlinkingCall(zoneId: Long): Call<Unit> = callOn {
        val toBeBlinkedZone = localPipe.provideZoneSettingsApi().byId(zoneId).execute()

        val gateway = localPipe.provideGroupApi().forZone(zoneId).execute()
        deviceCache.connect(gateway.totalLights).bleLight.let {
            blePipe.stopBlinking(it, toBeBlinkedZone.toBleZone()).execute()
        }
    }

    /**
     * Unlike the zone calls, this makes no gateway lookup: the group's own totalLights open the
     * connection, and the same holds for stopGroupBlinkingCall.
     */
    override fun startGroupBlinkingCall(groupId: Long): Call<Unit> = callOn {
        val toBeBlinkedGroup = localPipe.provideGroupApi().byId(groupId).execute()

        deviceCache.connect(toBeBlinkedGroup.totalLights).bleLight.let {
            blePipe.startBlinking(it, toBeBlinkedGroup.toBleGroup()).execute()
        }
    }

    override fun startZoneBlinkingCall(zoneId: Long): Call<Unit> = callOn {
        val toBeBlinkedZone = localPipe.provideZoneSettingsApi().byId(zoneId).execute()

        val gateway = localPipe.provideGroupApi().forZone(zoneId).execute()

        deviceCache.connect(gateway.totalLights).bleLight.let {
            blePipe.startBlinking(it, toBeBlinkedZone.toBleZone()).execute()
        }
    }

    override fun stopGroupBlinkingCall(groupId: Long): Call<Unit> = callOn {
        val toBeBlinkedGroup = localPipe.provideGroupApi().byId(groupId).execute()

        deviceCache.connect(toBeBlinkedGroup.totalLights).bleLight.let {
            blePipe.stopBlinking(it, toBeBlinkedGroup.toBleGroup()).execute()
        }
    }

    override fun startBlinkingCall(lightMacAddress: MacAddress): Call<Unit> {
        return callOn {
            // A null here sends the call to the address-only branch below, so a light with no
            // local record can still be reached by its MAC address.
            val light = localPipe.provideLightZoneApi().byMacAddress(lightMacAddress).valueOrNull()

            light?.let { toBeIdentifiedLight ->
                val gateway = localPipe.provideGroupApi().forLight(lightMacAddress).execute()

                deviceCache.connect(gateway.totalLights).bleLight.let {
                    blePipe.startBlinking(it, toBeIdentifiedLight.toBleLight()).execute()
                }
            } ?: run {
                // The trailing execute runs only this fallback Call. The let branch has already
                // executed its own call and yields Unit, which is not null, so the fallback runs
                // only when light is null.
                blePipe.startBlinking(lightMacAddress)
            }.execute()
        }
    }

    override fun stopBlinkingCall(lightMacAddress: MacAddress): Call<Unit> = callOn {
        // Same fallback as startBlinkingCall, with stopBlinking instead of startBlinking.
        val light = localPipe.provideLightZoneApi().byMacAddress(lightMacAddress).valueOrNull()

        light?.let { toBeIdentifiedLight ->
            val gateway = localPipe.provideGroupApi().forLight(lightMacAddress).execute()

            deviceCache.connect(gateway.totalLights).bleLight.let {
                blePipe.stopBlinking(it, toBeIdentifiedLight.toBleLight()).execute()
            }
        } ?: run {
            blePipe.stopBlinking(lightMacAddress)
        }.execute()
    }
}
