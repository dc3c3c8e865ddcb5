/*
 * Builds the default state-machine routine over a BLE pipe and gives typed helpers that run a
 * block between a group's stop and its restart.
 */
package com.rensabex.talsania.sdk.internal.routines.common

import app.model3.ByteString
import app.sdk.Destination
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ble.BleApi
import com.rensabex.talsania.core.callOn

internal fun createRoutine(blePipe: BleApi): RoutineFactory {
    return StateMachineRoutine(StopStartBehavior(blePipe))
}

@Suppress("UNCHECKED_CAST")
internal fun <T> RoutineFactory.runCall(
    address: ByteString,
    destination: Destination,
    operation: () -> T
): Call<T> {
    // The cast holds because StateMachineRoutine.start yields the value of call.execute(), which
    // here is the block's result.
    return this.start(address, destination, callOn { operation() }) as Call<T>
}

/** The same, with the routine factory as the first argument, as the configuration routines call it. */
@JvmName("runCallWith")
internal fun <T> runCall(
    routine: RoutineFactory,
    address: ByteString,
    destination: Destination,
    operation: () -> T
): Call<T> = routine.runCall(address, destination, operation)
