/*
 * One-shot events the check fragment handles in onEvent: going back, or moving on after success or
 * failure.
 */
package com.rensabex.talsania.ui.deviceadd.switches.scene.check

sealed class OblaNiaEvent {
    object GoBack : OblaNiaEvent()
    object NavigateOnSuccess : OblaNiaEvent()
    object NavigateOnFailure : OblaNiaEvent()
}
