@file:JvmName("ErrorMapping")

package sync

import com.rensabex.talsania.core.data.OnlineBackupError
import kotlin.jvm.JvmName

/**
 * The backup error a failure is reported as: a failure that already is a backup error stays as
 * it is, any other becomes the error [fallback] builds (which keeps it as its cause).
 */
fun mapException(cause: Throwable, fallback: () -> OnlineBackupError): OnlineBackupError =
    cause as? OnlineBackupError ?: fallback()

@JvmName("mapThrowable")
fun Throwable.mapException(fallback: () -> OnlineBackupError): OnlineBackupError = mapException(this, fallback)
