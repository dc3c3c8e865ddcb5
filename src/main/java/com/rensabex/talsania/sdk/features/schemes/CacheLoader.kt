package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.ext.map
import com.rensabex.talsania.core.ext.mapSuccess
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.transfer.stream.ReaderFactory
import app.zcl.ZclRequestFactory

// Fetches each scheme from the remote, writes the text into the cache
// and parses the copy read back from the cache
internal class CacheLoader(
    private val remote: ZclRequestFactory,
    private val pipe: ReaderFactory
) : ZclRequestFactory {

    /**
     * The writer and the reader come from featureSchemeFile for the same definition. The read-back
     * relies on this pairing to return the text just written.
     */
    override fun featureScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver
    ): Call<Any> = remote.featureScheme(definition, parser.validator())
        .map { txt ->
            pipe.featureSchemeFile(definition)
                .writeStream((txt as String).byteInputStream())
                .map { pipe.featureSchemeFile(definition).readStream() }
        }
        .mapSuccess {
            // Parsing uses the text read back from the cache rather than the fetched text, so the
            // parser sees exactly what the write stored.
            parseScheme(it.readText(), parser)
        }

    /**
     * With no definition here, both the write and the read use supportedDevicesFile.
     */
    override fun supportedDevices(
        parser: SchemeResolver
    ): Call<Any> = remote.supportedDevices(parser.validator())
        .map { txt ->
            pipe.supportedDevicesFile()
                .writeStream((txt as String).byteInputStream())
                .map { pipe.supportedDevicesFile().readStream() }
        }
        .mapSuccess {
            parseScheme(it.readText(), parser)
        }

    /**
     * The write and the read must both use deviceTypeSchemeFile, or the read-back loses its pairing.
     */
    override fun deviceTypeScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver
    ): Call<Any> = remote.deviceTypeScheme(definition, parser.validator())
        .map { txt ->
            pipe.deviceTypeSchemeFile(definition)
                .writeStream((txt as String).byteInputStream())
                .map { pipe.deviceTypeSchemeFile(definition).readStream() }
        }
        .mapSuccess {
            parseScheme(it.readText(), parser)
        }

    /**
     * The write and the read must both use deviceTypeSpecificSchemeFile.
     */
    override fun deviceTypeSpecificScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver
    ): Call<Any> = remote.deviceTypeSpecificScheme(definition, parser.validator())
        .map { txt ->
            pipe.deviceTypeSpecificSchemeFile(definition)
                .writeStream((txt as String).byteInputStream())
                .map { pipe.deviceTypeSpecificSchemeFile(definition).readStream() }
        }
        .mapSuccess {
            parseScheme(it.readText(), parser)
        }

    /**
     * The write and the read must both use toolSchemeFile.
     */
    override fun toolScheme(
        definition: SchemeDefinition,
        parser: SchemeResolver
    ): Call<Any> = remote.toolScheme(definition, parser.validator())
        .map { txt ->
            pipe.toolSchemeFile(definition)
                .writeStream((txt as String).byteInputStream())
                .map { pipe.toolSchemeFile(definition).readStream() }
        }
        .mapSuccess {
            parseScheme(it.readText(), parser)
        }
}
