package encryption

/**
 * A job that runs once and reports its result to a callback.
 */
interface Task<T> {
    fun execute(callback: Callback<T>)

    fun copy(): Task<T>

    fun cancel()

    interface Callback<T> {
        fun onSuccess(result: T)

        fun onError(error: Throwable)
    }
}
