/*
 * Events sent to the add-gateway screen: one commissioning step update, or the finished signal.
 */
package com.rensabex.talsania.ui.deviceadd.gateways.commissioning

import com.rensabex.talsania.core.GatewayCommissioningStep

sealed class AddGatewayEvent {
    class StepEvent(val step: GatewayCommissioningStep) : AddGatewayEvent()
    object FinishedEvent : AddGatewayEvent()
}
