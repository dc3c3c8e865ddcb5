/*
 * Supplies the app's package name, version name and version code as the resource "application.txt"
 * and writes them out as text lines.
 */
package appmetadata

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import encryption.Resource
import java.io.OutputStream

/**
 * The app's package and version.
 */
class ApplicationMetadataResource(private val context: Context) : Resource<Map<String, String>> {
    override val name: String = "application.txt"

    override val value: Map<String, String>
        get() {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            // The value is rebuilt on every read, and linkedMapOf keeps the order Application,
            // Version name, Version code. A null versionName prints as "null".
            return linkedMapOf(
                "Application" to context.packageName,
                "Version name" to info.versionName.toString(),
                "Version code" to PackageInfoCompat.getLongVersionCode(info).toString(),
            )
        }

    override fun writeTo(output: OutputStream) {
        // Each entry becomes "key: value", with a newline after every line including the last. The
        // bytes are UTF-8, Kotlin's default for toByteArray().
        output.write(value.entries.joinToString("\n", postfix = "\n") { "${it.key}: ${it.value}" }.toByteArray())
    }
}
