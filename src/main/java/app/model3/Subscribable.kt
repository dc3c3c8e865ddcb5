package app.model3

import com.rensabex.talsania.core.Call

/**
 * Exposes a count, a loadable Call and one listener slot for call events.
 */
interface Subscribable {

    val count: Int

    fun load(): Call<Unit>

    fun setListener(listener: ResultListener)
}
