package app.model3

/**
 * The text under which an address appears in messages.
 */
object ByteStringFormat {
    fun format(value: ByteString): String = value.asText()
}
