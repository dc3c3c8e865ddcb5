@file:JvmName("HexText")

package com.rensabex.talsania.core.utils

/** The value as hex text of two digits at least (one byte), as the light commands take a level. */
fun Int.toHexString(): String = intToPaddedHex(this, 2)
