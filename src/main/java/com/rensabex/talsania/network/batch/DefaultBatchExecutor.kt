/*
 * Sends a batch body to the batch service and then polls its status until the number of terminal
 * items reaches the expected total, reporting succeeded and unsuccessful counts to an optional
 * listener along the way. sendAndAwait fetches a definition, sends the body, wraps the definition
 * in a BatchSession that caches the latest status response, and runs awaitFullProcessing.
 * awaitFullProcessing chains three polling helpers: one waits for any lines to appear, one for the
 * first terminal line, and one for each further terminal line. The phases share state only through
 * the session's cached response, so each phase starts from what the earlier one loaded.
 */
package com.rensabex.talsania.network.batch

import app.logging.logDebug
import app.logging.logErrorThrowable
import app.model3.ChangeListener
import app.network.BatchApi
import app.payload.BatchItemStatus
import app.requests.BatchRequest
import app.requests.BatchResult
import app.requests.ExecutorFactory
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.data.UnauthorizedRequestException
import com.rensabex.talsania.core.delay
import com.rensabex.talsania.core.ext.onErrorReturnNull
import com.rensabex.talsania.core.flatten
import com.rensabex.talsania.core.withTimeout
import com.rensabex.talsania.network.models.BatchDefinition
import com.rensabex.talsania.network.models.BatchError
import com.rensabex.talsania.network.models.BatchStatusResponse
import kotlin.math.floor
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class DefaultBatchExecutor(
    private val service: BatchApi,
    private val timeouts: Timeouts = Timeouts(),
) : ExecutorFactory {

    /**
     * Per-phase limits applied with withTimeout: one for the wait until lines appear, one for the
     * wait for the first terminal line, and one for each single wait for a further terminal line.
     */
    data class Timeouts(
        val startProcessing: Duration = DEFAULT_START_PROCESSING_TIMEOUT,
        val processingFirstItem: Duration = DEFAULT_PROCESSING_FIRST_ITEM_TIMEOUT,
        val processingNextItem: Duration = DEFAULT_PROCESSING_NEXT_ITEM_TIMEOUT
    )

    /**
     * Holds the most recent status response for one batch; every polling helper reads current()
     * first and then refreshes through load(), so the cached value carries progress from one phase
     * to the next.
     */
    inner class BatchSession(private val batch: BatchDefinition) {
        private var response: BatchStatusResponse? = null
        fun current() = response

        /**
         * Returns the freshly fetched status, or null after logging when the fetch fails; the
         * cached response is replaced only on success, so a failed poll keeps the previous value.
         * A failure whose flattened throwables have an UnauthorizedRequestException anywhere in a
         * cause chain is rethrown instead of being turned into null.
         */
        fun load() = runCatching {
            val value = service.getBatchStatus(batch).also {
                response = it
            }
            value
        }.onFailure {
            logErrorThrowable(it)
            if (it.flatten().any { t2 ->
                    // an unauthorized error also counts when it is found in the cause chain
                    var current: Throwable? = t2
                    while (current != null && current !is UnauthorizedRequestException) {
                        val next = current.cause
                        // Stops the walk when a throwable names itself as its cause, which would
                        // otherwise repeat the same step forever.
                        current = if (next == current) null else next
                    }
                    current != null
                }
            ) {
                // unauthorized errors are propagated to the caller.
                throw it
            }
        }.getOrNull()
    }


    /**
     * Blocks inside the returned Call until the terminal count reaches total and yields the last
     * status. Phases run in order: wait for start (skipped when the session already has a
     * response), wait for the first terminal (skipped when one exists), then repeated
     * next-terminal waits, each under its own timeout.
     */
    private fun awaitFullProcessing(
        session: BatchSession,
        total: Int,
        listener: ChangeListener?
    ): Call<BatchStatusResponse> {
        val self = this
        return callOn<BatchStatusResponse> {
            logDebug(self, "Starting batch awaiting...")
            // Await start processing can be skipped if batch session has been
            // used before, reusing its reference.
            val definitionOfStartedBatch = session.current()
                ?: @Suppress("DEPRECATION")
                awaitStartProcessing(session)
                    .withTimeout(timeouts.startProcessing)
                    .execute()

            logDebug(self, "Batch started processing...")
            listener?.reportProgress(definitionOfStartedBatch, total)

            // An early return needs every line terminal and at least total of them; an empty lines
            // list never passes allTerminal.
            if (definitionOfStartedBatch.allTerminal()
                && definitionOfStartedBatch.terminalCount() >= total
            ) {
                logDebug(self, "Batch is done!")
                return@callOn definitionOfStartedBatch
            }

            var st = definitionOfStartedBatch

            if (st.terminalCount() <= 0) {
                logDebug(self, "Waiting for 1st terminal to be received...")
                sleep(FIRST_TERMINAL_SLEEP)
                @Suppress("DEPRECATION")
                st = awaitFirstTerminal(session)
                    .withTimeout(timeouts.processingFirstItem)
                    .execute()
            }

            listener?.reportProgress(st, total)
            logDebug(self, "This batch has total of $total requests.")

            while (true) {
                val currentTerminalCount = st.terminalCount()
                if (currentTerminalCount >= total) {
                    return@callOn st
                }
                // For example, total 20 with 5 terminal lines gives wait 15.
                val wait = (total - currentTerminalCount)
                logDebug(self, "This batch still awaits ($wait/$total) terminals...")

                // With 15 pending, 15 × 200 ms gives 3000 ms; minus the 1 s poll interval leaves a
                // 2 s sleep. With 5 or fewer pending the result is at most zero, so no extra sleep
                // happens and only the polling in awaitNextTerminal applies.
                val desiredSleepDuration =
                    floor(wait.toDouble() * WAIT_PER_PENDING_REQUEST.inWholeMilliseconds)
                        .toLong()
                        .milliseconds

                val durationOfSleep = desiredSleepDuration - POLL_INTERVAL

                if (durationOfSleep.isPositive()) {
                    logDebug(self, "Going to sleep for $durationOfSleep...")
                    sleep(durationOfSleep)
                }

                // Asks for more terminals than the current count, so each pass either sees
                // progress or fails after processingNextItem.
                @Suppress("DEPRECATION")
                st = awaitNextTerminal(session, st.terminalCount())
                    .withTimeout(timeouts.processingNextItem)
                    .execute()
                listener?.reportProgress(st, total)
            }
            // The loop only ends through the return above.
            @Suppress("UNREACHABLE_CODE")
            st
        }
    }


    override fun createExecutor(
        request: BatchRequest,
        total: Int,
        listener: ChangeListener?
    ): BatchResult {
        return sendAndAwait(request.body, total, listener)
    }


    companion object {

        private val DEFAULT_START_PROCESSING_TIMEOUT = 1.minutes
        private val DEFAULT_PROCESSING_FIRST_ITEM_TIMEOUT = 1.minutes
        private val DEFAULT_PROCESSING_NEXT_ITEM_TIMEOUT = 30.seconds

        private val WAIT_PER_PENDING_REQUEST = 200.milliseconds
        private val POLL_INTERVAL = 1.seconds
        private val INITIAL_DELAY = 1.seconds
        private val FIRST_TERMINAL_SLEEP = 2.seconds

        private val SUCCESS_CODES = 200..299

        /**
         * Unsuccessful includes pending lines, so the two counts passed to onChanged need not add
         * up to the terminal count.
         */
        private fun ChangeListener.reportProgress(def: BatchStatusResponse, total: Int) {
            apply {
                onChanged(def.countSucceeded(), def.countUnsuccessful(), total)
            }
        }


        private fun sleep(duration: Duration) {
            delay(duration).onErrorReturnNull().execute()
        }

        /**
         * A line counts as unsuccessful when its count lies outside 200..299 or it is still
         * Pending; any other status kind counts as neither. For counts 200 and 404 plus one
         * Pending line this gives 1 succeeded and 2 unsuccessful.
         */
        private fun BatchStatusResponse.countUnsuccessful() = mergedLines
            .count {
                when (val status = it.status) {
                    is BatchItemStatus.Count -> status.count !in SUCCESS_CODES
                    is BatchItemStatus.Pending -> true
                    else -> false
                }
            }

        private fun BatchStatusResponse.countSucceeded() = mergedLines
            .count {
                (it.status as? BatchItemStatus.Count)?.count in SUCCESS_CODES
            }
    }

    /**
     * Loops until the status has more than minTerminals terminal lines, sleeping POLL_INTERVAL
     * before each load; a null from a failed load keeps it looping.
     */
    private fun awaitNextTerminal(
        session: BatchSession,
        minTerminals: Int
    ): Call<BatchStatusResponse> {
        return callOn {
            var status = session.current()
            while (status == null || status.terminalCount() <= minTerminals) {
                logDebug(
                    this@DefaultBatchExecutor,
                    "Awaiting batch status with at least ${minTerminals + 1} terminals..."
                )
                sleep(POLL_INTERVAL)
                status = session.load()
            }
            status
        }
    }

    /**
     * Loops until a status with at least one merged line exists; the first check uses the cached
     * response without sleeping.
     */
    private fun awaitStartProcessing(session: BatchSession): Call<BatchStatusResponse> {
        return callOn {
            var status: BatchStatusResponse? = session.current()
            while (status == null || status.mergedLines.isEmpty()) {
                logDebug(this@DefaultBatchExecutor, "Status doesn't exist yet - looping...")
                sleep(POLL_INTERVAL)
                status = session.load()
            }
            status
        }
    }

    /**
     * Loops until at least one merged line has a terminal status.
     */
    private fun awaitFirstTerminal(session: BatchSession): Call<BatchStatusResponse> {
        return callOn {
            var status = session.current()
            while (status == null || status.terminalCount() <= 0) {
                logDebug(this@DefaultBatchExecutor, "There is no a single terminal in batch - looping...")
                sleep(POLL_INTERVAL)
                status = session.load()
            }
            status
        }
    }

    private fun BatchStatusResponse.allTerminal() =
        mergedLines.isNotEmpty()
            && mergedLines.all { it.status.isTerminal() }

    private fun BatchStatusResponse.terminalCount() =
        mergedLines.count { it.status.isTerminal() }

    /**
     * Steps run in order: fetch definition, send body, create session, then one INITIAL_DELAY
     * sleep before polling. Any throwable from awaiting, including a rethrown unauthorized error
     * or a timeout, is wrapped in BatchError. The result is built from the session's cached
     * response, and a missing response raises BatchError without a cause.
     */
    private fun sendAndAwait(
        body: String,
        total: Int,
        listener: ChangeListener?
    ): BatchResult {
        val definition = service.fetchBatchDefinition()
        service.sendBatch(definition, body)
        val session = BatchSession(definition)

        sleep(INITIAL_DELAY)

        try {
            @Suppress("DEPRECATION")
            awaitFullProcessing(session, total, listener)
                .execute()
        } catch (e: Throwable) {
            throw BatchError(e)
        }

        return BatchResult(session.current() ?: throw BatchError())
    }
}
