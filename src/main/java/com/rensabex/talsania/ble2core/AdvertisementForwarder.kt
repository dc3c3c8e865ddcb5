/*
 * Adapts ReadCallback to DiscoveryListener. A successful read hands its list to the listener
 * unchanged, with no filtering or casting, and an IOException goes to the listener's failure
 * method as is.
 */
package com.rensabex.talsania.ble2core

import com.rensabex.talsania.core.DiscoveryListener
import java.io.IOException
import app.core.model.GatewayAdvertisement
import app.core.model.ReadCallback

class AdvertisementForwarder(
    private val listener: DiscoveryListener
) : ReadCallback {
    override fun onResult(
        advertisements: List<*>
    ) {
        listener.onAdvertisements(advertisements)
    }

    override fun onError(
        error: IOException
    ) {
        listener.onFailure(error)
    }
}
