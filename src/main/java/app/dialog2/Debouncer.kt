package app.dialog2

import android.os.Handler
import android.os.Looper
import kotlin.time.Duration

/**
 * - calls to show are delayed by delayMs and dropped when dismiss is called in between
 * - calls to dismiss are postponed until at least minIntervalMs elapsed since the delegate was shown
 */
class Debouncer(
    private val delegate: DialogController,
    private val minIntervalMs: Duration,
    private val delayMs: Duration,
) : DialogController {

    /**
     * Posted runnables always run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    // time the delegate was last shown, -1 if not shown
    private var lastCallTime = -1L

    private var leadingScheduled = false
    private var trailingScheduled = false
    private var active = false

    /**
     * Deferred dismiss, posted when dismiss came before minIntervalMs had elapsed since the last
     * show.
     */
    private val leadingRunnable: Runnable = Runnable {
        leadingScheduled = false
        lastCallTime = -1
        delegate.dismiss()
    }

    private val trailingRunnable: Runnable = Runnable {
        trailingScheduled = false
        // Skips showing if dismiss was called after this show was scheduled.
        if (!active) {
            lastCallTime = System.currentTimeMillis()
            delegate.show()
        }
    }

    private fun cancelPending() {
        handler.removeCallbacks(leadingRunnable)
        handler.removeCallbacks(trailingRunnable)
        leadingScheduled = false
        trailingScheduled = false
    }

    @Synchronized
    override fun dismiss() {
        active = true

        // cancel pending show
        handler.removeCallbacks(trailingRunnable)
        trailingScheduled = false

        // dismiss if needed
        val passed = System.currentTimeMillis() - lastCallTime

        // Example: with minIntervalMs 500 and the dialog shown 200 ms ago, the dismiss is posted
        // 300 ms later.
        if (passed >= minIntervalMs.inWholeMilliseconds || lastCallTime == -1L) {
            lastCallTime = -1
            delegate.dismiss()
        } else {
            // Only one deferred dismiss is kept, so repeated calls don't extend the wait.
            if (!leadingScheduled) {
                handler.postDelayed(leadingRunnable, minIntervalMs.inWholeMilliseconds - passed)
                leadingScheduled = true
            }
        }
    }

    @Synchronized
    override fun show() {
        // Kept as is, since the delegate may already be showing; cleared when it is dismissed.
        active = false

        // cancel leading dismiss
        handler.removeCallbacks(leadingRunnable)
        leadingScheduled = false

        // Repeated show calls keep the first schedule rather than restarting the delay.
        if (!trailingScheduled) {
            handler.postDelayed(trailingRunnable, delayMs.inWholeMilliseconds)
            trailingScheduled = true
        }
    }

    @Synchronized
    fun flush() {
        // Drops any pending show or dismiss and dismisses at once, ignoring minIntervalMs.
        cancelPending()
        lastCallTime = -1
        delegate.dismiss()
    }

}
