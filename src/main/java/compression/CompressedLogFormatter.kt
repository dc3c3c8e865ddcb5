package compression

import composing.BaseComposer
import encryption.LogFormatter
import encryption.Resource
import java.io.File
import resources.FileResource

/**
 * Packs all resources into one zip named [name] and hands that single file to [delegate].
 */
class CompressedLogFormatter(
    private val delegate: LogFormatter,
    private val name: String
) : LogFormatter {
    override fun encrypt(resources: List<Resource<*>>, outputFile: File) {
        val packed = File(outputFile.parentFile, name)
        try {
            BaseComposer().encrypt(resources, packed)
            delegate.encrypt(listOf(FileResource(packed)), outputFile)
        } finally {
            packed.delete()
        }
    }
}
