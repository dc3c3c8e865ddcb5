package app.model3

import java.nio.ByteOrder

/** Hex digits of the value without padding, as LongValue2 shows it. */
fun Long.toDisplayString(): String = LongValue2.toDisplayString(this)

/** The value as four bytes of hex, low byte first unless another order is given. */
fun Long.toHexBytes(order: ByteOrder = ByteOrder.LITTLE_ENDIAN): String = LongValue2.toHexBytes(this, order)
