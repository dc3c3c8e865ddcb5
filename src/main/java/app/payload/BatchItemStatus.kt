package app.payload

/**
 * Status of one batch line as the server reports it: still pending, failed without an answer, or
 * answered with an HTTP status code.
 */
sealed class BatchItemStatus {
    object Pending : BatchItemStatus()

    object Error : BatchItemStatus()

    data class Count(val count: Int) : BatchItemStatus()

    /**
     * Only a pending line can still change.
     */
    fun isTerminal(): Boolean = this !is Pending
}
