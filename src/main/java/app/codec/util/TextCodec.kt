/*
 * Converts between text and bytes as UTF-8; null or non-numeric text such as "12a" parses to 0.
 */
@file:JvmName("TextCodecKt")

package app.codec.util

fun String.toUtf8Bytes(): ByteArray = toByteArray(Charsets.UTF_8)

fun ByteArray.toUtf8String(): String = String(this, Charsets.UTF_8)

fun String?.toLongOrZero(): Long = this?.toLongOrNull() ?: 0L
