/*
 * Suspending calls that decide whether the project popup shows and record that it was shown.
 */
package app.transform

interface Transformer {
    suspend fun shouldShowEnableProjectPopup(): Boolean

    suspend fun setProjectBackupPopupShown()
}
