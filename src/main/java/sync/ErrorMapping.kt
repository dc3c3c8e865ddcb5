@file:JvmName("ErrorMapping")

package sync

import com.rensabex.talsania.core.data.OnlineBackupError
import kotlin.jvm.JvmName

/**
 * The backup error a failure is reported as, by app.sync.ErrorMapping: each failure of a composite
 * becomes the error [fallback] builds (gathered in a CompositeError), a wrapped failure is unwrapped
 * first, any other becomes the error [fallback] builds (which keeps it as its cause).
 */
fun mapException(cause: Throwable, fallback: () -> OnlineBackupError): OnlineBackupError =
    app.sync.ErrorMapping.mapException(cause) { _: Any? -> fallback() }

@JvmName("mapThrowable")
fun Throwable.mapException(fallback: () -> OnlineBackupError): OnlineBackupError = mapException(this, fallback)
