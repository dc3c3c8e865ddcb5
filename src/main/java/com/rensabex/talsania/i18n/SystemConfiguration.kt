/*
 * Links configuration-change listeners to Android lifecycles and exposes configuration changes as
 * a flow.
 */
package com.rensabex.talsania.i18n

import android.content.res.Configuration
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The observer is added to the monitor on ON_CREATE and removed on ON_DESTROY. The lifecycle
 * callback then detaches itself, so nothing stays registered after destruction.
 */
fun SystemConfigurationMonitor.observeConfigurationChanges(
    lifecycle: Lifecycle,
    observer: SystemConfigurationMonitor.SystemConfigurationObserver
) {
    // no need to observe if it's over
    if (lifecycle.currentState == Lifecycle.State.DESTROYED) return
    lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> this@observeConfigurationChanges.addObserver(observer)
                Lifecycle.Event.ON_DESTROY -> {
                    this@observeConfigurationChanges.removeObserver(observer)
                    lifecycle.removeObserver(this)
                }
                else -> {
                }
            }
        }
    })
}

/**
 * With `by lazy`, one flow is created on first access and shared by every receiver. It is fed by
 * AppLocaleConfig.instance, not by the receiver. One extra buffer slot with DROP_OLDEST means
 * tryEmit never fails, and a slow collector sees only the newest pending configuration.
 */
val SystemConfigurationMonitor.configurationChangeFlow: MutableSharedFlow<Configuration> by lazy {
    MutableSharedFlow<Configuration>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        AppLocaleConfig.instance.addObserver(object : AppLocaleConfig.ConfigurationObserver {
            override fun onConfigurationChanged(configuration: Configuration) {
                this@apply.tryEmit(configuration)
            }
        })
    }
}
