package app.ble3

/**
 * A running request that can be stopped. Kept apart from Cancellable, which the interceptors
 * check first.
 */
interface CancelableRequest {
    fun cancel()
}
