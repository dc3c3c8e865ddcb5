package app.settings.backup

/**
 * The project-backup settings screen's data: whether online backup is on.
 */
data class ProjectBackupSettingsState(
    val projectBackupEnabled: Boolean = false
) {
    val isOn: Boolean get() = projectBackupEnabled
}
