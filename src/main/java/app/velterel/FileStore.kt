package app.velterel

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

/**
 * A basic file storage utility for the application.
 *
 * @param context The application context, used to access the filesystem.
 * @param baseDirectory The name of the subdirectory within the app's files dir to store files.
 */
class FileStore(
    private val context: Context,
    private val baseDirectory: String = "local_files"
) {

    /**
     * Opens a file for reading and returns its content as a buffered InputStream.
     *
     * @param fileName The name of the file to open.
     * @return A BufferedInputStream for the requested file.
     * @throws FileNotFoundException if the file does not exist.
     */
    fun openStream(fileName: String): InputStream {
        // Throws IOException for names that resolve outside the base directory.
        val file = resolveFile(fileName)
        return FileInputStream(file).buffered()
    }

    /**
     * Writes the content of an InputStream to a file.
     *
     * @param fileName The name of the file to create/overwrite.
     * @param stream The InputStream whose content will be written to the file.
     * @return The URI string of the written file.
     */
    fun writeStream(fileName: String, stream: InputStream): String {
        val file = resolveFile(fileName)

        // Ensure the parent directories exist
        file.parentFile?.mkdirs()
        // An existing file is kept here and truncated when the output stream opens, so its old
        // content is replaced.
        file.createNewFile()

        val output = file.outputStream().buffered()
        try {
            stream.copyTo(output)
            output.flush()
        } finally {
            output.close()
        }

        // Return the URI of the written file.
        return file.toURI().toString()
    }

    private fun resolveFile(fileName: String): File {
        val file = File(context.filesDir, "$baseDirectory/$fileName")
        val base = File(context.filesDir, baseDirectory).canonicalFile
        // Canonical paths resolve ".." and symlinks, so a name like "../x" is checked against
        // where it really points.
        val target = file.canonicalFile
        // The trailing separator keeps a sibling such as "local_files2" from passing the prefix
        // test. The base directory itself is also accepted.
        if (target != base && !target.path.startsWith(base.path + File.separator)) {
            throw IOException("File name resolves outside of the storage directory: $fileName")
        }
        return file
    }
}
