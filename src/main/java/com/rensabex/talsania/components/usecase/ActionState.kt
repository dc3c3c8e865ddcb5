/*
 * Four fixed states, from idle through loading to success or failure.
 */
package com.rensabex.talsania.components.usecase

sealed class ActionState {
    object Idle : ActionState()
    object Loading : ActionState()
    object Succeeded : ActionState()
    object Failed : ActionState()
}
