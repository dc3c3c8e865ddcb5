package composing

import encryption.LogFormatter
import encryption.Resource
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Writes each resource as one entry of a zip file, in the given order.
 */
class BaseComposer : LogFormatter {
    override fun encrypt(resources: List<Resource<*>>, outputFile: File) {
        ZipOutputStream(outputFile.outputStream().buffered()).use { zip ->
            resources.forEach { resource ->
                zip.putNextEntry(ZipEntry(resource.name))
                resource.writeTo(zip)
                zip.closeEntry()
            }
        }
    }
}
