package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.Version
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.sdk.ResourceSource
import app.zcl.ValidatingParser
import app.zcl.ZclRequestFactory

/**
 * Matches "v1" or "v2.0.3", but not "v", "v1." or "1.2".
 */
private val versionRegex = Regex("^v\\d+(\\.\\d+)*\$")

internal fun parseScheme(text: String, parser: SchemeResolver) = parser.resolve(text)

/**
 * Reads the whole stream as text and closes it afterwards.
 */
internal fun InputStream.readText(charset: Charset = StandardCharsets.UTF_8): String =
    try {
        // Closing in finally releases the stream even when reading or decoding throws.
        InputStreamReader(this, charset).readText()
    } finally {
        try {
            // A close failure is swallowed so it cannot replace the text already read or the
            // original read exception.
            close()
        } catch (e: IOException) {
            // failures on close are ignored
        }
    }

/**
 * Selects, among the "v<version>" legacy entries, the version matching the
 * definition's firmware version and returns it prefixed with "v".
 */
internal fun ResourceSource.legacyVersion(
    definition: SchemeDefinition
): String {
    val entries = listEntries("com.rensabex.talsania.sdk/configurations/devices/legacy")
    // Throws NullPointerException when the definition has no firmware version.
    val selector = VersionSelector(definition.firmwareVersion!!)
    entries.filter { it.matches(versionRegex) }
        .forEach { entry ->
            selector.add(Version.parse(entry.substring(1)))
        }
    // Throws when no listed entry was selected, including an empty listing.
    return "v${selector.result()!!}"
}

fun SchemeResolver.validator(validation: (Any?) -> Unit = {}): SchemeResolver {
    return ValidatingParser(this, validation)
}

/**
 * The receiver becomes the main loader and the argument the fallback.
 */
fun ZclRequestFactory.withFallback(fallback: ZclRequestFactory): ZclRequestFactory = FallbackLoader(
    main = this,
    fallback = fallback
)

/**
 * Ignores the receiver and always returns the shared DisabledLoader object.
 */
fun ZclRequestFactory.disabled(): ZclRequestFactory = DisabledLoader
