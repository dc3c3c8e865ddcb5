@file:JvmName("CloseableExt")

package extensions

import app.extensions2.CloseableKt
import java.io.Closeable

/**
 * app.extensions2.CloseableKt.closeQuietly as the extension the Kotlin screens import.
 */
fun Closeable?.closeQuietly() = CloseableKt.closeQuietly(this)
