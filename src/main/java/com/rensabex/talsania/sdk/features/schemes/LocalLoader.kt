/*
 * Loads schemes from local resources: each request asks the ReaderFactory for the matching file
 * and reads it as a stream. A mapSuccess step then turns the text into a scheme with the caller's
 * parser. The five methods differ only in which file accessor they call.
 */
package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.ext.mapSuccess
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.transfer.stream.ReaderFactory
import app.zcl.ZclRequestFactory

/**
 * A [ZclRequestFactory] that will load schemes from local resources through a [ReaderFactory].
 */
class LocalLoader(
    private val pipe: ReaderFactory
) : ZclRequestFactory {
    override fun featureScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.featureSchemeFile(definition).readStream().mapSuccess {
            // readText decodes the whole stream as UTF-8 and closes it even if decoding fails, and
            // parseScheme then hands the text to parser.resolve.
            parseScheme(it.readText(), parser)
        }

    /**
     * Has no definition, so the reader comes from supportedDevicesFile.
     */
    override fun supportedDevices(parser: SchemeResolver) =
        pipe.supportedDevicesFile().readStream().mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun deviceTypeScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.deviceTypeSchemeFile(definition).readStream().mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun deviceTypeSpecificScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.deviceTypeSpecificSchemeFile(definition).readStream().mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun toolScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.toolSchemeFile(definition).readStream().mapSuccess {
            parseScheme(it.readText(), parser)
        }

}
