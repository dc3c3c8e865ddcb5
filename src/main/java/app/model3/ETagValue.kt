package app.model3

/**
 * The ETag the device registry gave a stored scheme.
 */
data class ETagValue(val eTag: String)
