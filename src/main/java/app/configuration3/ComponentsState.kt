/*
 * Holds two change-aware values, the component groups and a subtitle, and implements Clearable by
 * calling markDirty on each holder rather than replacing them.
 */
package app.configuration3

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.ui.configuration.GroupsResult

class ComponentsState(
    val components: ChangeAwareState<GroupsResult> = ChangeAwareState(),
    val subtitle: ChangeAwareState<String> = ChangeAwareState(),
) : Clearable {

    // The copy shares this instance's state holders and only updates their values.
    fun copy(
        components: GroupsResult? = this.components.getValue(),
        subtitle: String? = this.subtitle.getValue(),
    ): ComponentsState {
        // Called with no arguments, each setValue writes the holder's current value back into the
        // same holder.
        return ComponentsState(this.components, this.subtitle).also {
            it.components.setValue(components)
            it.subtitle.setValue(subtitle)
        }
    }

    override fun reset() {
        components.markDirty()
        subtitle.markDirty()
    }
}
