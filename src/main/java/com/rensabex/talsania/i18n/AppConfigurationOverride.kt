/*
 * Shares configuration changes through a process-wide flow and connects a LocalizedContextWrapper
 * to the locale and system configuration observers.
 */
package com.rensabex.talsania.i18n

import android.content.res.Configuration
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * One extra buffer slot with DROP_OLDEST means tryEmit never fails and replaces an older unread
 * value. The observer is registered once, on first access.
 */
private val configurationChangeFlow by lazy {
    MutableSharedFlow<Configuration>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        AppLocaleConfig.instance.addObserver(object : AppLocaleConfig.ConfigurationObserver {
            override fun onConfigurationChanged(configuration: Configuration) {
                this@apply.tryEmit(configuration)
            }
        })
    }
}

/**
 * Returns the same wrapper so the call can be chained.
 */
fun LocalizedContextWrapper.overrideConfiguration() = this.apply {
    AppLocaleConfig.instance.addObserver(this)
    SystemConfigurationMonitor.instance.addObserver(this)
}
