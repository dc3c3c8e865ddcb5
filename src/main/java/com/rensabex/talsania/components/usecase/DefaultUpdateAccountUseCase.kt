/*
 * Updates the account with the file name, content type and possibly null stream, and returns the
 * repository's result. It then applies the user-preferred configuration and discards any failure
 * from that step.
 */
package com.rensabex.talsania.components.usecase

import app.i18n.ConfigurationManager
import java.io.InputStream
import repository.BackupUploader
import app.repository2.TalsaNiaRepository

internal class DefaultUpdateAccountUseCase(
    private val talsaNia: TalsaNiaRepository,
    private val configurationManager: ConfigurationManager
) : BackupUploader {

    override suspend fun invoke(
        fileName: String,
        contentType: String,
        stream: InputStream?
    ) = talsaNia.updateAccount(fileName, contentType, stream).also {
        runCatching { configurationManager.followUserPreferredConfiguration() }
    }
}
