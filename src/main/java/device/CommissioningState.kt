package device

import app.ble.response.NetworkParamsResponse

/** Whether a light already has a node in a ZigBee network, as its network parameters tell. */
sealed class CommissioningState {
    object Commissioned : CommissioningState()

    object NotCommissioned : CommissioningState()

    companion object {
        fun of(parameters: NetworkParamsResponse): CommissioningState =
            if (parameters.isNodeIdUnset) NotCommissioned else Commissioned
    }
}
