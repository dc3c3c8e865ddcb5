/*
 * Two singleton events, one posted for each new backup-enabled choice.
 */
package com.rensabex.talsania.ui.settings.projectbackup

sealed class ProjectBackupAction {
    object Enabled : ProjectBackupAction()
    object Disabled : ProjectBackupAction()
}
