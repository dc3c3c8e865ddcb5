package app.sdk

import java.io.InputStream

/**
 * Read access to the files bundled with the app (its assets), by path relative to the asset root.
 */
interface ResourceSource {
    fun openStream(path: String): InputStream

    /**
     * The names directly under path; empty when there are none.
     */
    fun listEntries(path: String): List<String>
}
