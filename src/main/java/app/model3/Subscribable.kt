package app.model3

import com.rensabex.talsania.core.Call

/**
 * Exposes a count, a loadable Call and one listener slot for call events.
 */
interface Subscribable {

    val count: Int

    fun load(): Call<Unit>

    /** The name the batch composers run the batch by. */
    fun sync(): Call<Unit> = load()

    fun subscribe(): Call<Unit> = load()

    fun setListener(listener: ResultListener)
}
