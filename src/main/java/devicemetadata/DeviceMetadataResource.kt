/*
 * Provides the device.txt part of a report. value is rebuilt from Build on each read, and
 * linkedMapOf keeps the entries in insertion order.
 */
package devicemetadata

import android.os.Build
import encryption.Resource
import java.io.OutputStream

/**
 * The device's maker, model and Android version.
 */
class DeviceMetadataResource : Resource<Map<String, String>> {
    override val name: String = "device.txt"

    override val value: Map<String, String>
        get() = linkedMapOf(
            "Manufacturer" to Build.MANUFACTURER,
            "Model" to Build.MODEL,
            "Android" to "${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})",
        )

    override fun writeTo(output: OutputStream) {
        // Writes one "key: value" line per entry, in UTF-8, each ending in a newline.
        output.write(value.entries.joinToString("\n", postfix = "\n") { "${it.key}: ${it.value}" }.toByteArray())
    }
}
