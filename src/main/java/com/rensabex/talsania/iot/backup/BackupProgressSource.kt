/*
 * Exposes a backup's current cloud sync progress; the reader and writer subinterfaces add no
 * members.
 */
package com.rensabex.talsania.iot.backup

import app.model3.CloudSyncProgress

interface BackupProgressSource {
    val progress: CloudSyncProgress

    interface BackupProgressReader : BackupProgressSource

    interface BackupProgressWriter : BackupProgressSource
}
