/*
 * Gives a string a name and writes it to a stream as UTF-8 bytes.
 */
package resources

import encryption.Resource
import java.io.OutputStream

class StringResource(override val name: String, override val value: String) : Resource<String> {
    override fun writeTo(output: OutputStream) {
        // The output is neither flushed nor closed here.
        output.write(value.toByteArray())
    }
}
