package app.core.model

/** A lower and an upper bound a device reports, such as its dimming level range. */
data class ValuePair(val min: Int, val max: Int)
