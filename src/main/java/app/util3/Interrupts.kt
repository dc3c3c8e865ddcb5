@file:JvmName("Interrupts")

package app.util3

/**
 * Lets a long step stop between its parts once the thread running it was interrupted (the upload's
 * task cancelled): throws InterruptedException and clears the interrupt, as a blocking wait would.
 */
fun checkInterrupted() {
    if (Thread.interrupted()) {
        throw InterruptedException()
    }
}
