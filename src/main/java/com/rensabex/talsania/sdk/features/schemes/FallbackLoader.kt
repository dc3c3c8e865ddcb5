/*
 * Combines two request factories so that each scheme request first goes to main and is then
 * chained through flatMap into the same request on fallback. Both factories are fixed at
 * construction and no other state is kept.
 */
package com.rensabex.talsania.sdk.features.schemes

import com.rensabex.talsania.core.ext.flatMap
import app.model3.SchemeDefinition
import app.schemes.SchemeResolver
import app.zcl.ZclRequestFactory

/**
 * A [ZclRequestFactory] that will fall back to another loader if the primary loader fails.
 */
class FallbackLoader(
    private val main: ZclRequestFactory,
    private val fallback: ZclRequestFactory
) : ZclRequestFactory {

    override fun featureScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        main.featureScheme(definition, parser).flatMap {
            // The lambda ignores main's value and repeats the request on fallback with the same
            // definition and parser.
            fallback.featureScheme(definition, parser)
        }

    override fun supportedDevices(parser: SchemeResolver) =
        main.supportedDevices(parser).flatMap {
            // The supported-devices list is chained the same way, and it takes only the parser.
            fallback.supportedDevices(parser)
        }

    override fun deviceTypeScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        main.deviceTypeScheme(definition, parser).flatMap {
            fallback.deviceTypeScheme(definition, parser)
        }

    override fun deviceTypeSpecificScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        main.deviceTypeSpecificScheme(definition, parser).flatMap {
            fallback.deviceTypeSpecificScheme(definition, parser)
        }

    override fun toolScheme(definition: SchemeDefinition, parser: SchemeResolver) =
        main.toolScheme(definition, parser).flatMap {
            fallback.toolScheme(definition, parser)
        }
}
