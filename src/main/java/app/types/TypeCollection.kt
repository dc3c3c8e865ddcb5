/*
 * Holds a change-aware list state as something clearable. clear marks that state dirty, and
 * withTypes stores a new list through a new wrapper.
 */
package app.types

import app.observe.ChangeAwareState
import app.observe.Clearable

class TypeCollection(
    val types: ChangeAwareState<List<*>> = ChangeAwareState(),
) : Clearable {

    override fun clear() {
        types.markDirty()
    }

    /**
     * The new collection shares this one's state object, so the list set here is also what this
     * collection now holds.
     */
    fun withTypes(list: List<*>): TypeCollection {
        return TypeCollection(types).apply {
            types.setValue(list)
        }
    }
}
