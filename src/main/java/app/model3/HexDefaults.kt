package app.model3

import java.nio.ByteOrder

/**
 * A ZCL 16-bit value as it stands in a command frame: two bytes, low byte first, e.g. 1 gives
 * "0100".
 */
fun Long.toHexDefault(): String = Ticks.toOrderedString(this, ByteOrder.LITTLE_ENDIAN)
