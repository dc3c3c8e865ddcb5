package entries

import com.squareup.moshi.Moshi
import encryption.Resource
import java.io.OutputStream

/**
 * A value written as JSON by Moshi under [name].
 */
class JsonEntry(override val name: String, override val value: Any) : Resource<Any> {
    override fun writeTo(output: OutputStream) {
        output.write(Moshi.Builder().build().adapter(value.javaClass).toJson(value).toByteArray())
    }
}
