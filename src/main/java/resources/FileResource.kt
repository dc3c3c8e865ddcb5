package resources

import encryption.Resource
import java.io.File
import java.io.OutputStream

/**
 * A file of the device, under its own name.
 */
class FileResource(override val value: File) : Resource<File> {
    override val name: String = value.name

    override fun writeTo(output: OutputStream) {
        value.inputStream().use { it.copyTo(output) }
    }
}
