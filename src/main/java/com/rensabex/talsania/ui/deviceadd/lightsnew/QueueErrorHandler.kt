/*
 * Retry predicate that logs each failure, then allows a retry unless the cause is a cancellation.
 */
package com.rensabex.talsania.ui.deviceadd.lightsnew

import java.util.concurrent.CancellationException
import app.logging.Log2 as Logger

internal class QueueErrorHandler {
  suspend operator fun invoke(cause: Throwable): Boolean {
    Logger.logError(cause)
    return cause !is CancellationException
  }
}
