package app.gateway

import android.os.Bundle

/**
 * The commissioning destination's arguments: the gateway type picked on the selection step, under
 * the "typeId" its directions write.
 */
data class AddGatewayFragmentArgs(val id: Long) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddGatewayFragmentArgs {
            require(bundle.containsKey("typeId")) { "Required argument \"typeId\" is missing" }
            return AddGatewayFragmentArgs(bundle.getLong("typeId"))
        }
    }
}
