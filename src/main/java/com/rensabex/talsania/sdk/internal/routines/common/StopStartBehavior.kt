/*
 * Starter that drives a group's FSM over BLE: startRoutine stops it and startRoutineWithCounter
 * starts it. Each step then executes DestinationSelector.select with the reconnect delay in
 * milliseconds. StateMachineRoutine calls the first before an operation and the second after it.
 */
package com.rensabex.talsania.sdk.internal.routines.common

import app.configuration4.DestinationSelector
import extensions.toBleModel
import app.model3.ByteString
import app.sdk.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.TimeoutConfig
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn

internal class StopStartBehavior(private val blePipe: BleApi) : RoutineFactory.Starter {
    override fun startRoutine(address: ByteString, destination: Destination): Call<*> {
        return callOn {
            // stop behavior
            blePipe.stopFsm(address, destination.toBleModel()).execute()
            // This runs only after stopFsm has executed, so an exception there skips it.
            DestinationSelector.select(
                TimeoutConfig.reconnectDelay.inWholeMilliseconds,
                destination
            ).execute()
        }
    }

    override fun startRoutineWithCounter(address: ByteString, destination: Destination): Call<*> {
        return callOn {
            // start behavior
            blePipe.startFsm(address, destination.toBleModel()).execute()
            DestinationSelector.select(
                TimeoutConfig.reconnectDelay.inWholeMilliseconds,
                destination
            ).execute()
        }
    }
}
