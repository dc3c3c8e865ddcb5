/*
 * Closes the given bottom sheet when invoked; it takes no arguments and returns nothing.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog

internal class DismissDeviceSelection(private val dialog: BottomSheetDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
