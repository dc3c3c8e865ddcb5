/*
 * Keeps the add-switch flow's latest intent in one ChangeAwareState. An intent is either a chosen
 * switch type or a titled row with a title and subtitle plus a flag, plain text or a switch type.
 * Dispatching writes the intent into that state and returns a new view model wrapping the same
 * state object.
 */
package com.rensabex.talsania.ui.deviceadd.switches.add

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.ui.models.SwitchTypeRepresentation

class AddSwitchViewModel2(
        val state: ChangeAwareState<AddSwitchIntent> = ChangeAwareState()
) : Clearable {
    sealed class AddSwitchIntent {
        class SwitchTypeSelected(
                val switchType: SwitchTypeRepresentation
        ) : AddSwitchIntent()

        /**
         * Title and subtitle are declared once here for all five row kinds, and because the class
         * is sealed a when over titled rows can be exhaustive.
         */
        sealed class TitledIntent(
                val title: String,
                val subtitle: String
        ) : AddSwitchIntent() {
            class ToggleIntent(
                    title: String,
                    subtitle: String,
                    val enabled: Boolean
            ) : TitledIntent(title, subtitle) {
                /** The flag under the name the add-switch screen reads it. */
                val isEnabled: Boolean get() = enabled
            }
            class TextIntent(
                    title: String,
                    subtitle: String
            ) : TitledIntent(title, subtitle)
            class SwitchTypeTitledIntent(
                    title: String,
                    subtitle: String,
                    val switchType: SwitchTypeRepresentation
            ) : TitledIntent(title, subtitle)
            class VisibilityIntent(
                    title: String,
                    subtitle: String,
                    val visible: Boolean
            ) : TitledIntent(title, subtitle) {
                /** The flag under the name the add-switch screen reads it. */
                val isVisible: Boolean get() = visible
            }
            class SimpleIntent(
                    title: String,
                    subtitle: String
            ) : TitledIntent(title, subtitle)
        }
    }

    /**
     * Only marks the shared state dirty, so every view model made by dispatch from this one sees
     * the change.
     */
    override fun clear() = state.markDirty()

    /**
     * The new instance gets this state object itself, so the intent set below is visible through
     * both view models.
     */
    fun dispatch(intent: AddSwitchIntent): AddSwitchViewModel2 {
        val vm = AddSwitchViewModel2(state)
        vm.state.setValue(intent)
        return vm
    }
}
