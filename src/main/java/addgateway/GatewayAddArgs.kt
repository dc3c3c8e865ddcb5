package addgateway

import android.os.Bundle

/**
 * The add-gateway screen's extras: the group the gateway joins, under "id" (DeviceAddNavigator
 * writes them, the screen's modules read them back).
 */
data class GatewayAddArgs(
    val id: Long
) {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("id", this.id)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GatewayAddArgs {
            bundle.classLoader = GatewayAddArgs::class.java.classLoader
            val __id: Long
            if (bundle.containsKey("id")) {
                __id = bundle.getLong("id")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            return GatewayAddArgs(__id)
        }
    }
}
