/*
 * Dismisses the sensor options bottom sheet, then either selects or removes the sensor carried by
 * the chosen SensorOption through the fragment's view model. The dialog must already be stored in
 * the shared reference; otherwise an exception is thrown and nothing else runs.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.jvm.internal.Ref
import sensor.SensorOption

class SensorOptionListener(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    private val fragment: GroupDetailsFragment
) {
    fun onSensorOptionSelected(selectedOption: SensorOption) {
        (dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")).dismiss()
        when (selectedOption) {
            is SensorOption.SensorSelect -> fragment.viewModel.onSensorSelected(selectedOption.value)
            is SensorOption.SensorRemove -> fragment.viewModel.onRemoveSensorAction(selectedOption.value)
        }
    }
}
