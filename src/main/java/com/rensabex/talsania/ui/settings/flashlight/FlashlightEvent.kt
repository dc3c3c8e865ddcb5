/*
 * One-shot events the flashlight view model posts; Close asks the screen to leave.
 */
package com.rensabex.talsania.ui.settings.flashlight

sealed class FlashlightEvent {
    object Close : FlashlightEvent()
}
