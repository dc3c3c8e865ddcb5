@file:JvmName("TlvExt")

package tlv

/**
 * TlvKt's statics as the extensions the QR code structure calls.
 */
fun ByteArray.fromBytes(type: Tlv): TlvEntry = TlvKt.fromBytes(this, type)

fun TlvEntry.toStreamEntry(): TlvEntry = TlvKt.toStreamEntry(this)
