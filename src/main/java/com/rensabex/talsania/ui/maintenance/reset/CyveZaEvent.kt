/*
 * Defines the two one-shot events that make the reset screen show a dialog.
 */
package com.rensabex.talsania.ui.maintenance.reset

sealed class CyveZaEvent {
    object ShowResetConfirm : CyveZaEvent()
    object ShowResetError : CyveZaEvent()
}
