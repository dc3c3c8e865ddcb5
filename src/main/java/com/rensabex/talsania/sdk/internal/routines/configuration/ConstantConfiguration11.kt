/*
 * Wraps a Configuration fixed at construction as a function of ConfigurationResponse that returns
 * that same configuration on every call.
 */
package com.rensabex.talsania.sdk.internal.routines.configuration

import com.rensabex.talsania.core.data.ConfigurationResponse
import com.rensabex.talsania.sdk.features.configuration.Configuration

private class ConstantConfiguration11(private val configuration: Configuration) : (ConfigurationResponse) -> Configuration {
    /**
     * The response argument is never read.
     */
    override fun invoke(response: ConfigurationResponse): Configuration = configuration
}
