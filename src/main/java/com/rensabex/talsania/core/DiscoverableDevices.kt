/*
 * Keeps a fixed, ordered list of McDevice values counted as discoverable, and hands that same list
 * to every caller.
 */
package com.rensabex.talsania.core

@Suppress("MagicNumber")
abstract class DiscoverableDevices {
    companion object {
        /**
         * Returns its argument unchanged, so the list is built once, when the companion object is
         * first initialised.
         */
        private fun requireDiscoverable(discoverable: List<McDevice>) = discoverable
        private val discoverableDevices = requireDiscoverable(
            listOf(
                McDevice.SNS_210,
                McDevice.SNH_210,
                McDevice.MINI_DRIVER,
                McDevice.WIRELESS_DRIVER_GEN_2,
                McDevice.SNS_410,
                McDevice.LINEAR_WIRELESS_DRIVER,
                McDevice.TRACK_WIRELESS_DRIVER,
                McDevice.TW_WIRELESS_DRIVER,
                McDevice.MC_ENGINE,
                McDevice.SMART_T_LED,
                McDevice.GU_10,
                McDevice.PAR_30
            )
        )

        fun getDiscoverable(): List<McDevice> = discoverableDevices
    }
}
