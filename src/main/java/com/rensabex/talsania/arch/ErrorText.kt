/*
 * Error message: messageRes with vararg format arguments, or literal string.
 */
package com.rensabex.talsania.arch

sealed class ErrorText {
    class FormattedText(val messageRes: Int, vararg val formatArgs: Any) : ErrorText()
    class LiteralText(val value: String) : ErrorText()
}
