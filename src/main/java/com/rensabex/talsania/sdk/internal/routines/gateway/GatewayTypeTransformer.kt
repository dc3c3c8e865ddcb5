package com.rensabex.talsania.sdk.internal.routines.gateway

import api.ZoneApi
import app.calls.SchemeSource
import com.rensabex.talsania.core.Call
import com.rensabex.talsania.core.callOn
import com.rensabex.talsania.sdk.features.schemes.DeviceSchemeUpdateService
import app.model3.GatewayType
import app.model3.SchemeDefinition

internal data class GatewayTypeTransformer(
    private val deviceSchemeUpdateService: DeviceSchemeUpdateService,
    private val repository: ZoneApi
) {
    /** This transformer over the gateway types stored in [repository]. */
    fun gatewayTypes(repository: ZoneApi) = copy(repository = repository)

    /**
     * Loads the scheme's gateway types, adds each type with no local match, then
     * returns the local counterparts of the loaded types.
     */
    fun allForResource(resource: SchemeSource): Call<List<GatewayType>> = callOn {
        val types = deviceSchemeUpdateService.loadGateways(
            SchemeDefinition(resource.name, resource.scheme)
        ).execute()

        // Runs before findLocals, so the final lookup reads the types only after every add has
        // finished.
        findMissingLocals(types).execute().forEach {
            repository.addType(it).execute()
        }

        findLocals(types).execute()
    }

    /**
     * Keeps the order of external and drops types with no local match, so the result can be
     * shorter than the input.
     */
    private fun findLocals(external: List<GatewayType>): Call<List<GatewayType>> = callOn {
        repository.types().execute().let { localTypes ->
            external.mapNotNull { source ->
                localTypes.find { local -> local.sameKey(source) }
            }
        }
    }

    /** An external type is only added as-is if it can not be found in the local collection. */
    private fun findMissingLocals(external: List<GatewayType>): Call<List<GatewayType>> = callOn {
        repository.types().execute().let { localTypes ->
            external.map { source ->
                val local = localTypes.find { local -> local.sameKey(source) }
                if (local != null) {
                    null
                } else {
                    source
                }
            }.filterNotNull()
        }
    }

    /** Types match when name, brand and model are equal. */
    private fun GatewayType.sameKey(other: GatewayType) =
        name == other.name && brand == other.brand && model == other.model
}
