@file:JvmName("Base64Kt")

package app.util3

import java.util.Base64

/**
 * This is the inverse of encodeBase64. Both use the standard Base64 alphabet with padding.
 */
fun String.decodeBase64(): ByteArray = Base64.getDecoder().decode(this)

fun ByteArray.encodeBase64(): String = Base64.getEncoder().encodeToString(this)
