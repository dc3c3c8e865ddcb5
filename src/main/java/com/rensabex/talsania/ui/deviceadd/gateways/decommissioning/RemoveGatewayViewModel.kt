/*
 * Drives the removal check. onLoad starts in Checking. checkStatus loads the gateway by name and
 * waits, within a short timeout, for discovery to report a matching entry that is not complete. It
 * then decommissions the gateway and moves to Decommissioned, while an error in that coroutine
 * moves to NotDecommissioned. dismiss only posts a one-shot event.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.decommissioning

import com.rensabex.talsania.arch.BaseViewModel
import com.rensabex.talsania.ext.asExceptionHandler
import com.rensabex.talsania.ext.withTimeoutOrThrow
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import model.sameValue
import app.gateway.decommission.GatewayArgs
import app.repository2.TalsaNiaRepository
import app.util2.TimeoutConstants

class RemoveGatewayViewModel @Inject constructor(
    private val talsaNia: TalsaNiaRepository,
    private val args: GatewayArgs,
) : BaseViewModel() {
    /**
     * Typed view over the base class's currentData: reads cast it, and writes go through setData.
     */
    private var state: RemoveGatewayState?
        get() = currentData as RemoveGatewayState?
        set(value) = setData(value)

    /**
     * Falls back to a fresh state when none has been set yet, e.g. if checkStatus runs before
     * onLoad.
     */
    private fun currentState(): RemoveGatewayState = state ?: RemoveGatewayState()

    fun dismiss() = postEvent(RemoveGatewayAction.Dismiss)

    override fun onLoad() {
        state = currentState().withStatus(RemoveGatewayState.Status.Checking)
    }

    fun checkStatus() {
        launch(exceptionHandler().onError {
            dispose()
            state = currentState().withStatus(RemoveGatewayState.Status.NotDecommissioned)
            null
        }.asExceptionHandler()) {
            val gateway =
                talsaNia.loadGatewayByName(args.gatewayName)

            // wait until an unfinished entry matching the gateway shows up
            withTimeoutOrThrow(TimeoutConstants.getShortTimeout()) {
                // Ends the wait on the first list holding an entry with the gateway's MAC and
                // isComplete false; a gateway with a null MAC never matches.
                talsaNia.discoverGateways(gateway.type.gatewaySpecification)
                    .first { advertisements ->
                        advertisements.any {
                            gateway.macAddress?.let { mac -> it.macAddress.sameValue(mac) } == true && !it.isComplete
                        }
                    }
            }

            // Reached only after a match; uses the name from args, not the loaded gateway.
            talsaNia.decommissionGateway(args.gatewayName)

            state = currentState().withStatus(RemoveGatewayState.Status.Decommissioned)
        }
    }
}
