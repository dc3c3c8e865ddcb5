package app.support2

import java.io.IOException

interface OtaMappingSource {

    /**
     * Suspending load of the OTA file mapping (12NC to firmware name), which may fail with an
     * IOException.
     */
    @Throws(IOException::class)
    suspend fun loadMapping(): Map<String, String>
}
