/*
 * Lists the choices offered by the group details options as a closed set of cases: plain objects
 * for actions without data, and classes carrying an enabled flag, a new name or a two-state test
 * mode.
 */
package com.rensabex.talsania.ui.group.details.options.group

sealed class GroupDetailsOption {
    class EnabledOption(val enabled: Boolean) : GroupDetailsOption() {
        val isEnabled: Boolean get() = enabled
    }
    object CloneOption : GroupDetailsOption()
    object ShareOption : GroupDetailsOption()
    object EditOption : GroupDetailsOption()

    class RenameOption(val name: String) : GroupDetailsOption()

    class TestModeOption(val status: TestModeParam) : GroupDetailsOption()
    object RemoveOption : GroupDetailsOption()
    enum class TestModeParam {
        ENABLED,
        DISABLED,
    }
}
