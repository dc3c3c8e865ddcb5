package com.rensabex.blelogger.internal

import ble.logger.BleChunk

/** Where the BLE logger writes its chunks (ContentProviderLogWriter: the logger's content provider). */
interface LogWriter {
    fun writeChunk(chunk: BleChunk)
}
