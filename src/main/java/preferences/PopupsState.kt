package preferences

/**
 * The `popups_*` columns of a [State] row.
 */
data class PopupsState(val hasEnableBackupPopupBeenShown: Boolean)
