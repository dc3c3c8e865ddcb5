package app.sync

/** A device a downloaded container lists, by its uuid (the thin download keeps no more of it). */
data class Device(val uuid: String) {
    /** The uuid as the upload's node removal (CleanupKt) reads it. */
    val id: String get() = uuid
}
