package com.rensabex.talsania.core.ble

import app.model3.ByteString

import com.rensabex.talsania.core.data.LightType
import app.core.model.BleLight
import app.model3.MacAddress
import app.model3.RevisionRef

/**
 * Connection target of a single light; it can be reused for several connections.
 */
data class ConnectableLight(
    val address: RevisionRef,
    private val name: String?,
    val type: LightType,
    val shortAddress: MacAddress,
    private val targetIaReady: IaReady
) {
    /** The light by its MAC address, as the device cache names it. */
    constructor(macAddress: ByteString, name: String?, type: LightType, shortAddress: MacAddress, ble: IaReady) :
        this(RevisionRef(macAddress), name, type, shortAddress, ble)

    /**
     * Created on first access and then reused by every connection to this light.
     */
    val bleLight by lazy {
        BleLight(address.value, name)
    }

    /** The light the routines hand the BLE API to reach the connection. */
    val connection: BleLight get() = bleLight

    /**
     * Addresses the light by shortAddress, not by address.
     */
    val bleDestination by lazy {
        Destination.Light2(shortAddress, targetIaReady)
    }
}
