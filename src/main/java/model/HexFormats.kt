package model

import app.model3.MacAddress
import app.model3.Ticks
import java.nio.ByteOrder

/** A ZigBee group id as two bytes of hex in the given order, e.g. 0x1234 big-endian gives "1234". */
fun Long.formatHexInOrder(order: ByteOrder): String = Ticks.toOrderedString(this, order)

/** The address bytes as hex digits without separators or prefix, e.g. "1A2B" for a short address. */
fun MacAddress.toHexString(): String = toCompactHexString(false)

/** A ZCL 16-bit value in a command frame, low byte first. */
fun formatHex(value: Long): String = Ticks.toOrderedString(value, ByteOrder.LITTLE_ENDIAN)
