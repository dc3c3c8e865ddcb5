/*
 * Handles a pick in a daylight bottom sheet: it closes the sheet, then sends an Active state's
 * solnoTix to the remove action and an Inactive state's solnoTix to the edit action.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import app.daylight3.DaylightState
import kotlin.jvm.internal.Ref

internal class DaylightOptionSelected(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog?>,
    private val fragment: GroupDetailsFragment,
) : (DaylightState) -> Unit {
    override fun invoke(state: DaylightState) {
        // The ref must hold the dialog before any pick arrives, or the !! throws.
        dialogRef.element!!.dismiss()
        when (state) {
            is DaylightState.Active -> fragment.viewModel.onRemoveSolnoTixAction(state.solnoTix)
            is DaylightState.Inactive -> fragment.viewModel.onEditSolnoTixAction(state.solnoTix)
        }
    }
}
