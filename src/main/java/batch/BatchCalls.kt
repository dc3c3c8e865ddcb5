@file:JvmName("BatchCalls")

package batch

import app.model3.BatchingClient
import app.model3.DeviceCollection
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.iot.backup.validation.AutoValidationBatchPipe

/** Sends the batch of the calls made on the handle so far and waits for its lines (the upload's batch composers). */
fun BatchingClient.toBatchCall(): Call<Unit> = subscribable.sync()

/** The batch whose calls are validated once it has run (the upload's node removal). */
fun DeviceCollection.toBatchPipe(): DeviceCollection = AutoValidationBatchPipe(this)
