package com.rensabex.talsania.iot.backup.sync

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.doAfterStart
import com.rensabex.talsania.core.ext.doOnCancel
import com.rensabex.talsania.core.ext.doOnSuccess
import com.rensabex.talsania.core.onErrorResume
import com.rensabex.talsania.core.utils.Wall
import app.util3.WallGate

// The wall is closed right away and opened again once the call succeeds, is cancelled,
// or the fallback call built by [block] has started.
internal fun <T : Any> Call<T>.onErrorResumeAndReleaseWall(wall: Wall, block: (Throwable) -> Call<T>): Call<T> {
    val wallGate = WallGate(wall)

    // The wall is closed when this function runs, before the returned call is started, so it stays
    // closed even if that call is never executed.
    wallGate.closeWall()
    return this.doOnSuccess {
        wallGate.openWall()
    }.doOnCancel {
        wallGate.openWall()
    }.onErrorResume {
        // On failure the wall stays closed while block builds the fallback, and opens once the
        // fallback starts, not when it finishes.
        block(it).doAfterStart {
            wallGate.openWall()
        }
    }
}

/** The form the batch composers call: the call first, then the wall and the fallback. */
@JvmName("onErrorResumeAndReleaseWallOf")
internal fun <T : Any> onErrorResumeAndReleaseWall(call: Call<T>, wall: Wall, block: (Throwable) -> Call<T>): Call<T> =
    call.onErrorResumeAndReleaseWall(wall, block)
