package app.model3

/**
 * A step of an online backup upload (export) or download (import), as the SDK publishes it
 * (app/backup/events/BackupEventMapper) and the cloud workers report it as sync progress.
 */
sealed class BackupEventState

object ExportStarted : BackupEventState()

class RemovingLights(val progress: CloudSyncProgress) : BackupEventState()

class ExportingLightsData(val progress: CloudSyncProgress) : BackupEventState()

object ExportFinished : BackupEventState()

object ImportStarted : BackupEventState()

class DownloadingContainerInfo(val progress: CloudSyncProgress) : BackupEventState()

class ImportingLightsData(val progress: CloudSyncProgress) : BackupEventState()

object ImportFinished : BackupEventState()
