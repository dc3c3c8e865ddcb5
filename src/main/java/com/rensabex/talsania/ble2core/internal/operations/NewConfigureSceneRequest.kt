/*
 * Captures one scene configuration and defers it: on invoke the BleDevice, Destination, sceneId,
 * sceneNumber and ConfigurationUpdate go to newConfigureScene in that order.
 */
package com.rensabex.talsania.ble2core.internal.operations

import com.rensabex.talsania.ble2core.internal.Destination
import com.rensabex.talsania.core.ApiCall
import com.rensabex.talsania.core.data.ConfigurationUpdate
import com.rensabex.talsania.obdazo.BleDevice

internal class NewConfigureSceneRequest(
    private val bleDevice: BleDevice,
    private val destination: Destination,
    private val sceneId: Long,
    private val sceneNumber: Int,
    private val configurationUpdate: ConfigurationUpdate
) : (CwpOperations) -> ApiCall<ByteArray> {
    /**
     * sceneId is a Long and sceneNumber an Int, so the two cannot be swapped by mistake without a
     * type error.
     */
    override fun invoke(receiver: CwpOperations): ApiCall<ByteArray> =
        receiver.newConfigureScene(
            bleDevice,
            destination,
            sceneId,
            sceneNumber,
            configurationUpdate
        )
}
