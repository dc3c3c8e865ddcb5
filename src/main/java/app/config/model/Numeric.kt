/*
 * Tags an Int as named, small or large; `NamedValue` also carries a name.
 */
package app.config.model

sealed class Numeric(val value: Int) {
    class NamedValue(val name: String, value: Int) : Numeric(value)
    class SmallValue(value: Int) : Numeric(value)
    class LargeValue(value: Int) : Numeric(value)
}
