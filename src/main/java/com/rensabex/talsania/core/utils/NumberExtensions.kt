@file:JvmName("NumberExtensionsKt")

package com.rensabex.talsania.core.utils

import java.nio.ByteOrder

/** [intToBytes] in the extension form the configuration values call. */
fun Int.intToBytes(order: ByteOrder): ByteArray = intToBytes(this, order)

/** [intToPaddedHex] in the extension form the command configurers call. */
fun Int.intToPaddedHex(padLength: Int): String = intToPaddedHex(this, padLength)

/** [mapIntRange] in the extension form the level conversions call. */
fun Int.mapIntRange(fromMin: Int, fromMax: Int, toMin: Int, toMax: Int): Int = mapIntRange(this, fromMin, fromMax, toMin, toMax)
