package encryption

import java.io.File

/**
 * Writes a report's resources into one output file: the composing step of [FileEncryptor].
 */
interface LogFormatter {
    fun encrypt(resources: List<Resource<*>>, outputFile: File)
}
