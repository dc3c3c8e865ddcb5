package app.model3

/** Parses an address written as hex pairs, with or without colons or a 0x prefix. */
fun String.toMacAddress(): MacAddress = MacAddress(this)

/** Hex-coded bytes, such as a short address or an OTA header field, held as a MacAddress. */
typealias Hexadecimal = MacAddress

fun ByteArray.toHexadecimal(): Hexadecimal = MacAddress(this)

fun Byte.toSingleByteHexadecimal(): Hexadecimal = singleByte()
