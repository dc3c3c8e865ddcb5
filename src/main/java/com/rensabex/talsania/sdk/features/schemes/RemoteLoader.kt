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
    /**
     * Each scheme kind maps to a different RemoteService method. The response stream is read fully
     * and closed before parsing.
     */
    override fun featureScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.execute(definition).mapSuccess {
            parseScheme(it.readText(), parser)
        }

    /**
     * Has no definition, so refresh takes no argument.
     */
    override fun supportedDevices(parser: SchemeResolver) =
        pipe.refresh().mapSuccess {
            parseScheme(it.readText(), parser)
        }

    /**
     * The parser sees the whole response as UTF-8 text.
     */
    override fun deviceTypeScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.cancel(definition).mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun deviceTypeSpecificScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.sendRequest(definition).mapSuccess {
            parseScheme(it.readText(), parser)
        }

    override fun toolScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        pipe.schedule(definition).mapSuccess {
            parseScheme(it.readText(), parser)
        }
}
