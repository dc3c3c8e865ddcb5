package app.navigation

import android.os.Bundle

/**
 * The extras the gateway removal screen is opened with (GroupDetailsDirections.toGatewayRemoval):
 * the name of the gateway to remove.
 */
data class GatewayNavArgs(val gatewayName: String) {
    fun toBundle(): Bundle = Bundle().apply { putString("gatewayName", gatewayName) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GatewayNavArgs {
            bundle.setClassLoader(GatewayNavArgs::class.java.classLoader)
            val gatewayName = requireNotNull(bundle.getString("gatewayName")) { "Required argument \"gatewayName\" is missing" }
            return GatewayNavArgs(gatewayName)
        }
    }
}
