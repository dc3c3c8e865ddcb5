/*
 * Collects device-to-container additions and writes them in up to three batch stages, resolving
 * each enqueued call with the final outcome. enqueue stores a Request and its LatchCall in shared
 * state, and compose then consumes that state. Every device is first written with the primary half
 * of its split uuid. A conflict moves it to a transfer batch, and any other failure retries the
 * write with the secondary half. After compose both collections are cleared, so enqueue must be
 * called before compose for an addition to be sent.
 */
package com.rensabex.talsania.iot.backup.internal.composers

import batch.toBatchCall
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.CompositeException
import com.rensabex.talsania.core.ConflictException
import com.rensabex.talsania.core.LatchCall
import com.rensabex.talsania.core.Listenable
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.core.ext.mapError
import com.rensabex.talsania.core.flatten
import com.rensabex.talsania.core.toListenable
import com.rensabex.talsania.iot.backup.internal.UuidCase
import com.rensabex.talsania.iot.backup.internal.UuidCase.UuidText
import com.rensabex.talsania.iot.backup.internal.splitNode
import app.model3.BatchingClient
import app.model3.CollectionAdapters
import app.model3.ContainerDefinition
import app.model3.RemoteService
import util.trace

internal class BatchDeviceAdditionComposer(
    private val remotePipe: RemoteService,
    private val projectId: String,
) {

    /**
     * Only the container id varies, and every container gets the same fixed second argument.
     */
    private fun createContainer(id: String) =
        ContainerDefinition(id, "bg-led-device-container")

    fun compose(): Call<Unit> = callOn {
        trace()

        // Each operation uses the primary uuid and holds a fallback operation
        // with the secondary uuid.

        val ops = requests.map {
            // splitNode yields a pair; the first half is tried first and the second half is kept
            // for the fallback.
            val (primary, secondary) = it.uuid.splitNode()

            // The nested fallback has no fallback of its own, so at most one retry with the
            // secondary uuid exists per request.
            Operation(
                request = it,
                uuid = primary,
                fallback = Operation(it, secondary)
            )
        }

        trace()
        // Calls made on this batch client are only collected here and are sent when the batch
        // executes.
        val call = CollectionAdapters.toHandle(remotePipe.createBatchRemotePipe())

        // Write the devices with their primary uuid.

        val writes = ops.map {
            val container = createContainer(it.request.containerId)
            // Each pending result is paired with its Operation so that the outcome can be traced
            // back to its request and call.
            call.addDeviceToContainer(projectId, container, it.uuid.text)
                .toListenable() to it
        }

        // Execute the batch call.

        trace()
        // The results are read only after the batch has executed, because until then the queued
        // writes have not been sent.
        call.toBatchCall().execute()

        // Successful writes complete their calls; conflicts go to the transfer batch,
        // other failures to the fallback batch.

        trace()
        val backup = CollectionAdapters.toHandle(remotePipe.createBatchRemotePipe())
        // The transfer batch receives entries from both earlier stages, so it is executed last.
        val rename = CollectionAdapters.toHandle(remotePipe.createBatchRemotePipe())

        val backups: MutableList<Pair<Listenable<*>, Operation>> = mutableListOf()
        val renames: MutableList<Pair<Listenable<*>, Operation>> = mutableListOf()

        trace()
        trace()
        trace()
        writes.forEach { (call, op) ->
            val result = runCatching { call.awaitResult() }
            if (result.isSuccess) {
                requests.remove(op.request)
                calls.remove(op.request)?.complete(Unit)
            }

            result.exceptionOrNull()?.let {
                // For example, if device A succeeds and device B's error contains a
                // ConflictException, A's call completes here and B is queued for a transfer with
                // its primary uuid.
                val isConflict = it.flatten().any { it is ConflictException }
                if (isConflict) {
                    renames.prepareForTransfer(rename, op, it)
                } else {
                    // The non-null assertion holds because first-stage operations are always built
                    // with a fallback.
                    backups.prepareForFallback(backup, op.fallback!!, it)
                }
            }
        }

        // The fallback batch call uses the secondary uuid to write the device.
        // If that also conflicts, the device is pushed to the transfer batch.

        trace()
        backup.toBatchCall().execute()

        trace()
        backups.forEach { (call, op) ->
            val result = runCatching { call.awaitResult() }
            if (result.isSuccess) {
                requests.remove(op.request)
                calls.remove(op.request)?.complete(Unit)
            }

            result.exceptionOrNull()?.let {
                val isConflict = it.flatten().any { it is ConflictException }
                if (isConflict) {
                    // Here op is the fallback operation, so the transfer uses the secondary uuid.
                    renames.prepareForTransfer(rename, op, it)
                } else {
                    // The error carries both the original failure and the fallback failure through
                    // the CompositeException built in prepareForFallback.
                    calls.remove(op.request)?.fail(it)
                }
            }
        }

        trace()
        rename.toBatchCall().execute()

        trace()
        renames.forEach { (call, op) ->
            val result = runCatching { call.awaitResult() }
            if (result.isSuccess) {
                // requests is not trimmed here; it is emptied at the end of compose.
                calls.remove(op.request)?.complete(Unit)
            }

            result.exceptionOrNull()?.let {
                calls.remove(op.request)?.fail(it)
            }
        }

        trace()
        // By this point each branch above has completed or failed the call of every request it
        // processed, so clearing resets the state for the next compose.
        calls.clear()
        requests.clear()
    }

    private fun MutableList<Pair<Listenable<*>, Operation>>.prepareForFallback(
        batch: BatchingClient,
        op: Operation,
        origin: Throwable,
    ) {
        val container = createContainer(op.request.containerId)
        val listenable = batch.addDeviceToContainer(projectId, container, op.uuid.text)

        // Wrapping the new error with the earlier one keeps the first failure visible if this
        // stage also fails.
        add(listenable.mapError { CompositeException(origin, it) }.toListenable() to op)
    }

    private fun MutableList<Pair<Listenable<*>, Operation>>.prepareForTransfer(
        batch: BatchingClient,
        op: Operation,
        origin: Throwable,
    ) {
        val container = createContainer(op.request.containerId)
        val listenable = batch.transferDeviceToContainer(projectId, container, op.uuid.text)

        // If prepareForTransfer is given a fallback operation, the origin error is already a
        // composite, so a final failure nests all three errors.
        add(listenable.mapError { CompositeException(origin, it) }.toListenable() to op)
    }

    private data class Operation(
        val request: Request,
        val uuid: UuidText,
        val fallback: Operation? = null
    )

    /**
     * As a data class it compares by value, so enqueueing the same container and uuid twice leaves
     * only the later LatchCall in calls.
     */
    private data class Request(
        val containerId: String,
        val uuid: UuidCase
    )

    private val requests: MutableList<Request> = mutableListOf()
    private val calls: MutableMap<Request, LatchCall<Unit>> = mutableMapOf()

    /**
     * The returned call stays pending until compose resolves it through one of its stages.
     */
    fun enqueue(
        containerId: String,
        deviceUuid: UuidCase
    ): Call<Unit> {
        val call = LatchCall<Unit>()
        val request = Request(containerId, deviceUuid)

        calls[request] = call
        requests.add(request)

        return call
    }
}
