/*
 * Records whether the enable-backup popup has been shown; this is false by default.
 */
package app.addlight.state

data class Popups(val hasEnableBackupPopupBeenShown: Boolean = false)
