/*
 * Copies a resource, opened by the string form of its Uri, into the given file on the IO
 * dispatcher, then returns that file.
 */
package com.rensabex.talsania.ui.shared.util.files

import android.net.Uri
import provider.FileProvider
import app.sdk.ResourceSource
import java.io.File
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UnencryptedAssetFileProvider(
    private val assetFilePath: Uri,
    private val file: File,
    private val assetsProvider: ResourceSource,
) : FileProvider {
    override suspend fun provide(): File {
        return withContext(Dispatchers.IO) {
            return@withContext assetsProvider.openStream(assetFilePath.toString()).use {
                // FileOutputStream creates or truncates the file, so each call overwrites it. Both
                // streams close even if the copy throws, and the failure reaches the caller.
                FileOutputStream(file).use { output ->
                    it.copyTo(output)
                }
                file
            }
        }
    }
}
