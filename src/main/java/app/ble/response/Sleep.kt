package app.ble.response

import kotlin.time.Duration

/** Blocks the calling thread for the given time; an interrupt ends it early with an exception. */
fun sleep(duration: Duration) = Thread.sleep(duration.inWholeMilliseconds)
