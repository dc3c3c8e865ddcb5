package com.rensabex.talsania.ui.deviceadd.lightsnew

/** How long the finished queue stays shown before it hides (UiTimeouts' value). */
internal val timeoutMillis: Long get() = UiTimeouts.getTimeoutMillis()
