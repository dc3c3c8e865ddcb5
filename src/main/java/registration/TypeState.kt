package registration

import app.observe.ChangeAwareState
import app.observe.Clearable
import com.rensabex.talsania.ui.registration.Type

class TypeState(val type: ChangeAwareState<Type> = ChangeAwareState()) : Clearable {
    override fun reset() {
        type.markDirty()
    }

    // The new state shares the same holder; only its value is replaced.
    fun withType(type: Type?): TypeState {
        // The holder is shared, so this update is also visible through the previous TypeState.
        val state = TypeState(this.type)
        state.type.update(type)
        return state
    }
}
