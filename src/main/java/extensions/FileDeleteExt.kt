@file:JvmName("FileDeleteExt")

package extensions

import app.extensions2.FileDeleteKt
import java.io.File
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * The suspending file deletion of app.extensions2.FileDeleteKt (compiled form) as the extension
 * its Kotlin callers use: fails with an IOException when the file is not deleted.
 */
suspend fun File.deleteFile(): Unit =
    suspendCoroutineUninterceptedOrReturn { continuation -> FileDeleteKt.deleteFile(this, continuation) }
