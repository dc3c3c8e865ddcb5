/*
 * Routes a pick from the group options sheet by dismissing the sheet first and then mapping each
 * option to one action. That action is a view model call, navigation to group editing with the
 * fragment's configuration arguments, or a confirmation dialog. The dialog's positive button calls
 * resetGroup.
 */
package com.rensabex.talsania.ui.group.details

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rensabex.talsania.ext.navigateSafely
import com.rensabex.talsania.ui.group.details.options.group.GroupDetailsOption
import dialog.setNegativeButtonDismiss
import kotlin.jvm.internal.Ref
import com.rensabex.talsania.R

internal class GroupOptionSelected(
    private val dialogRef: Ref.ObjectRef<BottomSheetDialog?>,
    private val fragment: GroupDetailsFragment,
) : (GroupDetailsOption) -> Unit {
    override fun invoke(option: GroupDetailsOption) {
        // The ref must already hold the sheet when this runs, or the !! throws before any option
        // is handled.
        dialogRef.element!!.dismiss()
        when (option) {
            is GroupDetailsOption.EnabledOption -> fragment.handleOptionEvent(option)
            // Requests the opposite of the current test mode state
            is GroupDetailsOption.TestModeOption -> fragment.viewModel.onTestModeAction(
                when (option.status) {
                    GroupDetailsOption.TestModeParam.ENABLED -> false
                    GroupDetailsOption.TestModeParam.DISABLED -> true
                },
            )

            is GroupDetailsOption.RemoveOption -> fragment.viewModel.createZoneAction()
            // ShareOption, CloneOption and EditOption are matched by equality rather than by type.
            GroupDetailsOption.ShareOption -> fragment.viewModel.onDeleteGroupAction()
            GroupDetailsOption.CloneOption -> fragment.viewModel.onGroupEditAction()
            GroupDetailsOption.EditOption -> fragment.navigateSafely(
                GroupDetailsDirections.FACTORY.toGroupEdit(
                    fragment.args.configurationArgs,
                ),
            )

            is GroupDetailsOption.RenameOption -> fragment.commonStateBinding.setTitle(R.string.group_option_confirmation_title)
                .setMessage(fragment.getString(R.string.group_option_confirmation_message, option.name))
                .setPositiveButton(R.string.confirm) { _, _ ->
                    confirmResetGroup(
                        fragment,
                    )
                }.setNegativeButtonDismiss(R.string.cancel).show()
        }
    }

    private fun confirmResetGroup(fragment: GroupDetailsFragment) {
        fragment.viewModel.resetGroup()
    }
}
