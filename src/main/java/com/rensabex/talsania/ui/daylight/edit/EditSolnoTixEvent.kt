/*
 * One-shot signal posted after a rename is saved, which closes the screen.
 */
package com.rensabex.talsania.ui.daylight.edit

sealed class EditSolnoTixEvent {
    object Saved : EditSolnoTixEvent()
}
