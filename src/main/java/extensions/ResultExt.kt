package extensions

/** Drops a result that the caller has no use for. */
fun Any?.consume() = Unit
