/*
 * Runs a delegate discovery task and collects advertisements whose MAC address is in a given list,
 * finishing once enough distinct addresses have been seen. enqueue hands a ReadCallback to the
 * delegate. Each result batch is filtered and merged under a lock on the delegate, and reaching
 * requiredCount cancels the delegate and reports the merged list as success.
 */
package app.extensions

import app.core.model.Advertisement
import app.core.model.ReadCallback
import app.core.model.Task
import app.logging.logInfoTagged
import app.model3.RevisionRef
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.Callback
import java.io.IOException

internal class AddressFilteredScanner(
    private val delegate: Task,
    private val addresses: List<RevisionRef>,
    private val requiredCount: Int
) : BlockingDiscovery<List<Advertisement>>(delegate) {

    /**
     * The delegate is copied so the clone runs its own task, while the address list reference and
     * count are passed on as they are.
     */
    override fun clone(): Call<List<Advertisement>> {
        return AddressFilteredScanner(delegate.copy(), addresses, requiredCount)
    }

    override fun enqueue(callback: Callback<in List<Advertisement>>) {
        // An empty list can never match, so this fails at once without starting the delegate.
        if (addresses.isEmpty()) {
            callback.onFailure(IOException("Cannot find at least one device for empty address."))
            return
        }
        var filteredAnswer = listOf<Advertisement>()

        val payload = object : ReadCallback {
            override fun onResult(list: List<*>) {
                val advertisements = list.filterIsInstance<Advertisement>()
                // Locking on the delegate stops batches arriving at the same time from overwriting
                // each other's merge into filteredAnswer.
                synchronized(delegate) {
                    logInfoTagged(
                        this,
                        "Discovery \uD83D\uDD0E",
                        "Looking for at least one of the following mac addresses: $addresses\n" +
                                "in advertisements $advertisements"
                    )
                    // Merge new matches with earlier ones, keeping one advertisement per MAC address
                    filteredAnswer = (advertisements.filter {
                        RevisionRef(it.macAddress) in addresses
                    } + filteredAnswer).distinctBy { it.macAddress }

                    // For example, with addresses A and B and requiredCount 2, a batch with A
                    // gives one match and waits, and a later batch with A and B gives two and
                    // succeeds. A count of zero or less succeeds on the first batch, even an empty
                    // one.
                    if (filteredAnswer.size >= requiredCount) {
                        delegate.cancel()
                        callback.onSuccess(filteredAnswer)
                    }
                }
            }

            override fun onError(error: IOException) {
                callback.onFailure(error)
            }
        }
        delegate.execute(payload)
    }
}
