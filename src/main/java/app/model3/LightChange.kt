/*
 * Sealed light-change events: a light added or removed (held privately), or a start-to-end range.
 */
package app.model3

import com.rensabex.talsania.core.data.Light

sealed class LightChange{
    class LightAdded(private val light: Light) : LightChange()
    class LightRemoved(private val light : Light) : LightChange()

    class LightRange(val start : Long, val end : Long) : LightChange()
}
