/*
 * A Handler on the given looper, the main looper by default, that registers itself with a
 * lifecycle and drops its pending work when that lifecycle is destroyed.
 */
package com.rensabex.talsania.ui.common

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class LifecycleAwareHandler(
    lifecycle: Lifecycle,
    looper: Looper = Looper.getMainLooper()
) : Handler(looper) {

    inner class LifecycleCallback : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // A null token removes every queued callback and message on this handler, so nothing
            // posted earlier runs after ON_DESTROY.
            removeCallbacksAndMessages(null)
        }
    }

    init {
        lifecycle.addObserver(LifecycleCallback())
    }
}
