package com.rensabex.blelogger.internal

import ble.logger.BleChunk

/** Gets the stored chunks LogLoader read, and an empty list when its loader is reset. */
fun interface LogsCallback {
    fun onLogsLoaded(logs: List<BleChunk>)
}
