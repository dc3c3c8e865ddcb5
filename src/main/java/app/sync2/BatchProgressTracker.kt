/*
 * Sums the successful counts reported by the ChangeListener clients handed out by getClient and
 * passes the total to onUpdateCallback. Each client's latest count is stored under that client.
 */
package app.sync2

import app.model3.ChangeListener

class BatchProgressTracker(private val onUpdateCallback: (Int) -> Unit) : SyncComponent {

    @JvmInline
    private value class BatchProgressData(val successful: Int)

    private val progressByCallback = mutableMapOf<ChangeListener, BatchProgressData>()

    // Only the first reported value is tracked per client; the total is summed over all clients.
    private fun onProgress(callback: ChangeListener, successful: Int, failed: Int, total: Int) {
        /**
         * A later report replaces this client's earlier count, and failed and total are not used.
         */
        progressByCallback[callback] = BatchProgressData(successful)
        notifyProgress(progressByCallback.values.sumOf { it.successful })
    }

    override fun getClient(): ChangeListener {
        // lateinit lets the lambda pass itself as its own map key.
        lateinit var callback: ChangeListener
        callback = ChangeListener { successful, failed, total ->
            onProgress(callback, successful, failed, total)
        }
        return callback
    }

    override fun notifyProgress(successful: Int) {
        onUpdateCallback(successful)
    }

}
