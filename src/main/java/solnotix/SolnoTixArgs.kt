package solnotix

import android.os.Bundle

/**
 * The extras the daylight-area screen is started with (SolnoTixNavigator): the sensor whose
 * daylight area is added.
 */
data class SolnoTixArgs(val sensorId: Long) {
    fun toBundle(): Bundle = Bundle().apply { putLong("sensorId", sensorId) }

    class Parser {
        fun parse(bundle: Bundle): SolnoTixArgs {
            require(bundle.containsKey("sensorId")) { "Required argument \"sensorId\" is missing" }
            return SolnoTixArgs(bundle.getLong("sensorId"))
        }
    }

    companion object {
        @JvmField
        val parser = Parser()
    }
}
