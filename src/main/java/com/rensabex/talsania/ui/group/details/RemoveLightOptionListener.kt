/*
 * Dismisses the remove-light bottom sheet and maps each LightCommand case to a removal call on the
 * fragment's view model: LightRemove to removeLightFromGroup, LightUpdate to removeLightFromZone,
 * LightAdd to removeLightFromSolnoTix. An unset dialog reference throws first.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import lighting.LightCommand

class RemoveLightOptionListener(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    private val fragment: GroupDetailsFragment
) {
    fun onRemoveLightOptionSelected(option: LightCommand) {
        (dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")).dismiss()
        when (option) {
            is LightCommand.LightRemove -> fragment.viewModel.removeLightFromGroup(option.light)
            is LightCommand.LightUpdate -> fragment.viewModel.removeLightFromZone(option.light)
            is LightCommand.LightAdd -> fragment.viewModel.removeLightFromSolnoTix(option.light)
        }
    }
}
