@file:JvmName("ConfigBatchCalls")

package config

import app.model3.BatchingClient
import com.rensabex.talsania.core.Call

/** Sends the batch of the calls made on the handle so far (the upload's removal composers and node removal). */
fun BatchingClient.getConfiguration(): Call<Unit> = subscribable.sync()
