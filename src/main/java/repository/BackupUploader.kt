/*
 * Takes a file name, content type and nullable stream; returns an Account.
 */
package repository

import app.model3.Account
import java.io.InputStream

interface BackupUploader {
    suspend operator fun invoke(fileName: String, contentType: String, stream: InputStream?): Account
}
