/*
 * Closed set of actions from the group details screen. Toggle, rename and test mode options carry
 * a value, while the rest are singletons.
 */
package com.rensabex.talsania.ui.group.details

sealed class GroupDetailsOption {
    class ToggleOption(val isEnabled: Boolean) : GroupDetailsOption()
    object ShareOption : GroupDetailsOption()
    class RenameOption(val name: String) : GroupDetailsOption()
    object ConfirmOption : GroupDetailsOption()
    object CancelOption : GroupDetailsOption()
    class TestModeOption(val status: TestModeParam) : GroupDetailsOption()
    object ResetOption : GroupDetailsOption()

    enum class TestModeParam { ENABLED, DISABLED }
}
