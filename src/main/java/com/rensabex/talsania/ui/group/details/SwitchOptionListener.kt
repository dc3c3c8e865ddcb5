/*
 * Dismisses the switch options bottom sheet and, only when the choice is a Wrapper.Value, asks the
 * fragment's view model to remove its switch; any other Wrapper case just closes the sheet. An
 * unset dialog reference throws first.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import ui.state.Wrapper

class SwitchOptionListener(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    private val fragment: GroupDetailsFragment
) {
    fun onSwitchOptionSelected(selectedOption: Wrapper) {
        (dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")).dismiss()
        when(selectedOption) {
            is Wrapper.Value -> {
                fragment.viewModel.onRemoveSwitchAction(selectedOption.switch)
            }
            else -> {}
        }
    }
}
