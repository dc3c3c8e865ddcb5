package app.ble.response

/** The light accepted the network key it was sent. */
object NetworkKeyResult
