package advertisement

import app.ble.device.Advertisement
import app.ble.device.ScanOperation
import app.ble.device.ScanResultCallback
import app.core.model.ReadCallback
import app.core.model.Task
import com.rensabex.talsania.obdazo.BleError

/**
 * A scan operation seen as a Task: each batch of advertisements is one result list, a scan error
 * ends it.
 */
open class BleRequestSource(private val operation: ScanOperation) : Task {
    protected open fun map(results: List<Advertisement>): List<Any?> = results

    override fun copy(): Task = BleRequestSource(operation.next)

    override fun execute(readCallback: ReadCallback) {
        operation.start(object : ScanResultCallback {
            override fun onSuccess(results: List<Advertisement>) = readCallback.onResult(map(results))

            override fun onError(bleError: BleError) = readCallback.onError(bleError)
        })
    }

    override fun cancel() = operation.cancel()

    override fun isFinished(): Boolean = operation.isDone || operation.isCancelled

    override fun isRunning(): Boolean = !isFinished()
}

/** Each advertisement is mapped; those the mapper gives null for are dropped. */
class MappedScanOperation(
    private val operation: ScanOperation,
    private val mapper: (Advertisement) -> Any?,
) : BleRequestSource(operation) {
    override fun map(results: List<Advertisement>): List<Any?> = results.mapNotNull(mapper)

    override fun copy(): Task = MappedScanOperation(operation.next, mapper)
}

/** Hands the delegate's results on and its errors as mapped by [mapError]. */
class BleErrorTask(
    private val delegate: Task,
    private val mapError: (Throwable) -> java.io.IOException,
) : Task by delegate {
    override fun copy(): Task = BleErrorTask(delegate.copy(), mapError)

    override fun execute(readCallback: ReadCallback) {
        delegate.execute(object : ReadCallback {
            override fun onError(ioException: java.io.IOException) = readCallback.onError(mapError(ioException))

            override fun onResult(list: List<*>) = readCallback.onResult(list)
        })
    }
}
