package com.rensabex.talsania.ui.deviceadd.lightsnew

/**
 * Drops the error when [ignoreError] is set, otherwise passes it on.
 */
fun Throwable.filterThrowable(ignoreError: Boolean): Throwable? = this.takeIf { !ignoreError }
