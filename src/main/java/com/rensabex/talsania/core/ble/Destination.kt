/*
 * Names the target of a BLE request, and every target carries the IA-Ready level to use with it;
 * Light2 also holds the light's short MAC address.
 */
package com.rensabex.talsania.core.ble

import app.model3.MacAddress

sealed interface Destination {
    val iaReady: IaReady

    data class Light2(val shortAddress: MacAddress, override val iaReady: IaReady) : Destination
    /**
     * Group2, SolnoTix2 and Zone2 implement BleConfigExtension rather than Destination directly,
     * and the last two each add a numeric address.
     */
    data class Group2(override val iaReady: IaReady) : BleConfigExtension
    data class SolnoTix2(
        val solnoTixAddress: Long,
        override val iaReady: IaReady,
    ) : BleConfigExtension

    data class Zone2(
        val zoneAddress: Long,
        override val iaReady: IaReady,
    ) : BleConfigExtension
}
