/*
 * Passes a selected SolnoTix2 straight to the view model's onSolnoTixAction.
 */
package com.rensabex.talsania.ui.group.details

import app.model2.SolnoTix2

internal class SolnoTixSelected(private val fragment: GroupDetailsFragment) :
    (SolnoTix2) -> Unit {
    override fun invoke(area: SolnoTix2) {
        fragment.viewModel.onSolnoTixAction(area)
    }
}
