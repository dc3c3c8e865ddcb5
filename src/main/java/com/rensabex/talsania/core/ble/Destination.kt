package com.rensabex.talsania.core.ble

import app.model3.MacAddress
import app.model3.Ticks

sealed interface Destination {
    val iaReady: IaReady

    data class Light(val shortAddress: MacAddress, override val iaReady: IaReady) : Destination
    /**
     * Group carries no address, so two groups with equal iaReady are equal.
     */
    data class Group(override val iaReady: IaReady) : MultiLightDestination
    data class SolnoTix(
        val solnoTixAddress: Ticks,
        override val iaReady: IaReady,
    ) : MultiLightDestination

    data class Zone(
        val zoneAddress: Ticks,
        override val iaReady: IaReady,
    ) : MultiLightDestination
}
