package app.configuration2

/**
 * value is mutable and null until something assigns it.
 */
internal class CommandParameter(val name: String, val parameterId: Int?, var value: String? = null)
