/*
 * Handles a choice from the light options bottom sheet: it first dismisses the dialog held in the
 * shared reference, then routes each LightAssignment case to one view model call on the fragment.
 * The reference is read at selection time, so the dialog must be stored in it by then, or an
 * exception is thrown before any action.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import lighting.LightAssignment

class LightOptionListener(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    private val fragment: GroupDetailsFragment
) {
    fun onLightOptionSelected(option: LightAssignment) {
        (dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")).dismiss()
        when (option) {
            is LightAssignment.LightAssigned -> fragment.viewModel.onIdentifyLight(option.light)
            is LightAssignment.DeviceUnassigned -> fragment.viewModel.onDeviceUnassigned(option.device)
            is LightAssignment.LightUnassigned -> fragment.viewModel.removeLightFromGroup(option.light)
            is LightAssignment.DeviceAssigned -> fragment.viewModel.onMoveLightAction(option.device)
        }
    }
}
