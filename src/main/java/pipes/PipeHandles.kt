@file:JvmName("PipeHandles")

package pipes

import app.model3.BatchingClient
import app.model3.CollectionAdapters
import app.model3.DeviceCollection

/** A batch's handle (CollectionAdapters.toHandle) under the name the upload's node removal calls it. */
fun DeviceCollection.toHandle(): BatchingClient = CollectionAdapters.toHandle(this)
