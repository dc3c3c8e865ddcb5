/*
 * Error handler chain whose single handler is a SilentErrorSwallower.
 */
package app.errors

class SilentErrorChain : ErrorHandlerChain(listOf(SilentErrorSwallower()))
