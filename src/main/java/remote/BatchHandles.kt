@file:JvmName("BatchHandles")

package remote

import app.model3.BatchingClient
import app.model3.CollectionAdapters
import app.model3.DeviceCollection
import app.model3.Subscribable
import com.rensabex.talsania.core.Call

/** CollectionAdapters.toHandle and the batch's subscribable under the names the backup calls them. */
fun DeviceCollection.toHandle(): BatchingClient = CollectionAdapters.toHandle(this)

fun BatchingClient.subscribe(): Subscribable = subscribable

/** Sends the batch of the calls made so far and waits for its lines. */
fun Subscribable.flush(): Call<*> = load()
