package gatewayselection

import app.observe.ChangeAwareState
import app.observe.Clearable
import app.model2.GatewayType

/**
 * The gateway types a gateway can be added as to the group.
 */
class GatewaySelectionState(
    val gateways: ChangeAwareState<List<GatewayType>> = ChangeAwareState()
) : Clearable {
    override fun clear() = gateways.markDirty()

    /**
     * A state sharing this holder, set to the given types.
     */
    fun withGateways(types: List<GatewayType>): GatewaySelectionState =
        GatewaySelectionState(gateways).also { it.gateways.value = types }
}
