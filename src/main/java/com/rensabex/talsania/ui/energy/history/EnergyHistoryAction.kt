/*
 * Events posted to the UI: request a named document, then announce its finished output.
 */
package com.rensabex.talsania.ui.energy.history

sealed class EnergyHistoryAction {
    class CreateDocument(
        val name: String
    ) : EnergyHistoryAction()

    class OutputReady(
        val uri: String
    ) : EnergyHistoryAction()
}
