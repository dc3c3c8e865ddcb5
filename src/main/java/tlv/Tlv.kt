package tlv

/**
 * A TLV tag: the bytes written in an entry's tag field (the QR code's tags one to six).
 */
class Tlv(val bytes: ByteArray)
