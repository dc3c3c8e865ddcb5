@file:JvmName("BoxKt")

package address

import app.model3.ByteString

/**
 * The address in the text form the screens' arguments carry it in.
 */
fun ByteString.box(): String = asText()
