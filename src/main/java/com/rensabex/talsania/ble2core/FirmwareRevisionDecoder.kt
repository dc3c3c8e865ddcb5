/*
 * Decodes raw bytes as UTF-8 text, so invalid byte sequences become replacement characters.
 */
package com.rensabex.talsania.ble2core

import java.nio.charset.StandardCharsets

object FirmwareRevisionDecoder : (ByteArray) -> String by { String(it, StandardCharsets.UTF_8) }
