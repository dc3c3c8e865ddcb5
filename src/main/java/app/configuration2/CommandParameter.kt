/*
 * Holds a key, an optional parameter id and a mutable value that starts as null.
 */
package app.configuration2

class CommandParameter(val key: String, val parameterId: Int?, var value: String? = null)
