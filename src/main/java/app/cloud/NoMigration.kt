package app.cloud

/**
 * The device in the cloud already has the light's device type and software scheme: no
 * [BackupProperty] migration runs (iot/backup/export/ExportHelper).
 */
object NoMigration
