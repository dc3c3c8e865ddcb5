/*
 * Holds the removal status in a ChangeAwareState. withStatus writes into that same holder and
 * wraps it in a new object, so every copy shares one holder.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.decommissioning

import app.observe.ChangeAwareState
import app.observe.Clearable

class RemoveGatewayState(private val state: ChangeAwareState<Status> = ChangeAwareState()) : Clearable {
    sealed class Status {
        object NotDecommissioned : Status()
        object Checking : Status()
        object Decommissioned : Status()
    }
    override fun clear() = state.markDirty()

    fun getState() = state

    fun withStatus(status: Status): RemoveGatewayState =
        RemoveGatewayState(state.apply { setValue(status) })
}
