/*
 * Dismisses the move-light bottom sheet, then passes the light id with either the target zone id
 * or the target solnoTix id to the fragment's view model. An unset dialog reference throws before
 * the view model is called.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import lighting.LightSchedule

class MoveLightOptionListener(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    private val fragment: GroupDetailsFragment
) {
    fun onMoveLightOptionSelected(option: LightSchedule) {
        (dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")).dismiss()
        when (option) {
            is LightSchedule.ZoneSchedule -> fragment.viewModel.onMoveLightToZoneAction(option.light.id, option.zone.id)
            is LightSchedule.DaylightSchedule -> fragment.viewModel.onMoveLightToSolnoTixAction(option.light.id, option.solnoTix.id)
        }
    }
}
