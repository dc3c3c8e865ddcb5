package app.requests

/**
 * The encoded content of one batch, as uploaded.
 */
class BatchRequest(val body: String)
