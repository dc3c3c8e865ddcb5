/*
 * Handles a choice from the zone options bottom sheet: after dismissing the dialog in the shared
 * reference, each ZoneOption case leads to one action, either a view model call, navigation to the
 * zone's lights screen, or a confirmation dialog. Only the ZoneOptionBasic path waits for the user
 * before changing anything.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ext.navigateSafely
import dialog.DialogBuilder
import dialogs.setNegativeButtonDismiss
import kotlin.jvm.internal.Ref
import com.rensabex.talsania.R

class ZoneOptionListener(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog>,
    private val fragment: GroupDetailsFragment
) {
    fun onZoneOptionSelected(zoneOption: com.rensabex.talsania.ui.group.details.options.zone.ZoneOption) {
        (dialogRef.element ?: throw UninitializedPropertyAccessException("lateinit property dialog has not been initialized")).dismiss()
        when(zoneOption) {
            is com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionSwitches -> {
                fragment.viewModel.onIdentifyZone(zoneOption.zone)
            }
            is com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionHighlighted -> {
                // Passes the inverse of the current highlight flag, so a highlighted zone (true)
                // is sent false and the reverse.
                fragment.viewModel.onZoneTestModeAction(zoneOption.zone, !zoneOption.highlighted)
            }
            is com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionLights -> {
                // The zone id is passed as a string alongside the group id from the fragment's
                // navigation arguments.
                fragment.navigateSafely(
                    GroupDetailsDirections.FACTORY.toZoneLights(fragment.args.groupId, zoneOption.zone.zoneId.toString())
                )
            }
            is com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionSensors -> {
                fragment.viewModel.onRemoveZoneAction(zoneOption.zone)
            }
            is com.rensabex.talsania.ui.group.details.options.zone.ZoneOption.ZoneOptionBasic -> {
                // Removal runs only from the positive button; cancel dismisses the dialog without
                // calling the view model.
                val builder: DialogBuilder = fragment.commonStateBinding.setTitle(R.string.delete_zone)
                    .setMessage(R.string.delete_zone_description)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        fragment.viewModel.onRemoveZoneZgpDevicesAction(zoneOption.zone)
                    }
                builder.setNegativeButtonDismiss(R.string.cancel).show()
            }
        }
    }
}
