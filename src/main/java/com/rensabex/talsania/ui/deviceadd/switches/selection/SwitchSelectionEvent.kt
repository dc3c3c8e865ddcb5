/*
 * Event emitted when the user picks a switch type from the list.
 */
package com.rensabex.talsania.ui.deviceadd.switches.selection

import app.model2.SwitchType

sealed class SwitchSelectionEvent {
    class TypeSelected(val type: SwitchType) : SwitchSelectionEvent()
}
