/*
 * Models a sync outcome as either a success value or a thrown error.
 */
package app.model3

sealed class SyncResult {
    class Success(private val value: Any?) : SyncResult()
    class Failure(val error: Throwable) : SyncResult()
}
