/*
 * Starter whose stop step matches StopStartBehavior but whose start step depends on the lights'
 * BLE versions. A group with a light newer than IaReady.Version10 gets an attribute write followed
 * by a select on the connect timeout. Any other group gets a plain FSM start followed by a select
 * on the reconnect delay.
 */
package com.rensabex.talsania.sdk.internal.routines.common

import app.configuration4.DestinationSelector
import extensions.toBleModel
import app.ble.util.LightBleUtils
import app.model3.ByteString
import app.sdk.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.ble.IaReady
import com.rensabex.talsania.core.callOn

internal class StopStartRebootBehavior(private val blePipe: BleApi) : RoutineFactory.Starter {
    override fun startRoutine(address: ByteString, destination: Destination): Call<*> {
        return callOn {
            // stop behavior
            blePipe.stopFsm(address, destination.toBleModel()).execute()
            DestinationSelector.select(
                TimeoutConfig.reconnectDelay.inWholeMilliseconds,
                destination
            ).execute()
        }
    }

    override fun startRoutineWithCounter(address: ByteString, destination: Destination): Call<*> {
        return callOn {
            // One light newer than Version10 is enough to send the whole group down the write
            // path. An empty light list gives false, so the FSM is started.
            val iaReady = destination.lights.any { LightBleUtils.lightBle(it).isNewerThan(IaReady.Version10) }
            when (iaReady) {
                true -> {
                    // reboot
                    blePipe.writeAttributeValue(
                        address,
                        destination.toBleModel()
                    ).execute()

                    // This path waits on the connect timeout, not the reconnect delay used by the
                    // other two selects.
                    DestinationSelector.select(
                        TimeoutConfig.connectTimeout.inWholeMilliseconds,
                        destination
                    ).execute()
                }
                false -> {
                    // start behavior
                    blePipe.startFsm(address, destination.toBleModel()).execute()
                    DestinationSelector.select(
                        TimeoutConfig.reconnectDelay.inWholeMilliseconds,
                        destination
                    ).execute()
                }
            }
        }
    }
}
