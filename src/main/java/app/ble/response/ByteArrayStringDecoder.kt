/*
 * Turns raw bytes into text using the chosen charset, UTF-8 by default, as a ByteConverter.
 */
package app.ble.response

import app.ble.ByteConverter
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class ByteArrayStringDecoder(
    private val charset: Charset = StandardCharsets.UTF_8
) : ByteConverter {
    override fun convert(raw: ByteArray): String =
        String(raw, charset)
}
