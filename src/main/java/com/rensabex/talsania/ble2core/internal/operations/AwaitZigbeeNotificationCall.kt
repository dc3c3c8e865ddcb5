/*
 * Defers waiting for a Zigbee notification from one device. Invoking it with a CwpOperations
 * executor returns that executor's awaitZigbeeNotification call, typed by ZigbeeNotification.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.ZigbeeNotification
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.obdazo.BleDevice

internal class AwaitZigbeeNotificationCall(
    private val device: BleDevice,
) : (CwpOperations) -> ApiCall<ZigbeeNotification> {
    override fun invoke(executor: CwpOperations): ApiCall<ZigbeeNotification> =
        executor.awaitZigbeeNotification(device)
}
