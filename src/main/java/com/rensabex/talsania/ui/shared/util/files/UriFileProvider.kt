/*
 * Copies the content behind a Uri into the given file through the ContentResolver on the IO
 * dispatcher, then returns the file.
 */
package com.rensabex.talsania.ui.shared.util.files

import android.content.ContentResolver
import android.net.Uri
import provider.FileProvider
import java.io.File
import java.io.FileOutputStream
import kotlin.io.copyTo
import kotlin.io.use
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UriFileProvider(
    private val uri: Uri,
    private val file: File,
    private val contentResolver: ContentResolver,
) : FileProvider {
    override suspend fun provide(): File {
        return withContext(Dispatchers.IO) {
            // When the resolver yields a null stream, nothing is copied, but the file is still
            // returned as it stands.
            contentResolver.openInputStream(uri)?.use {
                FileOutputStream(file).use { output ->
                    it.copyTo(output)
                }
            }
            file
        }
    }
}
