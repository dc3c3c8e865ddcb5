/*
 * Returns a copy of a factory configuration with localPipe set to the given API services and every
 * other field kept as it was.
 */
package com.rensabex.talsania.sdk

import app.configuration.FactoryConfiguration
import app.model3.ApiServices

class IotProviderConfigurator(
    private val localPipe: ApiServices
) : (FactoryConfiguration) -> FactoryConfiguration {
    private fun copyWithProvider(instance: FactoryConfiguration): FactoryConfiguration =
        instance.copy(localPipe = localPipe)

    override fun invoke(instance: FactoryConfiguration): FactoryConfiguration =
        copyWithProvider(instance)
}
