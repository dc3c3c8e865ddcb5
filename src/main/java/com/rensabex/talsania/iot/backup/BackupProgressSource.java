/*
 * Declares one progress getter; the reader and writer subinterfaces add no members.
 */
package com.rensabex.talsania.iot.backup;

import app.model3.CloudSyncProgress;

public interface BackupProgressSource {
  CloudSyncProgress getProgress();

  interface BackupProgressReader extends BackupProgressSource {
  }

  interface BackupProgressWriter extends BackupProgressSource {
  }
}
