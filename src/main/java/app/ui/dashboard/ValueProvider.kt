package app.ui.dashboard

import java.io.File

/**
 * Exports the current project and suspends until the resulting File is returned.
 */
interface ValueProvider {
    suspend fun exportCurrentProject(): File
}
