package provider

import java.io.File

/**
 * Hands over a file to read, fetched or copied when asked (the firmware image the update screen
 * sends: a picked document or an embedded asset).
 */
interface FileProvider {
    suspend fun provide(): File
}
