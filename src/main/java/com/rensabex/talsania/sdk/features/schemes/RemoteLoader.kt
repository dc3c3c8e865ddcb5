/*
 * Loads schemes through the RemoteService: each request calls the matching load method with the
 * definition. A mapSuccess step reads the returned stream as text and resolves it with the
 * caller's parser. It follows the same path as the local loader and differs only in where the
 * stream comes from.
 */
package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.ext.mapSuccess
import app.model3.RemoteService
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.zcl.ZclRequestFactory

/**
 * A [ZclRequestFactory] that will load schemes from remote resources through a [RemoteService].
 */
class RemoteLoader(
    private val pipe: RemoteService,
) : ZclRequestFactory {
    override fun featureScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.loadFeatureScheme(definition).mapSuccess {
            // readText decodes the stream as UTF-8 and closes it before parseScheme passes the
            // text to parser.resolve.
            parseScheme(it.readText(), parser)
        }

    /**
     * Has no definition, so loadSupportedDevices takes no argument.
     */
    override fun supportedDevices(parser: SchemeResolver) =
        pipe.loadSupportedDevices().mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun deviceTypeScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.loadDeviceTypeScheme(definition).mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun deviceTypeSpecificScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.loadDeviceTypeSpecificScheme(definition).mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun toolScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.loadToolScheme(definition).mapSuccess {
            // Tool schemes follow the same read-then-resolve path.
            parseScheme(it.readText(), parser)
        }
}
