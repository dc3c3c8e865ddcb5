package app.model3

/**
 * One result per uploaded scheme, in upload order.
 */
data class DeviceUploadResult(val syncResults: List<SyncResult>)
